/*
 * Logs the interstitial's loaded, opened and closed events through EventTracker under the
 * "AdEvent" category, with the selector's mode as the last field; activity.mode must be non-null
 * before any event arrives.
 */
package com.cyvorio.travel.activity;

import com.google.android.gms.ads.AdListener;

import game.puzzle.core.util.EventTracker;

class SelectorInterstitialListener extends AdListener {

    private final ImageSelectorActivity activity;

    SelectorInterstitialListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        sendEvent("Closed");
    }

    @Override
    public void onAdOpened() {
        sendEvent("Opened");
    }

    @Override
    public void onAdLoaded() {
        sendEvent("Loaded");
    }

    private void sendEvent(String action) {
        EventTracker.getInstance(activity).sendEvent("AdEvent", "Interstitial Ad", action, activity.mode.toString());
    }
}
