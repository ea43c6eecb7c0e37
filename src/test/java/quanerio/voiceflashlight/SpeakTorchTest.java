/*
 * Robolectric tests for the voice torch. A tap on mic_1 starts a VoiceRecognizer, and the shadow
 * recognizer's latest instance is fed result bundles. The flash mode and the click sound are then
 * checked through Speak_Torch_Activity's private camera and clickSound fields. Other tests cover
 * the error dialog shown without a flash and the add-voice flow. That flow saves an on or off
 * phrase through Voice_Add_Activity or Voice_off_Add_Activity and reopens Speak_Torch_Activity
 * with the intent those screens start.
 */
package quanerio.voiceflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import quanerio.voiceflashlight.Activity.Speak_Torch_Activity;
import quanerio.voiceflashlight.Activity.Voice_Add_Activity;
import quanerio.voiceflashlight.Activity.Voice_off_Add_Activity;
import unnamed.VoiceRecognizer;

@RunWith(RobolectricTestRunner.class)
public class SpeakTorchTest {

    /**
     * Builds the android.resource URI from the package name and raw resource id, so registrations
     * and assertions name the same source.
     */
    private static DataSource sound(int id) {
        return DataSource.toDataSource("android.resource://quanerio.voiceflashlight/" + id);
    }

    @Before
    public void setUp() throws Exception {
        // Registers 200 ms clips for both switch sounds; without registered media info the shadow
        // MediaPlayer cannot prepare these resources.
        TestSupport.resetAppState();
        ShadowMediaPlayer.addMediaInfo(sound(R.raw.light_switch_on), new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.addMediaInfo(sound(R.raw.light_switch_off), new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /**
     * A null intent is allowed here; Robolectric then supplies the launch intent itself.
     */
    private static Speak_Torch_Activity open(boolean hasFlash, Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, hasFlash);
        return Robolectric.buildActivity(Speak_Torch_Activity.class, intent).setup().get();
    }

    /**
     * Delivers the phrases as final results to the most recently created recognizer, the one made
     * by the last mic tap. The looper is then drained so the screen's reaction runs.
     */
    private static void hear(String... phrases) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrases)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        ShadowLooper.idleMainLooper();
    }

    private static String flashMode(Speak_Torch_Activity speak) {
        Camera camera = ReflectionHelpers.getField(speak, "camera");
        return camera.getParameters().getFlashMode();
    }

    /**
     * Checks both which sound is loaded and that it is playing, so the on click and the off click
     * are told apart.
     */
    private static void assertSoundPlayed(Speak_Torch_Activity speak, int id) {
        MediaPlayer click = ReflectionHelpers.getField(speak, "clickSound");
        assertEquals(sound(id), shadowOf(click).getDataSource());
        assertTrue(click.isPlaying());
    }

    @Test
    public void micListensAndOnAndOffSwitchTheFlashWithTheSwitchSound() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ActivityController<Speak_Torch_Activity> controller = Robolectric.buildActivity(Speak_Torch_Activity.class).setup();
        Speak_Torch_Activity speak = controller.get();
        // The mic tap creates the recognizer, whose listening flag is then read by reflection.
        speak.findViewById(R.id.mic_1).performClick();
        VoiceRecognizer recognizer = ReflectionHelpers.getField(speak, "voiceRecognizer");
        assertTrue(recognizer.isListening());

        hear("on");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(speak));
        assertSoundPlayed(speak, R.raw.light_switch_on);

        // A second tap is needed because each VoiceRecognizer listens only once and is done after
        // its first result.
        speak.findViewById(R.id.mic_1).performClick();
        hear("off");
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode(speak));
        assertSoundPlayed(speak, R.raw.light_switch_off);

        // Leaving the screen frees the camera for the next one.
        Camera camera = ReflectionHelpers.getField(speak, "camera");
        controller.destroy();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void ofSeveralResultsOnlyTheFirstFiveCount() {
        Speak_Torch_Activity speak = open(true, null);
        speak.findViewById(R.id.mic_1).performClick();
        // "lights" as the sixth phrase must leave the flash off, while as the fifth it switches
        // the flash on. The test therefore expects only the first five phrases to be matched, with
        // "lights" counting as an on word.
        hear("x1", "x2", "x3", "x4", "x5", "lights");
        assertNotEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(speak));
        hear("x1", "x2", "x3", "x4", "lights", "x6");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(speak));
    }

    @Test
    public void withoutAFlashAnErrorShowsAndOkCloses() {
        // With flash unsupported the screen shows an alert right away. After the looper is
        // drained, its positive button must have finished the activity.
        Speak_Torch_Activity speak = open(false, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(speak.isFinishing());
    }

    /** From Speak torch's add-voice dialog, saves the phrase on the screen that button opens. */
    private static Intent savePhrase(int button, Class<? extends Voice_Add_Activity> screen, String phrase) {
        // btn_flash_on leads to Voice_Add_Activity and btn_flash_off to Voice_off_Add_Activity.
        // The phrase is saved there, and the intent the add screen starts afterwards is returned
        // so the caller can reopen Speak torch with it.
        Speak_Torch_Activity speak = open(true, null);
        speak.findViewById(R.id.voice_Add).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // The dialog button must both start the add screen and finish Speak torch.
        assertTrue(speak.isFinishing());
        Intent intent = shadowOf(speak).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Voice_Add_Activity add = Robolectric.buildActivity(screen, intent).setup().get();
        ((EditText) add.findViewById(R.id.voice_text)).setText(phrase);
        add.findViewById(R.id.save_voice).performClick();
        assertTrue(add.isFinishing());
        return shadowOf(add).getNextStartedActivity();
    }

    /** Starts listening, says the on command and then the off command, and checks the flash after each. */
    private static void sayOnThenOff(Speak_Torch_Activity speak, String on, String off) {
        speak.findViewById(R.id.mic_1).performClick();
        hear(on);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(speak));
        speak.findViewById(R.id.mic_1).performClick();
        hear(off);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode(speak));
    }

    @Test
    public void savedOnAndOffPhrasesSwitchTheFlashInAFreshSpeakTorch() {
        savePhrase(R.id.btn_flash_on, Voice_Add_Activity.class, "shine");
        // Both phrases stay in preferences across the two savePhrase runs, so the last returned
        // intent is enough to open a screen that knows both of them.
        Intent reopen = savePhrase(R.id.btn_flash_off, Voice_off_Add_Activity.class, "dark");
        assertEquals(Speak_Torch_Activity.class.getName(), reopen.getComponent().getClassName());

        sayOnThenOff(open(true, reopen), "shine", "dark");
    }

    @Test
    public void aSavedOffPhraseHoldingAnOnWordStillSwitchesOff() {
        Intent reopen = savePhrase(R.id.btn_flash_off, Voice_off_Add_Activity.class, "lights out");
        // "lights out" contains "lights", which the test above treats as an on word. Said after
        // "on", it must still switch off, so the saved off phrase has to win over the on words.
        sayOnThenOff(open(true, reopen), "on", "lights out");
    }

    @Test
    public void anEmptyPhraseIsRefused() {
        // Built without an intent and with the default key, so a save would go under New_Voice.
        Voice_Add_Activity add = Robolectric.buildActivity(Voice_Add_Activity.class).setup().get();
        ((EditText) add.findViewById(R.id.voice_text)).setText("  ");
        add.findViewById(R.id.save_voice).performClick();
        assertEquals("Please enter a voice command", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Nothing may be written for a blank phrase: the preference key must still be absent.
        assertFalse(add.getSharedPreferences("voice_recognition_preference", Context.MODE_PRIVATE)
                .contains("New_Voice"));
    }
}
