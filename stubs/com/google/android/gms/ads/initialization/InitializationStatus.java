// Stand-in for the ad SDK (an ad service, not rebuilt): the initialisation status.
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the SDK's reports adapter statuses.
 */
public class InitializationStatus {
}
