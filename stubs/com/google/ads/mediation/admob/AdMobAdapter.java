// Stand-in for the Google Mobile Ads SDK (no ad network here): the key of the AdMob network's request extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
