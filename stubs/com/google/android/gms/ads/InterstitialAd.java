/*
 * Stand-in for Google Mobile Ads' interstitial (play-services-ads is not served here). No ad server
 * is asked: it counts as loaded once loadAd was called, and show() only logs that it would show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void loadAd(AdRequest request) {
        mLoaded = true;
    }

    public void show() {
        Log.i("InterstitialAd", "show");
    }
}
