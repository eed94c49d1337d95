// Stand-in for Google Mobile Ads' RewardedVideoAd; MobileAds hands out its implementation.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void setUserId(String userId);

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);
}
