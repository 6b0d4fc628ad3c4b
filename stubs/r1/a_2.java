// Stand-in for the ad SDK (an ad service, not rebuilt): an ad error.
package r1;

public class a_2 {

    public final String message;

    public a_2(String message) {
        this.message = message;
    }
}
