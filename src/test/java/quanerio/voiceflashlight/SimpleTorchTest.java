/*
 * Robolectric tests for Simple_Torch_Activity, where a vertical slider switch drives the flash
 * through AdConfig's shared camera. Each test turns the flash feature on or off through the shadow
 * package manager. Helpers send touch events at window coordinates, and others read the slider's
 * top margin and the resource the track background came from. TestSupport.waitFor waits until the
 * flash mode reaches the expected value rather than checking it at once. Shared app state is reset
 * before every test, because AdConfig's static fields would otherwise carry over from one test to
 * the next.
 */
package quanerio.voiceflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import quanerio.voiceflashlight.Activity.ColorActivity;
import quanerio.voiceflashlight.Activity.Police_Torch_Activity;
import quanerio.voiceflashlight.Activity.Simple_Torch_Activity;
import unnamed.AdConfig;
import unnamed.SliderTouchListener;

@RunWith(RobolectricTestRunner.class)
public class SimpleTorchTest {

    /**
     * Runs before each test, so static values that a test sets, such as AdConfig.torchOn or ad
     * ids, do not leak into the next test.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
    }

    /**
     * Sets FEATURE_CAMERA_FLASH before the activity is built, so the screen sees the chosen flash
     * support from its first lifecycle call. setup then runs create, start, resume and makes the
     * screen visible.
     */
    private static ActivityController<Simple_Torch_Activity> torchScreen(boolean hasFlash) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, hasFlash);
        return Robolectric.buildActivity(Simple_Torch_Activity.class).setup();
    }

    private static Simple_Torch_Activity openTorch(boolean hasFlash) {
        return torchScreen(hasFlash).get();
    }

    /**
     * Builds a one-pointer event 10 px right of the view's left edge and y px below its top, in
     * window coordinates. It is dispatched through the decor view so normal touch routing applies.
     * The main looper is then drained so any work the touch posted runs.
     */
    private static void touch(Simple_Torch_Activity torch, int action, View on, int y) {
        int[] at = new int[2];
        on.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + 10, at[1] + y, 0);
        torch.getWindow().getDecorView().dispatchTouchEvent(event);
        ShadowLooper.idleMainLooper();
    }

    /** Drags the slider by dy from a point 50 px below its top, and lets go there. */
    private static void slide(Simple_Torch_Activity torch, int dy) {
        // With dy = -190 the pointer moves from 50 px to -140 px relative to the slider's top, a
        // drag the tests expect to switch on. A drag of 190 from the on position switches off.
        View slider = torch.findViewById(R.id.slider);
        touch(torch, MotionEvent.ACTION_DOWN, slider, 50);
        touch(torch, MotionEvent.ACTION_MOVE, slider, 50 + dy);
        touch(torch, MotionEvent.ACTION_UP, slider, 50 + dy);
    }

    /**
     * topMargin is the slider position: 0 is the top, which is on, and the value right after
     * opening is the off position.
     */
    private static int margin(Simple_Torch_Activity torch) {
        return ((RelativeLayout.LayoutParams) torch.findViewById(R.id.slider).getLayoutParams()).topMargin;
    }

    /**
     * Tells the track states apart by the drawable resource the background was created from,
     * switch_bg_on or switch_bg_off.
     */
    private static int background(Simple_Torch_Activity torch) {
        return shadowOf(torch.findViewById(R.id.layoutSlider).getBackground()).getCreatedFromResId();
    }

    @Test
    public void slidingOnLightsTheFlashAndSlidingOffPutsItOut() throws Exception {
        ActivityController<Simple_Torch_Activity> controller = torchScreen(true);
        Simple_Torch_Activity torch = controller.get();
        slide(torch, -190);
        TestSupport.waitFor(() -> "torch".equals(AdConfig.camera.getParameters().getFlashMode()));
        assertEquals(R.drawable.switch_bg_on, background(torch));

        slide(torch, 190);
        TestSupport.waitFor(() -> "off".equals(AdConfig.camera.getParameters().getFlashMode()));
        assertEquals(R.drawable.switch_bg_off, background(torch));

        // Leaving the screen frees the camera for the next one.
        controller.destroy();
        assertTrue(shadowOf(AdConfig.camera).isReleased());
    }

    @Test
    public void aTorchLeftOnIsOnAgainWhenTheScreenOpens() throws Exception {
        // Set before the screen is built, so the screen opens as if an earlier screen had left the
        // torch on.
        AdConfig.torchOn = true;
        ActivityController<Simple_Torch_Activity> controller = torchScreen(true);
        Simple_Torch_Activity torch = controller.get();
        TestSupport.waitFor(() -> "torch".equals(AdConfig.camera.getParameters().getFlashMode()));
        // A margin of 0 shows that the slider was placed at the top, the on position, without any
        // touch.
        assertEquals(0, margin(torch));
        assertEquals(R.drawable.switch_bg_on, background(torch));

        // Leaving the screen stops the flash loop.
        controller.destroy();
        // Reads the private flashTask field. Its running flag is polled rather than checked once,
        // so a loop that ends shortly after destroy returns still passes.
        Simple_Torch_Activity.FlashTask task = ReflectionHelpers.getField(torch, "flashTask");
        TestSupport.waitFor(() -> !task.running);
    }

    @Test
    public void withoutAFlashTheSwitchFallsBackOff() {
        // Without the flash feature, a full drag up must not stick: the margin returns to off and
        // the flash mode never becomes torch.
        Simple_Torch_Activity torch = openTorch(false);
        int off = margin(torch);
        slide(torch, -190);
        assertEquals(off, margin(torch));
        assertEquals(R.drawable.switch_bg_off, background(torch));
        assertNotEquals("torch", AdConfig.camera.getParameters().getFlashMode());
    }

    @Test
    public void colourAndPoliceButtonsOpenTheirScreens() {
        Simple_Torch_Activity torch = openTorch(false);
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // intent the police button started.
        torch.findViewById(R.id.ibColor).performClick();
        assertEquals(ColorActivity.class.getName(),
                shadowOf(torch).getNextStartedActivity().getComponent().getClassName());
        torch.findViewById(R.id.ibPolice).performClick();
        assertEquals(Police_Torch_Activity.class.getName(),
                shadowOf(torch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookAdLoadsOnResume() {
        // Set before the screen opens, so the Facebook interstitial created for the screen has an
        // id. The test expects that ad to report itself loaded in this environment.
        AdConfig.fbInterstitialId1 = "fb-interstitial-1";
        Simple_Torch_Activity torch = openTorch(false);
        com.facebook.ads.InterstitialAd ad = ReflectionHelpers.getField(torch, "facebookAd");
        assertTrue(ad.isAdLoaded());
    }

    @Test
    public void sliderSnapsToTheNearerEndAndReportsOnlyChanges() {
        Simple_Torch_Activity torch = openTorch(false);
        final List<Boolean> changes = new ArrayList<>();
        // A new SliderTouchListener over the torch screen gets changes::add as its listener, so
        // each state it reports is appended to changes.
        new SliderTouchListener(torch).setListener(changes::add);
        View slider = torch.findViewById(R.id.slider);
        int off = margin(torch);

        // A short drag snaps back off and reports nothing.
        slide(torch, -40);
        assertEquals(off, margin(torch));
        // Dragging below the track puts the slider back at its start.
        touch(torch, MotionEvent.ACTION_DOWN, slider, 50);
        // Moves the pointer to 110 px, 60 px below where the drag began. The margin is checked
        // before release, while the finger is still down.
        touch(torch, MotionEvent.ACTION_MOVE, slider, 110);
        assertEquals(off, margin(torch));
        touch(torch, MotionEvent.ACTION_UP, slider, 110);
        // Dragging past the top stops at the top, which is on.
        slide(torch, -300);
        assertEquals(0, margin(torch));
        // A tap on the track below the slider turns it off.
        View track = torch.findViewById(R.id.layoutSlider);
        // A down and an up at the same point with no move between form a plain tap on the track.
        touch(torch, MotionEvent.ACTION_DOWN, track, 250);
        touch(torch, MotionEvent.ACTION_UP, track, 250);
        assertEquals(off, margin(torch));
        // Only two changes are reported across all the gestures above. The snap-back drag and the
        // drag below the track start and end off, so they report nothing.
        assertEquals(Arrays.asList(true, false), changes);
        // Switched on from code, the slider moves to the top.
        new SliderTouchListener(torch).setSwitchOn(true);
        ShadowLooper.idleMainLooper();
        assertEquals(0, slider.getTop());
    }
}
