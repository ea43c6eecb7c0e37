/*
 * Stand-in for the Facebook Audience Network SDK (not rebuilt): no ads are fetched.
 */
package com.facebook.ads;

public interface MediaViewListener {
    void onVolumeChange(MediaView view, float volume);

    void $(MediaView view);

    void ___3(MediaView view);

    void c(MediaView view);

    void d(MediaView view);

    void b(MediaView view);

    void a(MediaView view);

    void G(MediaView view);
}
