/*
 * Global static holders: ad unit ids in two sets of fields, camera and torch flags shared between
 * screens, and an ad gate that only checks whether a network is connected.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;

/**
 * Ad unit ids from the backend and the torch state shared between screens.
 */
public class AdConfig {
    // Written by FirstActivity from splash_res.
    public static String fbBannerId;
    public static String fbNativeId;
    public static String fbInterstitialId1;
    public static String fbInterstitialId2;
    public static String fbInterstitialId3;
    public static String googleNativeId;
    public static String googleBannerId;
    public static String googleInterstitialId1;
    public static String googleInterstitialId2;

    // Written and read by MainFragment.
    public static String fbBanner;
    public static String fbNative;
    public static String fbInterstitial1;
    public static String fbInterstitial2;
    public static String fbInterstitial3;
    public static String gNative;
    public static String gBanner;
    public static String gInterstitial1;
    public static String gInterstitial2;

    /**
     * One camera handle shared between torch screens; the torch screen tests expect it to be
     * released when Simple_Torch_Activity is destroyed.
     */
    public static Camera camera;
    public static boolean cameraAlreadyOpen;
    /**
     * When true as Simple_Torch_Activity opens, the tests expect the flash to come on and the
     * slider to sit at the top without any touch.
     */
    public static boolean torchOn;
    public static boolean menuAdsEnabled;

    /**
     * Gives the same answer as AppDataStore.isOnline, so ads are allowed whenever a connected
     * network exists.
     */
    public static boolean canShowAds(Context context) {
        return AppDataStore.isOnline(context);
    }
}
