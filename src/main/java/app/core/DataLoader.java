package app.core;

import android.content.Context;

import app.database.DatabaseHelper;

import com.learn.language.dto.DetailDTO;

import java.util.ArrayList;

/**
 * Runs one load, search or update against the bundled database. Load and search keep their rows
 * for getData(), and the callback, when set, is told once they are there.
 */
public class DataLoader implements Runnable {

    public static final int MODE_LOAD = 0;
    public static final int MODE_SEARCH = 1;
    public static final int MODE_UPDATE = 2;
    /**
     * Static and volatile: every loader writes the same slot, the last run wins, and any thread
     * can read it.
     */
    private static volatile ArrayList<DetailDTO> data;
    private final Context context;
    private LoadCallback callback;
    private int mode;
    private String text;
    private int value;

    public DataLoader(Context context) {
        this.context = context;
    }

    public static ArrayList<DetailDTO> getData() {
        return data;
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The direction for a load, the favorite flag for an update.
     */
    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public void run() {
        // Each run opens and closes its own helper, even when the query throws.
        DatabaseHelper helper = DatabaseHelper.open(context);
        try {
            if (mode == MODE_UPDATE) {
                helper.updateFavorite(text, value);
            } else {
                // Any mode other than search or update loads, with value as the direction; an
                // update leaves data as it was.
                data = mode == MODE_SEARCH ? helper.searchDetails(text) : helper.loadDetails(value);
            }
        } finally {
            helper.close();
        }
        // Runs after close and for every mode, updates included.
        if (callback != null) {
            callback.onLoaded();
        }
    }
}
