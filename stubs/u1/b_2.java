// Stand-in for the ad SDK (an ad service, not rebuilt): the initialisation status.
package u1;

public class b_2 {
}
