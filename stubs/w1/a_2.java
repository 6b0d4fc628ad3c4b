// Stand-in for the ad SDK (an ad service, not rebuilt): an interstitial. A load answers at once:
// loaded, or no fill once a test has set m_2.noFill. Showing reports it shown, then dismissed, as
// when its user closes it.
package w1;

import android.app.Activity;
import android.content.Context;

import r1.e_2;
import r1.j_2;
import r1.k_2;
import r1.m_2;

public class a_2 {

    private j_2 callback;

    public static void a(Context context, String adUnitId, e_2 request, b_2 loadCallback) {
        if (m_2.noFill) {
            loadCallback.a(new k_2("No fill"));
        } else {
            loadCallback.b(new a_2());
        }
    }

    public void b(j_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad. */
    public void d(Activity activity) {
        callback.e();
        callback.b();
    }
}
