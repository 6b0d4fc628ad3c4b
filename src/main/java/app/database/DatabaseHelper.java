/*
 * Ships a prebuilt SQLite database in the app's assets and copies it into the databases directory.
 * An existing copy is replaced when the version recorded in AppPreferences differs from 17. open()
 * runs prepareDatabase and then openDatabase, and the caller closes the returned helper. Reads of
 * the detail table go through queryDetails, which maps each row to a DetailDTO, and favorites are
 * changed with updateFavorite. onCreate and onUpgrade do nothing because the schema comes from the
 * asset file.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import app.core.AppPreferences;

import com.learn.language.dto.DetailDTO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "learnfinnish.sqlite";
    /**
     * The version passed to SQLiteOpenHelper; the asset's own version is tracked separately in
     * preferences as 17.
     */
    private static final int DATABASE_VERSION = 1;
    private final AppPreferences prefs;
    private final Context context;
    private final String databasePath;
    /**
     * Set by openDatabase; the queries and updateFavorite depend on it, so open() must have run
     * first.
     */
    private SQLiteDatabase database;

    /**
     * Package-private; callers outside the package get instances through open().
     */
    DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // The directory for the copied file; it ends in a slash so DATABASE_NAME can be appended
        // directly.
        databasePath = Build.VERSION.SDK_INT >= 4.2 ? context.getApplicationInfo().dataDir + "/databases/" : "/data/data/" + context.getPackageName() + "/databases/";
        this.context = context;
        prefs = AppPreferences.getInstance(context);
    }

    /**
     * Copies the bundled database when it is missing or outdated and opens it; close it after use.
     */
    public static DatabaseHelper open(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.prepareDatabase();
        helper.openDatabase();
        return helper;
    }

    /**
     * Checks only that the file exists, not its content or version.
     */
    private boolean databaseExists() {
        File dbFile = new File(databasePath + DATABASE_NAME);
        return dbFile.exists();
    }

    /**
     * Streams the asset byte for byte over the target path in 1 KB chunks; both streams close
     * either way, and the version is recorded only after a copy without an exception.
     */
    private void copyDatabaseFromAssets() throws IOException {
        String outFileName = databasePath + DATABASE_NAME;
        try (InputStream myInput = context.getAssets().open(DATABASE_NAME);
             OutputStream myOutput = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0)
                myOutput.write(buffer, 0, length);
            myOutput.flush();
        }
        // version of the database bundled in the assets
        prefs.setDbVersion(17);
    }

    /**
     * Closes the handle from openDatabase as well as any handle the base helper holds.
     */
    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * An existing copy with a stored version other than 17 is deleted first, so the missing-file
     * branch then copies the asset again. For example, the default stored version 1 with an
     * existing file triggers a recopy.
     */
    void prepareDatabase() {
        if (databaseExists() && 17 != prefs.getDbVersion()) {
            boolean deleted = context.getDatabasePath(DATABASE_NAME).delete();
            if (!deleted) {
                Log.w("DataBaseHelper", "Unable to update database");
            }
        }
        if (!databaseExists()) {
            // Opening and closing through the base helper creates the databases directory and a
            // file, which the copy then overwrites.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabaseFromAssets();
                Log.e("DataBaseHelper", "createDatabase database created");
            } catch (Exception e) {
                // A partial copy is removed rather than opened, and the next call copies again.
                new File(databasePath + DATABASE_NAME).delete();
                throw new RuntimeException("Unable to copy database", e);
            }
        }
    }

    void openDatabase() {
        // Opens the file at the same path the copy wrote to.
        database = SQLiteDatabase.openDatabase(databasePath + DATABASE_NAME, null, SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    /**
     * All rows by id, ascending for direction 0 and descending otherwise.
     */
    public ArrayList<DetailDTO> loadDetails(int direction) {
        return queryDetails(null, null, direction == 0 ? "id ASC" : "id DESC");
    }

    /**
     * Rows whose finnish or english text contains the given text; null gives all rows.
     */
    public ArrayList<DetailDTO> searchDetails(String text) {
        // Wrapping the text in % gives substring matching; for example, "talo" becomes %talo%. Any
        // % or _ inside the text also acts as a wildcard, and SQLite's LIKE ignores ASCII case by
        // default.
        String pattern = "%" + (text == null ? "" : text) + "%";
        return queryDetails("finnish LIKE ? OR english LIKE ?", new String[]{pattern, pattern}, "id ASC");
    }

    /**
     * Sets favorite on every row whose finnish text equals word exactly; with no match, nothing
     * changes.
     */
    public void updateFavorite(String word, int value) {
        ContentValues values = new ContentValues();
        values.put("favorite", value);
        database.update("detail", values, "finnish = ?", new String[]{word});
    }

    /**
     * Returns every row when selection is null. Column indexes are looked up for each row, and a
     * missing column throws. The cursor closes through try-with-resources even if mapping fails.
     */
    private ArrayList<DetailDTO> queryDetails(String selection, String[] selectionArgs, String orderBy) {
        ArrayList<DetailDTO> dtos = new ArrayList<>();
        try (Cursor cursor = database.query("detail", null, selection, selectionArgs, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                DetailDTO dto = new DetailDTO();
                dto.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                dto.english = cursor.getString(cursor.getColumnIndexOrThrow("english"));
                dto.finnish = cursor.getString(cursor.getColumnIndexOrThrow("finnish"));
                dto.favorite = cursor.getInt(cursor.getColumnIndexOrThrow("favorite"));
                dtos.add(dto);
            }
        }
        return dtos;
    }
}
