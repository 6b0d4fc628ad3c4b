/*
 * Drives the shared AdManager singleton through banner, interstitial, no-fill and consent cases.
 * The AdView and MobileAds classes here answer each load synchronously, so callbacks have already
 * run when a call returns. The static MobileAds.noFill flag turns every load into a no-fill
 * failure. AdManager and ConsentInformation keep their state across tests, so @Before resets both
 * before each test.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final AdManager ads = AdManager.getInstance();
    /**
     * Records the callbacks in the order they fire, so a test can assert exactly which ones ran.
     */
    private final List<String> events = new ArrayList<>();
    private final BannerCallback banner = new BannerCallback() {
        @Override
        public void onLoaded() {
            events.add("banner loaded");
        }

        @Override
        public void onFailed() {
            events.add("banner failed");
        }
    };
    private Activity activity;

    @Before
    public void dropWhatAnotherTestLoaded() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Drops any banner an earlier test left loaded.
        ads.destroyBanner();
        MobileAds.noFill = true;
        // The interstitial test shows that showing one preloads the next. With noFill set, that
        // preload fails, so no interstitial stays ready afterwards.
        ads.showInterstitialIfReady(activity, () -> { });
        MobileAds.noFill = false;
        // Consent is also a process-wide singleton; resetting it to UNKNOWN stops NON_PERSONALIZED
        // from leaking out of the npa test.
        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.UNKNOWN);
        // Marks the active network as Wi-Fi, the state in which AppUtils.isNetworkAvailable
        // returns true.
        AppUtilsTest.connectWifi(activity);
    }

    @Test
    public void bannerLoadsDetachesAndIsDestroyed() {
        ads.loadBanner(activity, banner);
        // The callback has already fired when loadBanner returns, because the load answers
        // synchronously.
        assertEquals(List.of("banner loaded"), events);
        AdView view = ads.detachBannerView();
        FrameLayout container = new FrameLayout(activity);
        container.addView(view);
        // Detaching again while the view sits in the first container must pull it out of that
        // parent; otherwise this addView would throw, because a view has only one parent.
        new FrameLayout(activity).addView(ads.detachBannerView());
        assertEquals(0, container.getChildCount());
        // destroyBanner removes the view from its parent and clears its request.
        ads.destroyBanner();
        assertNull(view.getParent());
        assertNull(view.getRequest());
        // A load after destroy must build a fresh AdView, not reuse the destroyed one.
        ads.loadBanner(activity, null);
        AdView detached = ads.detachBannerView();
        assertNotSame(view, detached);
        ads.destroyBanner();
        assertNull(detached.getRequest());
    }

    @Test
    public void interstitialShowsClosesAndPreloadsTheNext() {
        // initAds preloads an interstitial, so it can be shown straight away. After the close
        // callback, a new one is ready again.
        ads.initAds(activity, () -> events.add("interstitial failed"));
        assertTrue(ads.canShowInterstitial());
        ads.showInterstitialIfReady(activity, () -> events.add("closed"));
        assertEquals(List.of("closed"), events);
        assertTrue(ads.canShowInterstitial());
    }

    @Test
    public void noFillCallsOnFailed() {
        // noFill makes both loads fail synchronously. The expected list also fixes the order: the
        // interstitial failure comes before the banner's.
        MobileAds.noFill = true;
        ads.initAds(activity, () -> events.add("interstitial failed"));
        ads.loadBanner(activity, banner);
        MobileAds.noFill = false;
        assertEquals(List.of("interstitial failed", "banner failed"), events);
    }

    @Test
    public void nonPersonalizedConsentAsksForNpa() {
        ads.loadBanner(activity, null);
        // Under UNKNOWN consent no AdMob extras are attached; under NON_PERSONALIZED the request
        // carries npa set to "1".
        assertNull(ads.detachBannerView().getRequest().getNetworkExtrasBundle(AdMobAdapter.class));
        // Destroys the banner so the next loadBanner builds a new request.
        ads.destroyBanner();
        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        ads.loadBanner(activity, null);
        assertEquals("1", ads.detachBannerView().getRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }
}
