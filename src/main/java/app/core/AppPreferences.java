/*
 * Wraps the default SharedPreferences in a single shared instance with typed getters and setters
 * for settings and learning progress. Each setter writes through one shared editor and applies the
 * change immediately. Most keys carry the com.language.learnfinnish: prefix. The unprefixed keys,
 * such as goal_target, text_size and show_romanization, are only read here and fall back to the
 * defaults in their getters.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class AppPreferences {

    private static AppPreferences instance;
    /**
     * One editor created at construction is reused by every setter. Each put is followed by apply,
     * which updates memory at once and writes to disk in the background.
     */
    private final SharedPreferences.Editor editor;
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    /**
     * Created lazily on the first call without locking; later calls return the same instance and
     * ignore their context.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public void setLanguage(boolean language) {
        editor.putBoolean("com.language.learnfinnish:language", language);
        editor.apply();
    }

    public void setPremium(boolean premium) {
        editor.putBoolean("com.language.learnfinnish:premium", premium);
        editor.apply();
    }

    public void setShowConsents(boolean showConsents) {
        editor.putBoolean("com.language.learnfinnish:showconsents", showConsents);
        editor.apply();
    }

    public void setDbVersion(int dbVersion) {
        editor.putInt("com.language.learnfinnish:db_version", dbVersion);
        editor.apply();
    }

    /**
     * Returns -1 until setEau stores a value.
     */
    public int getEau() {
        return preferences.getInt("com.language.learnfinnish:eau", -1);
    }

    /**
     * True until setFirstLaunch(false) is stored.
     */
    public boolean isFirstLaunch() {
        return preferences.getBoolean("com.language.learnfinnish:f_launch", true);
    }

    /**
     * Null until setGoalComplete stores a value.
     */
    public String getGoalComplete() {
        return preferences.getString("com.language.learnfinnish:goal_complete", null);
    }

    /**
     * Appending the date string to the key gives each date its own counter, starting at 0 when
     * unset.
     */
    public int getGoalCount(String date) {
        return preferences.getInt("com.language.learnfinnish:goal_count_" + date, 0);
    }

    /**
     * Stored as a string with default "3", so callers parse the number themselves.
     */
    public String getGoalTarget() {
        return preferences.getString("goal_target", "3");
    }

    /**
     * The levels string is appended with no separator; for example, levels "12" reads key
     * com.language.learnfinnish:high_score12.
     */
    public int getHighScore(String levels) {
        return preferences.getInt("com.language.learnfinnish:high_score" + levels, 0);
    }

    public String getLangueList() {
        return preferences.getString("langue_list", "english");
    }

    public boolean isLanguage() {
        return preferences.getBoolean("com.language.learnfinnish:language", false);
    }

    public String getNativeColor() {
        return preferences.getString("native_color", "#2092be");
    }

    public boolean isNotificationFrom() {
        return preferences.getBoolean("notication_from", false);
    }

    /**
     * Kept as a string with default "60".
     */
    public String getNotificationTime() {
        return preferences.getString("notication_time", "60");
    }

    public boolean isAutoPlaySound() {
        return preferences.getBoolean("auto_play_sound", true);
    }

    public boolean isPremium() {
        return preferences.getBoolean("com.language.learnfinnish:premium", false);
    }

    public String getRomaColor() {
        return preferences.getString("roma_color", "#868686");
    }

    public boolean isShowRomanization() {
        return preferences.getBoolean("show_romanization", false);
    }

    public boolean isShowConsents() {
        return preferences.getBoolean("com.language.learnfinnish:showconsents", true);
    }

    public int getTextSize() {
        return preferences.getInt("text_size", 22);
    }

    /**
     * Returns 1 until a database copy records its version; DatabaseHelper compares this value with
     * 17 to decide whether to copy again.
     */
    public int getDbVersion() {
        return preferences.getInt("com.language.learnfinnish:db_version", 1);
    }

    public void setConsents(boolean consents) {
        editor.putBoolean("com.language.learnfinnish:consents", consents);
        editor.apply();
    }

    public void setEau(int eau) {
        editor.putInt("com.language.learnfinnish:eau", eau);
        editor.apply();
    }

    public void setFirstLaunch(boolean firstLaunch) {
        editor.putBoolean("com.language.learnfinnish:f_launch", firstLaunch);
        editor.apply();
    }

    public void setGoalComplete(String date) {
        editor.putString("com.language.learnfinnish:goal_complete", date);
        editor.apply();
    }

    public void setGoalCount(String date, int count) {
        editor.putInt("com.language.learnfinnish:goal_count_" + date, count);
        editor.apply();
    }

    public void setHighScore(String levels, int score) {
        editor.putInt("com.language.learnfinnish:high_score" + levels, score);
        editor.apply();
    }

    public void setLangueList(String langue) {
        editor.putString("langue_list", langue);
        editor.apply();
    }
}
