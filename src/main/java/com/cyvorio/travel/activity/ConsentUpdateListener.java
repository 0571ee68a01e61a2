/*
 * On each consent info update, stores the new status on the shared AdManager first and only then
 * calls ModesActivity.updateConsentState, so that method already sees the new value.
 */
package com.cyvorio.travel.activity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

import game.puzzle.core.util.AdManager;

class ConsentUpdateListener implements ConsentInfoUpdateListener {

    private final ModesActivity activity;

    ConsentUpdateListener(ModesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        AdManager.getInstance().consentStatus = consentStatus;
        activity.updateConsentState();
    }
}
