/*
 * Drives a voice-controlled torch screen. The camera flash is opened once in onCreate, and
 * turnOnTorch and turnOffTorch then switch it, guarded by the shared torchOn flag. The two mic
 * icons start or stop a VoiceRecognizer, whose results go to handleVoiceCommand and are matched
 * against the on and off phrases saved in preferences. Two interstitial ads run beside this: one
 * is created in onCreate and reloads itself after each close, and a Facebook ad is rebuilt on
 * every onResume. A 4000 ms timer posted on each resume may show the Facebook ad.
 */
package quanerio.voiceflashlight.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

import quanerio.voiceflashlight.R;

import unnamed.AdEventListener;
import unnamed.AdRequest;
import unnamed.AdConfig;
import unnamed.InterstitialAd;
import unnamed.VoiceRecognizer;
import unnamed.VoiceResultListener;
import unnamed.BaseActivity;

public class Speak_Torch_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this screen. It is cleared when the Facebook
     * interstitial is dismissed and checked by adTimeoutTask.
     */
    public static boolean returnFromAd = false;
    Button addVoiceButton;
    ImageView backButton;
    ImageView mic1View;
    ImageView mic2View;
    ImageView onOffIndicator;
    // Speech
    private VoiceRecognizer voiceRecognizer;
    /**
     * Saved phrase that turns the torch on. It is read only in onCreate, so a new phrase takes
     * effect the next time this activity is created.
     */
    String onVoiceCommand;
    String offVoiceCommand;
    SharedPreferences preferences;
    Handler handler = new Handler();
    private Camera camera;
    private boolean hasFlash;

    /**
     * True while FLASH_MODE_TORCH is set. It lets turnOnTorch and turnOffTorch skip repeat calls,
     * and it picks which click sound plays.
     */
    private boolean torchOn;
    /**
     * Stays null if the camera failed to open, and that turns both torch switches into no-ops.
     */
    private Camera.Parameters cameraParameters;
    // Sounds
    private MediaPlayer clickSound;
    // ad
    private InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd facebookAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__speak__torch);


        preferences = getSharedPreferences("voice_recognition_preference",
                Context.MODE_PRIVATE);


        // Make sure the app window is in full screen mode.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The defaults "on" and "off" apply until the user saves custom phrases under these keys.
        onVoiceCommand = preferences.getString("New_Voice","on");

        offVoiceCommand = preferences.getString("New_off_Voice","off");

        initViews();
        // The interstitial is only built when an ad unit id is configured; showInterstitialAd
        // null-checks it for the case where it was never built.
        if(AdConfig.googleInterstitialId1!=null && !AdConfig.googleInterstitialId1.equals("")){
            interstitialAd = createInterstitialAd();
            loadInterstitialAd();
        }

    }

    // Layout
    private void initViews() {
        // Check if device supports torch.
        hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);

        addVoiceButton = (Button) findViewById(R.id.voice_Add);
        addVoiceButton.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        mic1View = (ImageView) findViewById(R.id.mic_1);
        mic1View.setOnClickListener(this);

        mic2View = (ImageView) findViewById(R.id.mic_2);
        mic2View.setOnClickListener(this);


        onOffIndicator = (ImageView) findViewById(R.id.on_off_ind);


        // Without a flash the camera is never opened, and the dialog's OK button closes the
        // screen.
        if (hasFlash)
            // Open camera.
            openCamera();
        else {
            // Notify user that the device does not have a flash light.
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle("Error");
            dialog.setMessage("Sorry, your device doesn't support flash light!");
            dialog.setButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
            dialog.show();

        }
    }


    private void openCamera() {
        // Opens the camera only once, so later calls keep the same instance. If Camera.open
        // throws, camera and cameraParameters stay null and every torch call does nothing.
        if (camera == null) {
            try {
                camera = Camera.open();
                cameraParameters = camera.getParameters();
            } catch (RuntimeException e) {

            }
        }
    }

    /**
     * Runs 4000 ms after every onResume, unless an ad callback or onDestroy removes it first.
     */
    final Runnable adTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Only shows the ad if returnFromAd is still set when the delay runs out. Dismissing
            // the ad removes this task.
            if(returnFromAd) {
                showFacebookAd();
            }
        }
    };

    @Override
    public void onClick(View v) {
        final Activity activity = this;
        switch (v.getId()) {


            case R.id.back:
                onBackPressed();
                break;

            // The mic_1 icon starts listening: it swaps to the mic_2 icon and shows the on
            // indicator. A recognizer that is already listening is left alone. An idle one is
            // destroyed and replaced, so only one recognizer ever exists.
            case R.id.mic_1:
                mic1View.setVisibility(View.GONE);
                mic2View.setVisibility(View.VISIBLE);
                onOffIndicator.setImageResource(R.drawable.on_indicator);
                if(voiceRecognizer == null) {
                    startSpeechRecognition();
                }else {
                    if(!voiceRecognizer.isListening()) {
                        voiceRecognizer.destroy();
                        startSpeechRecognition();
                    }
                }
                break;

            // Stops listening and nulls the recognizer, so the next mic_1 tap builds a new one.
            case R.id.mic_2:
                mic2View.setVisibility(View.GONE);
                mic1View.setVisibility(View.VISIBLE);
                onOffIndicator.setImageResource(R.drawable.off_indicator);
                if(voiceRecognizer != null) {
                    voiceRecognizer.destroy();
                    voiceRecognizer = null;
                }
                break;


            case R.id.voice_Add:
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.new_voice_dialog);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.findViewById(R.id.btn_flash_on).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The torch is switched off before this screen finishes, because a
                        // finished screen can no longer switch it off.
                        activity.startActivity(new Intent(activity, Voice_Add_Activity.class));
                        turnOffTorch();
                        activity.finish();
                        dialog.dismiss();

                        // ads
                        showInterstitialAd();
                    }
                });
                dialog.findViewById(R.id.btn_flash_off).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(activity, Voice_off_Add_Activity.class));
                        turnOffTorch();
                        activity.finish();
                        dialog.dismiss();

                        // ads
                        showFacebookAd();

                    }
                });
                dialog.show();

                break;
        }
    }

    private void startSpeechRecognition() {
        voiceRecognizer = new VoiceRecognizer(this, new VoiceResultListener() {
            @Override
            public void onResults(ArrayList<String> list) {
                // Empty or null results are ignored. A single result ends the session, and the
                // recognizer is nulled so mic_1 can start a fresh one. With several results the
                // recognizer is kept.
                if(list != null && list.size() > 0) {
                    if(list.size() == 1){
                        voiceRecognizer.destroy();
                        voiceRecognizer = null;
                        handleVoiceCommand(list.get(0));
                    }else{
                        // join up to five results
                        ArrayList<String> slicedList = list;
                        // Caps the matched text at the first five alternatives. For example, seven
                        // results become five lines joined with "\n", and the phrase checks then
                        // run over that whole block.
                        if(list.size() > 5){
                            slicedList = new ArrayList<>(list.subList(0, 5));
                        }
                        StringBuilder builder = new StringBuilder();
                        for(String item: slicedList){
                            builder.append(item).append("\n");
                        }

                        handleVoiceCommand(builder.toString());
                    }
                }
            }
        });


    }

    /**
     * Case-sensitive substring matching. The on words are tested first, so a phrase containing
     * both an on word and an off word turns the torch on, unless it holds the saved off phrase.
     */
    public void handleVoiceCommand(String command) {
        // With the default phrases, "turn on" turns the torch on, because it contains "on" and not
        // "off". "lights off" fails the first test because it contains "off", then matches "of"
        // and turns the torch off. Any word containing "on", such as "one", also counts as an on
        // command.
        if (!command.contains(offVoiceCommand) && (command.contains("on") || command.contains("lights") || command.contains(onVoiceCommand))) {
            turnOnTorch();
        } else if (command.contains("of") || command.contains("off") || command.contains("turn off") || (command.contains(offVoiceCommand))) {
            turnOffTorch();
        }
    }

    /**
     * The recognizer and the camera are released, the torch switched off and the pending ad task
     * dropped before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        // The torch is switched off before camera.release, because turnOffTorch still needs the
        // open camera to change the flash mode.
        if(voiceRecognizer != null) {
            voiceRecognizer.destroy();
            voiceRecognizer = null;
        }
        turnOffTorch();
        if (camera != null) {
            camera.release();
        }
        // Drops any pending ad timer so it cannot fire after this activity is gone.
        handler.removeCallbacks(adTimeoutTask);
        super.onDestroy();
    }


    private void turnOnTorch() {
        // The sound is played before torchOn flips, so here it sees false and plays the switch-on
        // clip. Fresh parameters are read from the camera before the flash mode is set.
        if (!torchOn && camera != null && cameraParameters != null) {
            // Play SOUND.
            playSwitchSound();
            // turn on
            cameraParameters = camera.getParameters();
            cameraParameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
            camera.setParameters(cameraParameters);
            camera.startPreview();
            // Marks the torch as on and resets the mic icons to their idle state.
            torchOn = true;
            mic2View.setVisibility(View.GONE);
            mic1View.setVisibility(View.VISIBLE);
            onOffIndicator.setImageResource(R.drawable.off_indicator);
        }
    }

    private void turnOffTorch() {
        // This mirrors turnOnTorch. Because torchOn is still true when the sound plays, the
        // switch-off clip is chosen.
        if (torchOn && camera != null && cameraParameters != null) {
            // Play SOUND.
            playSwitchSound();
            // Turn off torch.
            cameraParameters = camera.getParameters();
            cameraParameters.setFlashMode(Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParameters);
            camera.stopPreview();
            torchOn = false;
            mic2View.setVisibility(View.GONE);
            mic1View.setVisibility(View.VISIBLE);
            onOffIndicator.setImageResource(R.drawable.off_indicator);
        }
    }

    private void playSwitchSound() {
        // The clip is picked from torchOn before the caller changes it. Each call creates a new
        // MediaPlayer, and the player releases itself once playback completes.
        if (torchOn) {
            clickSound = MediaPlayer.create(this, R.raw.light_switch_off);
        } else {
            clickSound = MediaPlayer.create(this, R.raw.light_switch_on);
        }

        clickSound.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });

        clickSound.start();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The torch is switched off on the way out. adShown is set on the menu screen, which
        // resets it before opening a torch screen.
        turnOffTorch();

        Tourch_Menu_Activity.adShown = true;

        showFacebookAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Facebook ad object replaces the previous one on every resume.
        if(AdConfig.fbInterstitialId1 != null && !AdConfig.fbInterstitialId1.equals("")){
            loadFacebookAd();
        }

        // Arms the ad timer each time the screen comes back.
        handler.postDelayed(adTimeoutTask, 4000);
    }

    //*******************
    // Interstitial ad support
    //*******************

    private InterstitialAd createInterstitialAd(){
        // Built once per activity, and closing the ad immediately loads the next one, so a later
        // show call can find it ready.
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(AdConfig.googleInterstitialId1);
        ad.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // load ad again
                loadInterstitialAd();
            }
        });

        return ad;
    }

    private void loadInterstitialAd(){
        interstitialAd.loadAd(new AdRequest.AdRequestBuilder().build());
    }

    private void showInterstitialAd(){
        // Does nothing if no unit id was configured or no ad has finished loading.
        if(interstitialAd!=null && interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }


    //*******************
    // Facebook ad support
    //*******************

    private void loadFacebookAd(){
        // The listener is attached before loadAd so it gets every callback of this load.
        facebookAd = new com.facebook.ads.InterstitialAd(this, AdConfig.fbInterstitialId1);
        facebookAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            // On dismiss, the return flag is cleared and the timer cancelled so the ad is not
            // shown again at once. The same object then loads a new ad.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // disable return
                returnFromAd = false;
                // stop timer
                handler.removeCallbacks(adTimeoutTask);
                // load new ad
                facebookAd.loadAd();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });
        facebookAd.loadAd();
    }

    private void showFacebookAd(){
        // Shows the ad only once it has finished loading; otherwise it does nothing.
        if(facebookAd!=null && facebookAd.isAdLoaded()){
            facebookAd.show();
        }
    }
}
