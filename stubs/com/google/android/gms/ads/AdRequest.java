/*
 * Stand-in for the ad library's AdRequest: a request with no options, for InterstitialAd's
 * stand-in, which sends nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
