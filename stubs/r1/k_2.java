// Stand-in for the ad SDK (an ad service, not rebuilt): the error of a failed load.
package r1;

public class k_2 extends a_2 {

    public k_2(String message) {
        super(message);
    }
}
