/*
 * A shared AdManager instance holds at most one loaded interstitial and one banner view, and every
 * request for either ad type is built from the stored consent status. initAds registers test
 * devices, initializes the Mobile Ads SDK and preloads an interstitial when a network is
 * available. showInterstitialIfReady shows that ad if it is loaded; otherwise it starts a load and
 * reports the ad as closed straight away. Dismissing an ad clears it and starts a reload.
 * loadBanner builds the banner once, detachBannerView moves it between layouts, and destroyBanner
 * tears it down.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.language.learnfinnish.R;

import java.util.Arrays;
import java.util.List;

public class AdManager {

    private static AdManager instance;
    private InterstitialAd interstitialAd;
    private AdView bannerView;

    /**
     * With a stored consent status of non-personalized, the request gets the AdMob extras bundle
     * with npa=1, which asks for non-personalized ads. Any other status yields a plain request.
     */
    private AdRequest buildAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        ConsentInformation cInformation = ConsentInformation.getInstance(context);
        if (cInformation.getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    /**
     * The adaptive banner API takes its width in dp, so the screen width in pixels is divided by
     * the density. For example, 1080 px at density 2.75 gives (int) 392.7 = 392 dp. The SDK then
     * picks the height for the current orientation.
     */
    private AdSize getAdSize(Context context) {
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(context);
        float density = displayMetrics.density;
        int adWidthPixels = displayMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(context, adWidth);
    }

    /**
     * Created lazily without locking; the loaded interstitial and banner are shared with every
     * caller through this instance.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Passed to MobileAds.initialize as the completion listener; it ignores the status.
     */
    private static void onInitializationComplete(InitializationStatus status) {
    }

    /**
     * Nothing happens while an interstitial is held, because the field is set only when a load
     * completes. The callback hears only of failure; success is seen by polling
     * canShowInterstitial.
     */
    private void loadInterstitial(Context context, AdLoadFailedCallback alfCallback) {
        if (interstitialAd == null) {
            String id = context.getString(R.string.interstitial_unit_id);
            InterstitialAd.load(context, id, buildAdRequest(context), new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    System.out.println("loadAds onAdFailedToLoad");
                    interstitialAd = null;
                    if (alfCallback != null) {
                        alfCallback.onFailed();
                    }
                }

                @Override
                public void onAdLoaded(InterstitialAd loadedAd) {
                    System.out.println("loadAds onAdLoaded");
                    // Storing the ad here is what makes canShowInterstitial return true.
                    interstitialAd = loadedAd;
                }
            });
        }
    }

    /**
     * True from a successful load until the ad is dismissed or fails to show.
     */
    public boolean canShowInterstitial() {
        System.out.println("canShowInterstitialAd " + interstitialAd);
        return interstitialAd != null;
    }

    /**
     * The banner is removed from its parent before it is destroyed. The field is cleared in every
     * case, so the next loadBanner builds a fresh view.
     */
    public void destroyBanner() {
        if (bannerView != null) {
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            bannerView.destroy();
        }
        bannerView = null;
    }

    /**
     * Unhooks the banner from its current parent without destroying it and returns the same view
     * for the caller to add elsewhere. Requires that loadBanner has created a banner.
     */
    public AdView detachBannerView() {
        ViewParent parent = bannerView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(bannerView);
        }
        return bannerView;
    }

    /**
     * Builds and requests the banner only while none exists; later calls neither reload it nor
     * invoke the callback. The view fills the parent's width, wraps its height and gets 17f as its
     * LinearLayout weight.
     */
    public void loadBanner(Context context, BannerCallback callback) {
        if (bannerView == null) {
            LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 17f);
            bannerView = new AdView(context);
            bannerView.setLayoutParams(lpView);
            bannerView.setAdSize(getAdSize(context));
            bannerView.setAdUnitId(context.getString(R.string.banner_unit_id));
            AdRequest adRequest = buildAdRequest(context);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    if (callback != null) {
                        callback.onFailed();
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (callback != null) {
                        callback.onLoaded();
                    }
                }
            };
            // The listener is set before loadAd so the load outcome reaches the callback.
            bannerView.setAdListener(adListener);
            bannerView.loadAd(adRequest);
        }
    }

    /**
     * The SDK is initialized on every call. Offline, no interstitial load is attempted and the
     * callback is never invoked.
     */
    public void initAds(Context context, AdLoadFailedCallback callback) {
        List<String> testDeviceIds = Arrays.asList(
                "B3EEABB8EE11C2BE770B684D95219ECB",
                "EE542AF7FF4B2C8FDB8049C8DB5F0B11",
                "B7B2D795B541FD0D0C77332146D0B4A2");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // The configuration is set before initialize so it applies from the first request.
        MobileAds.setRequestConfiguration(configuration);
        MobileAds.initialize(context, AdManager::onInitializationComplete);
        if (AppUtils.isNetworkAvailable(context)) {
            loadInterstitial(context, callback);
        }
    }

    /**
     * Expects a loaded interstitial, as checked by showInterstitialIfReady. A dismissed ad is
     * cleared and a replacement load begins. An ad that fails to show is cleared without a reload,
     * so the next showInterstitialIfReady call starts one.
     */
    public void showInterstitial(Activity activity, AdClosedCallback callback) {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before the callback runs, so a handler that asks canShowInterstitial
                // sees false.
                interstitialAd = null;
                if (callback != null) {
                    callback.onClosed();
                }
                loadInterstitial(activity, null);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                interstitialAd = null;
                if (callback != null) {
                    callback.onClosed();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        });
        interstitialAd.show(activity);
    }

    /**
     * Lets the caller continue the same way whether or not an ad appears. With no ad loaded, it
     * starts a load for next time and reports closed at once; on this path callback must be
     * non-null.
     */
    public void showInterstitialIfReady(Activity activity, AdClosedCallback callback) {
        if (canShowInterstitial()) {
            showInterstitial(activity, callback);
        } else {
            loadInterstitial(activity, null);
            callback.onClosed();
        }
    }
}
