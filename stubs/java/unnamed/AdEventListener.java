/*
 * Stand-in for the Google Mobile Ads SDK (not rebuilt): no ads are fetched.
 */
package unnamed;

public abstract class AdEventListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad() {
    }
}
