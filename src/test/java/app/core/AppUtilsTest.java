/*
 * Exercises AppUtils helpers under Robolectric: goal dates, loose answer matching, field lookup by
 * name, sharing and store links through resolved intents, a single-choice dialog, a timed
 * background pulse and the Wi-Fi check. Two helpers set up the fake device state. connectWifi
 * marks the active network as Wi-Fi and is reused by AdManagerTest. answer registers an activity
 * so the package manager resolves a given intent.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.language.learnfinnish.R;
import com.learn.language.dto.DetailDTO;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * JUnit builds a new test object for each test, so every test gets a freshly set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Package-private so AdManagerTest can reuse it. It gives the active network Wi-Fi
     * capabilities.
     */
    static void connectWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    /**
     * Without a registered ResolveInfo the package manager resolves nothing for the intent. This
     * makes the intent resolve to an activity in packageName.
     */
    private void answer(Intent intent, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void recentDatesAppendTodayAndDropFutureDates() {
        AppPreferences preferences = AppPreferences.getInstance(activity);
        // Takes today's key from AppUtils, so the expected strings do not depend on the day the
        // test runs.
        String today = AppUtils.getTodayKey();
        // With one past key stored, getRecentDates appends today's key after it: "200101," +
        // today.
        preferences.setGoalComplete("200101");
        assertEquals("200101," + today, AppUtils.getRecentDates(activity, false));
        // Adds the later key 991231 with a count of 2. getRecentDates drops it from the list and
        // resets its goal count to 0.
        preferences.setGoalComplete("200101," + today + ",991231");
        preferences.setGoalCount("991231", 2);
        assertEquals("200101," + today, AppUtils.getRecentDates(activity, false));
        assertEquals(0, preferences.getGoalCount("991231"));
    }

    @Test
    public void answersAreCheckedLoosely() {
        // cleanText drops the trailing "!" and the bracketed note: "Hyvää huomenta! (aamulla)"
        // becomes "Hyvää huomenta".
        assertEquals("Hyvää huomenta", AppUtils.cleanText("Hyvää huomenta! (aamulla)"));
        // isSimilar ignores case and accepts one extra letter (Kiitos vs kiitoos). It rejects
        // unrelated words, and it is false for two empty strings.
        assertTrue(AppUtils.isSimilar("Kiitos", "kiitoos"));
        assertFalse(AppUtils.isSimilar("kiitos", "talo"));
        assertFalse(AppUtils.isSimilar("", ""));
        // The literal text null counts as empty.
        assertTrue(AppUtils.isNullOrEmpty("null"));
        assertTrue(AppUtils.isBlankOrNull(" "));
        assertFalse(AppUtils.isBlankOrNull("  "));
        assertTrue(AppUtils.isNotBlankText(true, "hei"));
        assertEquals("3/10", AppUtils.formatFraction(3, 10));
        DetailDTO dto = new DetailDTO();
        dto.id = 9;
        // indexOfId returns the position of the DTO with the given id, 1 here, or -1 when none
        // matches. The first DTO keeps the default id 0.
        ArrayList<DetailDTO> dtos = new ArrayList<>(List.of(new DetailDTO(), dto));
        assertEquals(1, AppUtils.indexOfId(dtos, 9));
        assertEquals(-1, AppUtils.indexOfId(dtos, 4));
    }

    @Test
    public void localizedTextReadsTheLanguageField() {
        DetailDTO dto = new DetailDTO();
        dto.english = "Thank you";
        dto.finnish = " Kiitos ";
        // getLocalizedText reads the field named by the language code and trims it, so " Kiitos "
        // becomes "Kiitos". For a code with no matching field, such as german, it falls back to
        // the english text.
        assertEquals("Thank you", AppUtils.getLocalizedText("english", dto, true));
        assertEquals("Kiitos", AppUtils.getLocalizedText("finnish", dto, true));
        assertEquals("Thank you", AppUtils.getLocalizedText("german", dto, true));
    }

    @Test
    public void shareSendsTheStoreLinkToAMatchingApp() {
        // With no app registered for text/plain, shareText still starts a chooser. The chooser's
        // EXTRA_INTENT carries the text that was passed in.
        AppUtils.shareText(activity, "kiitos");
        assertEquals("kiitos", shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getStringExtra(Intent.EXTRA_TEXT));
        // Once an app answers ACTION_SEND with text/plain, the wrapped intent targets that package
        // and carries the store link instead of the passed text.
        answer(new Intent(Intent.ACTION_SEND).setType("text/plain"), "com.example.mail");
        AppUtils.shareText(activity, "kiitos");
        Intent target = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.mail", target.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.language.learnfinnish",
                target.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storeLinkFallsBackToTheWeb() {
        // checkActivities(true) makes startActivity fail for intents that nothing resolves, so the
        // fallback to the web link can be seen.
        shadowOf(activity.getApplication()).checkActivities(true);
        // At first only the http link resolves, so openStoreApp starts it. After the market: link
        // resolves as well, that one is started.
        answer(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=fi.sanat")), "browser");
        AppUtils.openStoreApp(activity, "fi.sanat");
        assertEquals("http", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        answer(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=fi.sanat")), "store");
        AppUtils.openStoreApp(activity, "fi.sanat");
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void singleChoiceDialogShowsItemsAndReportsTheClick() {
        int[] clicked = {-1};
        // Item 1 is preselected, and the listener records the position of the clicked item.
        AlertDialog dialog = AppUtils.createSingleChoiceDialog(activity, "Level", new CharSequence[]{"Helppo", "Vaikea"}, 1,
                (d, which) -> clicked[0] = which).show();
        ListView list = dialog.getListView();
        assertEquals("Vaikea", list.getAdapter().getItem(1));
        assertEquals(1, list.getCheckedItemPosition());
        // Clicking row 0 must reach the listener with which set to 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(0, clicked[0]);
    }

    @Test
    public void pulseShowsTheWrongColourThenTheItemBackground() {
        TextView view = new TextView(activity);
        // pulseView sets selector_del at once and switches to selector_items after a delay of no
        // more than one second.
        AppUtils.pulseView(view, 16f);
        assertEquals(R.drawable.selector_del, shadowOf(view.getBackground()).getCreatedFromResId());
        // Advances the paused main looper by one second, so the delayed background change runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.selector_items, shadowOf(view.getBackground()).getCreatedFromResId());
    }

    @Test
    public void networkIsAvailableOnWifiOnly() {
        connectWifi(activity);
        assertTrue(AppUtils.isNetworkAvailable(activity));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network info cleared, the check reports no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(AppUtils.isNetworkAvailable(activity));
    }
}
