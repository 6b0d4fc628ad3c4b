// Stand-in for the ad SDK (an ad service, not rebuilt): an ad error.
package com.google.android.gms.ads;

public class AdError {

    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
