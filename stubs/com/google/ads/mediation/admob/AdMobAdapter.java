// Stand-in for the ad SDK (an ad service, not rebuilt): the key of the ad network's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
