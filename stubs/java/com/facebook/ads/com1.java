/*
 * Stand-in for the Facebook Audience Network SDK (not rebuilt): no ads are fetched.
 */
package com.facebook.ads;

import android.content.Context;

/** Interstitial: a load reports loaded, a show reports shown then closed. */
public class com1 implements Ad {
    private com3 listener;
    private boolean loaded;

    public com1(Context context, String placementId) {
    }

    public void ___5(com3 listener) {
        this.listener = listener;
    }

    /** Loads. */
    public void ___4() {
        loaded = true;
        listener.___8(this);
    }

    /** Whether it is loaded. */
    public boolean $() {
        return loaded;
    }

    /** Shows. */
    public void G() {
        loaded = false;
        listener.a(this);
        listener.b(this);
    }
}
