// Stand-in for the ad SDK (an ad service, not rebuilt): an interstitial's load callback.
package w1;

public interface b_2 {

    /** The load failed. */
    void a(r1.k_2 loadAdError);

    /** The ad loaded. */
    void b(a_2 loadedAd);
}
