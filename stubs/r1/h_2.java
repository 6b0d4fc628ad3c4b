// Stand-in for the ad SDK (an ad service, not rebuilt): the banner view, a plain solid bar of its
// size. A load answers at once: loaded, or no fill once a test has set m_2.noFill.
package r1;

import android.content.Context;
import android.view.View;

public class h_2 extends View {

    private b_2 adListener;
    private f_2 adSize;
    private String adUnitId;
    private e_2 request;

    public h_2(Context context) {
        super(context);
        setBackgroundColor(0xFF9E9E9E);
    }

    public void setAdListener(b_2 adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public e_2 getRequest() {
        return request;
    }

    /** Destroys the banner. */
    public void a() {
        adListener = null;
        request = null;
    }

    /** Loads an ad for the request. */
    public void b(e_2 request) {
        this.request = request;
        if (m_2.noFill) {
            adListener.g(new k_2("No fill"));
        } else {
            adListener.i();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
                resolveSize((int) (adSize.height * density), heightMeasureSpec));
    }
}
