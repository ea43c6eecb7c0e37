/*
 * Stand-in for the Facebook Audience Network SDK (not rebuilt): no ads are fetched.
 */
package com.facebook.ads;

/** Listener of the interstitial com1. */
public interface com3 {
    void onError(Ad ad, AdError error);

    /** The ad has loaded. */
    void ___8(Ad ad);

    void $(Ad ad);

    void G(Ad ad);

    /** The ad is shown. */
    void a(Ad ad);

    /** The ad is closed. */
    void b(Ad ad);
}
