/*
 * One lazily created instance holds the interstitial, the consent status and the request
 * timestamps; rewardedVideoAd is a static field instead, reached without getInstance. The throttle
 * checks compare the wall clock with the last recorded request time, and callers record that time
 * themselves through the setters. buildAdRequest reads consentStatus, which the consent listeners
 * write.
 */
package game.puzzle.core.util;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * The ads that the screens share, the consent choice, and the throttles that space out interstitial and banner
 * requests.
 */
public class AdManager {

    private static final long INTERSTITIAL_INTERVAL_MS = 60 * 1000;
    private static final long BANNER_INTERVAL_MS = 30 * 1000;

    private static AdManager instance;

    public static RewardedVideoAd rewardedVideoAd;
    public InterstitialAd interstitialAd;
    public boolean inEeaOrUnknown;
    public ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
    // Placeholder: the app's privacy policy page.
    public String privacyPolicyUrl = "https://example.com/privacy-policy";

    /**
     * Starting one interval before zero makes the first check pass: now minus a negative interval
     * is always at least the interval.
     */
    private long lastInterstitialRequestTime = -INTERSTITIAL_INTERVAL_MS;
    private long lastBannerRequestTime = -BANNER_INTERVAL_MS;

    public static AdManager getInstance() {
        if (instance == null)
            instance = new AdManager();
        return instance;
    }

    /**
     * For example, with the last request at 1 000 000 ms this is false at 1 059 999 and true at 1
     * 060 000.
     */
    public boolean canRequestInterstitialAd() {
        return System.currentTimeMillis() - lastInterstitialRequestTime >= INTERSTITIAL_INTERVAL_MS;
    }

    public void setLastInterstitialRequestTime(long time) {
        lastInterstitialRequestTime = time;
    }

    public boolean canRequestBannerAd() {
        return System.currentTimeMillis() - lastBannerRequestTime >= BANNER_INTERVAL_MS;
    }

    public void setLastBannerRequestTime(long time) {
        lastBannerRequestTime = time;
    }

    /**
     * Asks for non-personalized ads when that is the player's consent choice.
     */
    public AdRequest buildAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            // The "npa" extra set to "1" asks AdMob for non-personalized ads; every other status,
            // UNKNOWN included, sends a plain request.
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }
}
