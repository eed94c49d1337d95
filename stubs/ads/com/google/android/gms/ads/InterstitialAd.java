// Stand-in for Google Mobile Ads' interstitial: a load succeeds at once, showing draws nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds here; the real library fetches an ad and can fail.
     */
    public void loadAd(AdRequest request) {
        MobileAds.afterLoad(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i(MobileAds.TAG, "interstitial shown " + adUnitId);
    }
}
