/*
 * Launches the real MainActivity under Robolectric and checks its start-up effects: the banner
 * view in its container, the word rows loaded from a copied database file, and the reminder alarm
 * following the saved switch. The start helper resets the cached preferences, writes the switch,
 * runs the activity's full lifecycle, and then polls until DataLoader.getData() returns a new
 * list.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;

import app.core.AppPreferences;
import app.core.DataLoader;

import com.google.android.gms.ads.AdView;
import com.language.learnfinnish.R;
import com.learn.language.dto.DetailDTO;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts MainActivity with the reminder switched on or off and waits for its word data. */
    private MainActivity start(boolean notifications) throws Exception {
        // Nulls AppPreferences' static field instance through reflection, so an object cached by
        // an earlier start is not reused after the switch is rewritten.
        Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // commit() writes at once, so onCreate reads the new switch value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("notication_from", notifications).commit();
        ArrayList<DetailDTO> before = DataLoader.getData();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to 500 × 20 ms = 10 s for the load started in onCreate to store a new list.
        // assertNotSame then fails if it never did.
        for (int i = 0; i < 500 && DataLoader.getData() == before; i++) {
            Thread.sleep(20);
        }
        assertNotSame(before, DataLoader.getData());
        return activity;
    }

    @Test
    public void startShowsTheBannerLoadsTheWordsAndSetsTheReminder() throws Exception {
        MainActivity activity = start(false);
        // With the switch off, onCreate cancels the alarm instead of scheduling one, so no alarm
        // is pending.
        assertNull(shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        // A second start in the same test with the switch on, so the checks below follow an
        // earlier cancel.
        activity = start(true);
        ViewGroup container = activity.findViewById(R.id.banner_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertTrue(context.getDatabasePath("learnfinnish.sqlite").exists());
        assertEquals(10, DataLoader.getData().size());
        // The scheduled alarm repeats every 60 × 60000 = 3,600,000 ms.
        assertEquals(60 * 60000L, shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().interval);
    }
}
