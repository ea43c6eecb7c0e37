/*
 * Stand-in for the Facebook Audience Network SDK (not rebuilt): no ads are fetched.
 */
package com.facebook.ads;

public interface Ad {
}
