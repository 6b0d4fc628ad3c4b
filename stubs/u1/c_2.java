// Stand-in for the ad SDK (an ad service, not rebuilt): told when initialisation is complete.
package u1;

public interface c_2 {
    void a(b_2 status);
}
