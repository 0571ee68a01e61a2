// Stand-in for Google's consent SDK: receives the consent status.
package com.google.ads.consent;

/**
 * Lacks the real interface's onFailedToUpdateConsentInfo callback.
 */
public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);
}
