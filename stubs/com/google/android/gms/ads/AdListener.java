/*
 * Stand-in for the ad library's AdListener: there is no ad network here, so no ad is ever loaded
 * or closed and neither callback is called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
