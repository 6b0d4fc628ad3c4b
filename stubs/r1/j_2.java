// Stand-in for the ad SDK (an ad service, not rebuilt): a full-screen ad's callback.
package r1;

public interface j_2 {

    /** The ad was dismissed. */
    void b();

    /** The ad failed to show. */
    void c(a_2 adError);

    /** The ad was shown. */
    void e();
}
