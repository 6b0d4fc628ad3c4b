/*
 * Static helpers shared across the app: view animation, text cleanup and fuzzy matching, share and
 * store intents, reflective lookup of translated fields on DTOs, network checks, a goal-date list
 * kept in AppPreferences, and alarm scheduling. Most methods are independent. scheduleDailyAlarm
 * and cancelAlarm must build matching PendingIntents so that one can cancel the other.
 * getRecentDates reads and rewrites goal data through AppPreferences using the day keys from
 * getTodayKey. The run methods each hand a configured DataLoader to a new background thread.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.language.learnfinnish.R;
import com.learn.language.dto.BaseData;
import com.learn.language.dto.DetailDTO;
import com.learn.language.receiver.AlarmReceiver;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppUtils {

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }


    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static void pulseView(View view, float originTextSize) {
        // Animates from the original size up to 28 and back over 200 ms. With one repeat the pulse
        // plays twice, about 400 ms in total, and on a TextView the value goes to
        // setTextSize(float), which takes sp units.
        ValueAnimator pulseAnimator = ValueAnimator.ofFloat(originTextSize, 28, originTextSize);
        pulseAnimator.setDuration(200);
        pulseAnimator.addUpdateListener(animation -> AppUtils.onPulseUpdate(view, animation));
        pulseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once after the repeat finishes and restores the normal background that
                // onPulseUpdate replaced on every frame.
                view.setBackgroundResource(R.drawable.selector_items);
            }
        });
        pulseAnimator.setRepeatCount(1);
        pulseAnimator.start();
    }

    /**
     * Called on every animation frame: it applies the current size to text views only and keeps
     * the alternate background showing while the pulse runs.
     */
    private static void onPulseUpdate(View view, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(value);
        }
        view.setBackgroundResource(R.drawable.selector_del);
    }


    /**
     * Removes each closed parenthesised part first, then the characters , . ? ! and trims only the
     * ends. For example "Hei (hello), maailma!" becomes "Hei  maailma", and the inner double space
     * stays. A "(" with no closing ")" is left in place, and a null input throws.
     */
    public static String cleanText(String input) {
        return input.replaceAll("\\([^)]*\\)", "")
                .replaceAll("[,.?!]", "")
                .trim();
    }

    public static void shareText(Context context, String word) {
        try {
            String appUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, word);
            shareIntent.setType("text/plain");

            List<Intent> targetedShareIntents = new ArrayList<>();
            // Lists every activity that accepts a plain-text send. Matching below is by substring
            // of the package name, so "gm" or "mail" also pick up any package that merely contains
            // those letters.
            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(shareIntent, 0);
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                if (packageName.contains("facebook") || packageName.contains("twitter") ||
                        packageName.contains("mail") || packageName.contains("gm") || packageName.contains("sms")) {

                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    // Matched apps get the word in the subject and the store link as the body,
                    // while the fallback intent sends only the word.
                    intent.putExtra(Intent.EXTRA_SUBJECT, word + " 9000 words and phrases");
                    intent.putExtra(Intent.EXTRA_TEXT, appUrl);
                    intent.putExtra(Intent.EXTRA_STREAM, context.getString(R.string.app_name));
                    intent.setType("text/plain");
                    intent.setPackage(packageName);
                    targetedShareIntents.add(intent);
                }
            }

            // The first matching app becomes the chooser's main intent and the rest become initial
            // entries. If no app matched, the chooser offers every app for the plain word.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.isEmpty() ? shareIntent : targetedShareIntents.remove(0), "Share");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
            context.startActivity(chooserIntent);
        } catch (Exception e) {
            // Any failure, including no activity to start, is only printed, and nothing is shared.
            e.printStackTrace();
        }
    }

    /**
     * Similarity is one minus the edit distance divided by the longer length, needing at least
     * 0.70. For "kissa" and "kisa" the distance is 1 and the ratio is 4/5 = 0.8, so the result is
     * true. The distance ignores case, but the lengths come from the original strings. Two empty
     * strings give false.
     */
    public static boolean isSimilar(String word1, String word2) {
        String longer = word1;
        String shorter = word2;
        if (word1.length() < word2.length()) {
            longer = word2;
            shorter = word1;
        }
        int longerLength = longer.length();
        if (longerLength == 0) {
            return false;
        } else {
            double ratio = (longerLength - levenshteinDistance(longer, shorter)) / (double) longerLength;
            return ratio >= 0.70;
        }
    }

    /**
     * Computes the edit distance with one reused row: costs[j] holds the distance from the
     * previous prefix of s1 to the first j chars of s2, and lastValue carries the cell being built
     * in the current row. Memory is O(length of s2). For "kissa" and "kisa" the result is 1.
     */
    private static int levenshteinDistance(String s1, String s2) {
        s1 = s1.toLowerCase();
        s2 = s2.toLowerCase();

        int[] costs = new int[s2.length() + 1];
        for (int i = 0; i <= s1.length(); i++) {
            int lastValue = i;
            for (int j = 0; j <= s2.length(); j++) {
                if (i == 0) {
                    costs[j] = j;
                } else if (j > 0) {
                    int newValue = costs[j - 1];
                    if (s1.charAt(i - 1) != s2.charAt(j - 1)) {
                        newValue = Math.min(Math.min(newValue, lastValue), costs[j]) + 1;
                    }
                    // Writes the finished value one cell behind, because costs[j] must still hold
                    // the previous row's value when it is read as the deletion cost at this step.
                    costs[j - 1] = lastValue;
                    lastValue = newValue;
                }
            }
            if (i > 0) {
                // Stores the last cell of the row, which the inner loop never writes back because
                // each write lags one position behind.
                costs[s2.length()] = lastValue;
            }
        }
        return costs[s2.length()];
    }


    /**
     * Tries the store app's own URI scheme first and falls back to the web search page only when
     * no activity can handle that scheme.
     */
    public static void openDeveloperPage(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub: SampleStudio")));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/search?q=pub: SampleStudio")));
        }
    }

    /**
     * Same fallback as openDeveloperPage, but for a single app's detail page given by its package
     * name.
     */
    public static void openStoreApp(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    /**
     * Joins the values as text, so (3, 10) gives "3/10". The values are not reduced, and a zero
     * denominator is allowed.
     */
    public static String formatFraction(int num, int denom) {
        return num + "/" + denom;
    }

    public static void cancelAlarm(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, AlarmReceiver.class);
        // The receiver, request code 0 and flags must match scheduleDailyAlarm exactly, so that
        // this PendingIntent counts as equal and cancel() removes that alarm.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT | 2 :
                PendingIntent.FLAG_UPDATE_CURRENT | 2;
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, flag);

        if (manager != null) {
            try {
                manager.cancel(operation);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the negation of isBlankOrNull; the result depends only on text.
     */
    public static boolean isNotBlankText(boolean checkNull, String text) {
        return !isBlankOrNull(text);
    }

    /**
     * Returns the builder without showing it, so the caller can add buttons before create or show.
     */
    public static AlertDialog.Builder createSingleChoiceDialog(Context context, String title, CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        builder.setTitle(title);
        builder.setSingleChoiceItems(items, checkedItem, listener);
        return builder;
    }

    /**
     * Reads a field by name from the DTO's runtime class. Inherited fields are not found, because
     * getDeclaredField sees only that class's own fields. A missing, non-String or inaccessible
     * field is printed and leaves defaultValue in place. A null outcome becomes "", and any other
     * value is trimmed.
     */
    public static String getFieldValue(String fieldName, String defaultValue, BaseData dto) {
        Class<?> clazz = dto.getClass();
        String value = defaultValue;
        try {
            Field field = clazz.getDeclaredField(fieldName);
            value = (String) field.get(dto);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value == null ? "" : value.trim();
    }

    public static String getLocalizedText(String lang, DetailDTO dto, boolean isTitle) {
        // The english field is the fallback when the language field cannot be read.
        return getTranslation(lang, dto.english, dto, isTitle);
    }

    private static String getTranslation(String language, String defaultValue, DetailDTO dto, boolean isTitle) {
        boolean isTranslatedField = "finnish".equals(language)
                || "hungarian".equals(language)
                || "italian".equals(language)
                || "norwegian".equals(language)
                || "polish".equals(language)
                || "portuguese".equals(language)
                || "romanian".equals(language)
                || "turkish".equals(language)
                || "vietnamese".equals(language);
        // For the nine listed languages, non-title text comes from a field with "1" appended:
        // "finnish" with isTitle false reads finnish1, and with isTitle true it reads finnish.
        // Every other language always reads the field named exactly as the language.
        String fieldName = (!isTitle && isTranslatedField) ? language + "1" : language;
        return getFieldValue(fieldName, defaultValue, dto);
    }

    public static String getTodayKey() {
        Calendar c = Calendar.getInstance();
        // Produces six digits, two each for year, month and day. Locale.US keeps them ASCII, so
        // getRecentDates can parse them with Long.parseLong and compare them numerically.
        SimpleDateFormat mdformat = new SimpleDateFormat("yyMMdd", Locale.US);
        return mdformat.format(c.getTime());
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Below Android R the context is cast to Activity, so passing any other kind of context
        // throws there.
        Display defaultDisplay = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ?
                context.getDisplay() :
                ((Activity) context).getWindowManager().getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * The stored value is a comma-separated list of day keys. If the list is absent, the result is
     * today's key, or null when expiredOnly is set. If today is missing, the stored list is
     * returned, with ",today" appended unless expiredOnly is set. If today is present, expiredOnly
     * has no effect.
     */
    public static String getRecentDates(Context context, boolean expiredOnly) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        String goalComplete = preferences.getGoalComplete();
        String today = AppUtils.getTodayKey();
        if (goalComplete == null) {
            if (!expiredOnly) {
                return today;
            }
            return null;
        }
        StringBuilder data = new StringBuilder();
        // This is a substring test on the joined string, not a test of each element.
        if (!goalComplete.contains(today)) {
            data.append(goalComplete);
            if (!expiredOnly) {
                data.append(",");
                data.append(today);
            }
        } else {
            String[] dates = goalComplete.split(",");
            long recentDate = Long.parseLong(AppUtils.getTodayKey());
            for (String date : dates) {
                long value = Long.parseLong(date);
                // Keeps dates up to and including today. A later date gets its goal count reset to
                // 0 in preferences and is left out of the result.
                if (recentDate >= value) {
                    data.append(date).append(",");
                } else {
                    preferences.setGoalCount(date, 0);
                }
            }
            // remove last comma
            data.deleteCharAt(data.length() - 1);
        }
        return data.toString();
    }

    /**
     * Linear search by id that returns the first matching position, or -1 when nothing matches. A
     * failure such as a null list is printed and also gives -1.
     */
    public static int indexOfId(ArrayList<DetailDTO> detailDTOs, int id) {
        try {
            for (int i = 0; i < detailDTOs.size(); i++) {
                DetailDTO dto = detailDTOs.get(i);
                if (id == dto.id) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * The literal text "null" counts as empty as well as null and "".
     */
    public static boolean isNullOrEmpty(String input) {
        boolean isEmpty = true;
        try {
            if (input != null && !"".equals(input) && !"null".equals(input)) {
                isEmpty = false;
            }
        } catch (Exception e) {

        }
        return isEmpty;
    }

    /**
     * Also treats a single space as blank, but "  " or a tab is not blank.
     */
    public static boolean isBlankOrNull(String input) {
        boolean isEmpty = true;
        try {
            if (input != null && !"".equals(input) && !" ".equals(input) && !"null".equals(input)) {
                isEmpty = false;
            }
        } catch (Exception e) {

        }
        return isEmpty;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork was added in Android M. Only the four listed transports
        // count as connected, so a VPN-only or other transport returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                boolean isConnected = false;
                NetworkCapabilities nc = cm.getNetworkCapabilities(network);
                if (nc != null) {
                    isConnected = nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
                }
                return isConnected;
            }
            return false;
        } else {
            // Below M only the older NetworkInfo API is available, and any connected active
            // network counts regardless of its transport.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
    }

    /**
     * Each call creates its own single-thread executor. shutdown() lets the queued loader finish
     * and then lets the thread end. Loaders from separate calls run on separate threads with no
     * ordering between them.
     */
    public static void runLoadTask(Context context, int mode, int direction) {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        DataLoader dataLoader = new DataLoader(context);
        dataLoader.setMode(mode);
        dataLoader.setValue(direction);
        executor.execute(dataLoader);
        executor.shutdown();
    }

    public static void runUpdateTask(Context context, int mode, String word, int value) {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        DataLoader dataLoader = new DataLoader(context);
        dataLoader.setMode(mode);
        dataLoader.setText(word);
        dataLoader.setValue(value);
        executor.execute(dataLoader);
        executor.shutdown();
    }

    public static void runTaskWithCallback(Context context, LoadCallback loadCallback, int mode, int direction) {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        // Unlike the other run methods, this one passes the application context rather than the
        // context it was given.
        DataLoader dataLoader = new DataLoader(context.getApplicationContext());
        dataLoader.setMode(mode);
        dataLoader.setValue(direction);
        dataLoader.setCallback(loadCallback);
        executor.execute(dataLoader);
        executor.shutdown();
    }

    public static void runSearchTask(Context context, int mode, String query) {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        DataLoader dataLoader = new DataLoader(context);
        dataLoader.setMode(mode);
        // A query that isNullOrEmpty rejects, including the text "null", leaves the loader's text
        // unset.
        if (!isNullOrEmpty(query)) {
            dataLoader.setText(query);
        }
        executor.execute(dataLoader);
        executor.shutdown();
    }

    /**
     * Sets the first trigger to 07:00 today and keeps the current seconds and milliseconds. If
     * that time has already passed, AlarmManager fires the alarm at once and then repeats it. A
     * PendingIntent equal to an earlier one replaces that alarm, so repeated calls do not add
     * alarms.
     */
    public static void scheduleDailyAlarm(Context context, int intervalMins) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT | 2 :
                PendingIntent.FLAG_UPDATE_CURRENT | 2;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flag);

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 0);

        if (manager != null) {
            manager.setRepeating(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    intervalMins * 60000L,
                    pendingIntent);
        }
    }
}
