// Stand-in for Google's consent SDK: the place that a test device reports.
package com.google.ads.consent;

/**
 * Google's enum also has disabled and non-EEA values.
 */
public enum DebugGeography {
    DEBUG_GEOGRAPHY_EEA
}
