// Stand-in for the Google Mobile Ads SDK (no ad network here): the rewarded ad's callbacks.
package com.google.android.gms.ads.reward;

/**
 * Lacks the real listener's load-failure and video start or completion callbacks.
 */
public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdClosed();
}
