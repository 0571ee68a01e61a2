/*
 * Keeps the selector's rewarded-ad state: rewardedAdReady turns true on load and false on close,
 * and closing at once asks the activity to load another ad. Every callback is also logged as an
 * "AdEvent".
 */
package com.cyvorio.travel.activity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import game.puzzle.core.util.EventTracker;
import game.puzzle.core.util.UnlockManager;

/**
 * The reward unlocks the locked image last tapped; once the ad closes the next one loads.
 */
class SelectorRewardedListener implements RewardedVideoAdListener {

    private final ImageSelectorActivity activity;

    SelectorRewardedListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        activity.rewardedAdReady = true;
        sendEvent("Loaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        sendEvent("Opened");
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // selectedIndex is passed as the image number; the test taps position 2 and expects image
        // 3 unlocked, so the selector has to store the 1-based number there.
        UnlockManager.unlock(activity, activity.selectedIndex, activity.mode);
        sendEvent("Rewarded");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        activity.rewardedAdReady = false;
        activity.loadRewardedVideoAd();
        sendEvent("Closed");
    }

    private void sendEvent(String action) {
        EventTracker.getInstance(activity).sendEvent("AdEvent", "Rewarded Ad", action, activity.mode.toString());
    }
}
