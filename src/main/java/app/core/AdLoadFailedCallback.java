/*
 * Lets AdManager.initAds report that the interstitial failed to load.
 */
package app.core;

public interface AdLoadFailedCallback {
    void onFailed();
}
