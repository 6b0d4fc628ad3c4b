// Stand-in for the ad SDK (an ad service, not rebuilt): the banner view, a plain solid bar of its
// size. A load answers at once: loaded, or no fill once a test has set MobileAds.noFill.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFF9E9E9E);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdRequest getRequest() {
        return request;
    }

    public void destroy() {
        adListener = null;
        request = null;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        if (MobileAds.noFill) {
            adListener.onAdFailedToLoad(new LoadAdError("No fill"));
        } else {
            adListener.onAdLoaded();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
                resolveSize((int) (adSize.height * density), heightMeasureSpec));
    }
}
