// Stand-in for the ad SDK (an ad service, not rebuilt): initialisation and request configuration.
package r1;

import android.content.Context;

import com.google.android.gms.ads.RequestConfiguration;

public class m_2 {

    /** Set by a test to answer every load with a no-fill error. */
    public static boolean noFill;
    private static RequestConfiguration requestConfiguration;

    public static void a(Context context, u1.c_2 listener) {
        listener.a(new u1.b_2());
    }

    public static void b(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
