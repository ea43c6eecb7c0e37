/*
 * Stand-in for the Facebook Audience Network SDK (not rebuilt): no ads are fetched.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A load reports loaded, with placeholder texts. */
public class NativeAd extends NativeAdBase {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads. */
    public void f() {
        listener.___8(this);
    }

    /** Unregisters the views. */
    public void s() {
    }

    /** Destroys. */
    public void g() {
    }

    /** Social context. */
    public String n() {
        return "Sample advertiser";
    }

    /** Call to action. */
    public String m() {
        return "Install Now";
    }

    /** Whether it has a call to action. */
    public boolean i() {
        return true;
    }

    /** Title. */
    public String k() {
        return "Sample ad";
    }

    /** Body. */
    public String l() {
        return "A placeholder native ad.";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
    }
}
