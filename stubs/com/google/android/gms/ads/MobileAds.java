// Stand-in for the Google Mobile Ads SDK (no ad network here): its entry point.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    public static final class Settings {
    }

    public static void initialize(Context context, String applicationCode, Settings settings) {
        // No ad network to connect to.
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
