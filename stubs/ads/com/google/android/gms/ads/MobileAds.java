// Stand-in for Google Mobile Ads, which no registry here serves: no ad is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    static final String TAG = "Ads";

    public static void initialize(Context context, String appId) {
        Log.i(TAG, "initialized " + appId);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
            RewardedVideoAdListener listener;

            @Override
            public void setUserId(String userId) {
            }

            @Override
            public void setRewardedVideoAdListener(RewardedVideoAdListener l) {
                listener = l;
            }

            @Override
            public void loadAd(String adUnitId, AdRequest request) {
                Log.i(TAG, "rewarded video loaded " + adUnitId);
                afterLoad(() -> listener.onRewardedVideoAdLoaded());
            }
        };
    }

    // A load reports to its listener afterwards, on the main thread
    static void afterLoad(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
