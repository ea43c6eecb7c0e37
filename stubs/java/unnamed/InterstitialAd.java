/*
 * Stand-in for the Google Mobile Ads SDK (not rebuilt): no ads are fetched.
 */
package unnamed;

import android.content.Context;

/** A load only makes it ready; a show reports opened then closed. */
public class InterstitialAd {
    private AdEventListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
