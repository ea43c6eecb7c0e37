/*
 * Menu screen that opens the simple or the voice torch screen. On Android M and above it first
 * asks for any missing microphone, storage and camera permissions. It loads a small Facebook
 * native ad into a container on the screen and binds it when loadNativeAd's request reports
 * loaded, and hides the container when offline or when loading fails. Alongside this, an
 * interstitial is loaded at create time and shown when the simple torch opens or when back is
 * pressed. The static adShown flag is reset here before a torch screen opens and set again by the
 * voice torch screen's back handler.
 */
package quanerio.voiceflashlight.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import quanerio.voiceflashlight.R;

import unnamed.AdEventListener;
import unnamed.AdRequest;
import unnamed.InterstitialAd;
import unnamed.AdConfig;
import unnamed.AppDataStore;
import unnamed.BaseActivity;

/**
 * Main menu activity for choosing torch type
 * <p>
 * - Simple Torch
 * - Speak Torch
 */
public class Tourch_Menu_Activity extends BaseActivity implements View.OnClickListener, NativeAdListener {

    /**
     * Static and shared with the torch screens: cleared here before opening one, and set by the
     * voice torch screen when it is left with back.
     */
    public static boolean adShown = false;
    Button simpleTorchButton;
    Button speakTorchButton;
    ImageView backButton;
    boolean enabled = true;
    Handler handler = new Handler();
    private InterstitialAd interstitialAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;
    private LinearLayout adChoicesContainer;
    private NativeAd nativeAd;
    private AdChoicesView adChoicesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourch__menu);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Now we should request at least next permissions: mic sd
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All four permissions are checked. If any one is missing, all four are requested
            // together under request code 10.
            Context context = getApplicationContext();
            int readWritePermission = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int microPermission    = PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
            int writePermission    = PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int camPermission      = PermissionChecker.checkSelfPermission(context, Manifest.permission.CAMERA);
            boolean arePermissionsGranted =
                    (readWritePermission == PackageManager.PERMISSION_GRANTED) &&
                    (microPermission == PackageManager.PERMISSION_GRANTED)     &&
                    (writePermission == PackageManager.PERMISSION_GRANTED)     &&
                    (camPermission == PackageManager.PERMISSION_GRANTED);

            if (!arePermissionsGranted) {
                String[] permissionsToRequest = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };
                ActivityCompat.requestPermissions(this, permissionsToRequest, 10);
            }
        }

        bindViews();

        // load native ad
        if (AdConfig.fbNativeId != null && !AdConfig.fbNativeId.equals("")) {
            loadNativeAd();
        }

        if(AdConfig.googleInterstitialId1!=null && !AdConfig.googleInterstitialId1.equals("")){
            interstitialAd = createInterstitialAd();
            loadInterstitialAd();
        }
    }

    private void bindViews() {

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        simpleTorchButton = (Button) findViewById(R.id.simple_torch);
        simpleTorchButton.setOnClickListener(this);

        speakTorchButton = (Button) findViewById(R.id.speak_torch);
        speakTorchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.simple_torch:
                // Opening the simple torch also shows the interstitial if one is loaded. The voice
                // torch path shows none here.
                adShown = false;
                Intent intent = new Intent(Tourch_Menu_Activity.this, Simple_Torch_Activity.class);
                startActivity(intent);

                // ads
                showInterstitialAd();
                break;

            case R.id.speak_torch:
                adShown = false;
                Intent intent2 = new Intent(Tourch_Menu_Activity.this, Speak_Torch_Activity.class);
                startActivity(intent2);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Shows the interstitial while leaving, if one is loaded.
        showInterstitialAd();
    }

    //*******************
    // Facebook ad support
    //*******************

    public void loadNativeAd(){
        nativeAdContainer = (LinearLayout) findViewById(R.id.nativeAdContainer);
        // When offline, no ad object is created and the container is hidden. When online, the
        // small ad layout is added first so onAdLoaded has views to bind.
        if (AppDataStore.isOnline(this)) {
            LayoutInflater inflater = LayoutInflater.from(this);
            nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_unit_small, nativeAdContainer, false);
            nativeAdContainer.addView(nativeAdView);
            adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
            nativeAd = new NativeAd(this, AdConfig.fbNativeId);
            nativeAd.setAdListener(this);
            nativeAd.loadAd();
        } else {
            nativeAdContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Native ad failed to load
        nativeAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        if (nativeAd == ad) {
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad object other than the current one.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        // Inflate Native Ad into Container
        if (nativeAdView != null) {
            // Unregisters the ad from its earlier views before binding it to the new ones.
            nativeAd.unregisterView();

            // Add adChoices icon
            if (adChoicesView==null && adChoicesContainer != null) {
                adChoicesView = new AdChoicesView(this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);
            }

            bindNativeAdView(nativeAd, nativeAdView, this);

            // Observe touches on the ad.
            nativeAd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        switch (v.getId()) {
                            case R.id.native_ad_call_to_action:
                                break;
                            default:
                                break;
                        }
                    }
                    return false;
                }
            });
        }

    }

    /**
     * Fills the ad's text views and registers the icon, the media and the call-to-action as the
     * clickable areas. It also tags each view with its component type. A missing call-to-action
     * hides the button with INVISIBLE, which keeps its layout space.
     */
    public static void bindNativeAdView(NativeAd nativeAd,
                                        View adView, Context context) {
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView sponsoredLabel = (TextView)adView.findViewById(R.id.native_ad_sponsored_label);
        nativeAdMedia.setListener(new MediaViewListener() {
            @Override
            public void onVolumeChange(MediaView mediaView, float v) {
            }

            @Override
            public void onPlay(MediaView mediaView) {
            }

            @Override
            public void onPause(MediaView mediaView) {
            }

            @Override
            public void onComplete(MediaView mediaView) {
            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {
            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {
            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {
            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {
            }
        });
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE
                : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(R.string.sponsored);

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

        // Tag the native ad views.
        NativeAdBase.NativeComponentTag.tagView(
                nativeAdIcon,
                NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(
                nativeAdTitle,
                NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(
                nativeAdBody,
                NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(
                nativeAdSocialContext,
                NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(
                nativeAdCallToAction,
                NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

    }

    @Override
    public void onDestroy() {
        // Unregisters and destroys the native ad before the activity goes away.
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    //*******************
    // Interstitial ad support
    //*******************
    private InterstitialAd createInterstitialAd(){
        // Built once per activity. Closing the ad immediately loads a replacement, so the next
        // show can find one ready.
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

}
