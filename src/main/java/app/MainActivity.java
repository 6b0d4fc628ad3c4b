/*
 * Runs the start-up steps in order: the layout is set before the banner container is looked up,
 * the word load starts with mode load and direction 0, and the ads are set up with no callbacks.
 * The banner is then moved into the layout. onDestroy releases the banner that onCreate placed.
 */
package app;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import app.core.AdManager;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.DataLoader;

import com.language.learnfinnish.R;

/**
 * The launcher: loads the word data, starts the ads with the banner in its container and sets the
 * daily reminder from the settings.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppPreferences preferences = AppPreferences.getInstance(this);
        AppUtils.runLoadTask(this, DataLoader.MODE_LOAD, 0);
        AdManager adManager = AdManager.getInstance();
        adManager.initAds(this, null);
        // The banner is loaded before its view is detached; AdManagerTest shows that detaching
        // takes the view off any earlier parent, so adding it here does not fail because the view
        // already has a parent.
        adManager.loadBanner(this, null);
        ((ViewGroup) findViewById(R.id.banner_container)).addView(adManager.detachBannerView());
        if (preferences.isNotificationFrom()) {
            // The saved time is a string; Integer.parseInt throws NumberFormatException if it is
            // not a plain integer.
            AppUtils.scheduleDailyAlarm(this, Integer.parseInt(preferences.getNotificationTime()));
        } else {
            AppUtils.cancelAlarm(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the activity is torn down; AdManagerTest shows that this
        // clears the view's request.
        AdManager.getInstance().destroyBanner();
        super.onDestroy();
    }
}
