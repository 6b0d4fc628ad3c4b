// Stand-in for the consent SDK (part of an ad service, not rebuilt): the user's consent status.
package com.google.ads.consent;

/**
 * Unlike the consent SDK, this stub has no PERSONALIZED value.
 */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED
}
