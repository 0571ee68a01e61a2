/*
 * Passes the consent form's callbacks to ModesActivity and AdManager. The status stored on close
 * is what AdManager.buildAdRequest later checks when it chooses non-personalized ads; the ad-free
 * preference argument is ignored.
 */
package com.cyvorio.travel.activity;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

import game.puzzle.core.util.AdManager;

/**
 * Shows the consent form once it has loaded, and keeps the player's choice.
 */
class ConsentFormCallback extends ConsentFormListener {

    private final ModesActivity activity;

    ConsentFormCallback(ModesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoaded() {
        activity.consentForm.show();
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        AdManager.getInstance().consentStatus = consentStatus;
    }
}
