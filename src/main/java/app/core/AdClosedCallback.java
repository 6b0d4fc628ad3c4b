/*
 * Lets AdManager.showInterstitialIfReady tell its caller that the interstitial has closed.
 */
package app.core;

public interface AdClosedCallback {
    void onClosed();
}
