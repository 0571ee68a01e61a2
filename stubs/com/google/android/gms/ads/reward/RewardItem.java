// Stand-in for the Google Mobile Ads SDK (no ad network here): the reward of a rewarded ad.
package com.google.android.gms.ads.reward;

/**
 * Has no getType or getAmount, unlike the real interface.
 */
public interface RewardItem {
}
