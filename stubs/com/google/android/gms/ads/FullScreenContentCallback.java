// Stand-in for the ad SDK (an ad service, not rebuilt): a full-screen ad's callback.
package com.google.android.gms.ads;

public interface FullScreenContentCallback {

    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(AdError adError);

    void onAdShowedFullScreenContent();
}
