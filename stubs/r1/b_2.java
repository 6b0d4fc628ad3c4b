// Stand-in for the ad SDK (an ad service, not rebuilt): the banner's listener.
package r1;

public abstract class b_2 {

    /** The banner failed to load. */
    public void g(k_2 loadAdError) {
    }

    /** The banner loaded. */
    public void i() {
    }
}
