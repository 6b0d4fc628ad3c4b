// Stand-in for the ad SDK (an ad service, not rebuilt): a banner size in dp.
package r1;

import android.content.Context;

public class f_2 {

    public final int width;
    public final int height;

    private f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The adaptive size for the given width; the stand-in keeps the standard banner height. */
    public static f_2 a(Context context, int width) {
        return new f_2(width, 50);
    }
}
