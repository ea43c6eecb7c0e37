/*
 * Stand-in for the Facebook Audience Network SDK (not rebuilt): no ads are fetched.
 */
package com.facebook.ads;

public interface NativeAdListener {
    void onError(Ad ad, AdError error);

    /** The ad has loaded. */
    void ___8(Ad ad);

    void $(Ad ad);

    void G(Ad ad);

    void a(Ad ad);
}
