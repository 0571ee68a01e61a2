/*
 * Reports interstitial ad lifecycle events for the puzzle screen to EventTracker under the
 * "AdEvent" category and the "Interstitial Ad" action. Each callback sends one event labelled with
 * the puzzle's current mode. A failed load is the exception: it sends the name of the error code
 * instead of the mode.
 */
package com.cyvorio.travel.activity;

import com.google.android.gms.ads.AdListener;

import game.puzzle.core.util.EventTracker;

class InterstitialListener extends AdListener {

    private final ImagePuzzle puzzle;

    InterstitialListener(ImagePuzzle puzzle) {
        this.puzzle = puzzle;

    }

    @Override
    public void onAdClosed() {
        EventTracker.getInstance(puzzle).sendEvent("AdEvent", "Interstitial Ad", "Closed", puzzle.mode.toString());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // An error code outside the four listed constants leaves the label as an empty string.
        String message = "";
        switch (errorCode) {
            case com.google.android.gms.ads.AdRequest.ERROR_CODE_INTERNAL_ERROR:
                message = "ERROR_CODE_INTERNAL_ERROR";
                break;
            case com.google.android.gms.ads.AdRequest.ERROR_CODE_INVALID_REQUEST:
                message = "ERROR_CODE_INVALID_REQUEST";
                break;
            case com.google.android.gms.ads.AdRequest.ERROR_CODE_NETWORK_ERROR:
                message = "ERROR_CODE_NETWORK_ERROR";
                break;
            case com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL:
                message = "ERROR_CODE_NO_FILL";
                break;
        }
        EventTracker.getInstance(puzzle).sendEvent("AdEvent", "Interstitial Ad", "Faild", message);
    }

    @Override
    public void onAdLeftApplication() {
        // Leaving the application from the ad is reported as a click.
        EventTracker.getInstance(puzzle).sendEvent("AdEvent", "Interstitial Ad", "Clicked", puzzle.mode.toString());
    }

    @Override
    public void onAdOpened() {
        EventTracker.getInstance(puzzle).sendEvent("AdEvent", "Interstitial Ad", "Opened", puzzle.mode.toString());
    }

    @Override
    public void onAdLoaded() {
        EventTracker.getInstance(puzzle).sendEvent("AdEvent", "Interstitial Ad", "Loaded", puzzle.mode.toString());
    }
}
