// Stand-in for Google's consent SDK: the consent form's callbacks.
package com.google.ads.consent;

/**
 * Lacks the real listener's onConsentFormOpened and onConsentFormError.
 */
public abstract class ConsentFormListener {

    public void onConsentFormLoaded() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }
}
