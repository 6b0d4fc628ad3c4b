/*
 * Runs the real DataLoader against the bundled database through AppUtils' task helpers and reads
 * each result from the static DataLoader.getData(). A load waits on a latch that the loader's
 * callback counts down. A search has no callback, so it waits by polling until getData() returns a
 * different list. The tests cover row order in each direction, search in both languages, favorite
 * updates, and when the database file is copied.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.learn.language.dto.DetailDTO;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private ArrayList<DetailDTO> load(int direction) throws InterruptedException {
        CountDownLatch loaded = new CountDownLatch(1);
        AppUtils.runTaskWithCallback(context, loaded::countDown, DataLoader.MODE_LOAD, direction);
        // Waits up to 10 seconds. The callback runs only after the rows are stored, so getData()
        // returns this load's rows.
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        return DataLoader.getData();
    }

    private ArrayList<DetailDTO> search(String query) throws InterruptedException {
        ArrayList<DetailDTO> before = DataLoader.getData();
        AppUtils.runSearchTask(context, DataLoader.MODE_SEARCH, query);
        // Polls up to 500 × 20 ms = 10 s until getData() stops returning the previous list
        // reference. assertNotSame fails if the search never stored one.
        for (int i = 0; i < 500 && DataLoader.getData() == before; i++) {
            Thread.sleep(20);
        }
        assertNotSame(before, DataLoader.getData());
        return DataLoader.getData();
    }

    @Test
    public void loadGivesTheRowsInIdOrderEitherWay() throws Exception {
        ArrayList<DetailDTO> rows = load(0);
        assertEquals(10, rows.size());
        assertEquals("Hei", rows.get(0).finnish);
        // Direction 0 starts at id 1 (Hei); direction 1 starts from id 10, the last of the 10
        // rows.
        assertEquals(10, load(1).get(0).id);
    }

    @Test
    public void searchMatchesEitherLanguage() throws Exception {
        // Search matches substrings in either language. iito finds Kiitos, and ous matches the
        // English text of the Talo row. An empty query returns all 10 rows, and xyz returns none.
        assertEquals("Kiitos", search("iito").get(0).finnish);
        assertEquals("Talo", search("ous").get(0).finnish);
        assertEquals(10, search("").size());
        assertEquals(0, search("xyz").size());
    }

    @Test
    public void updateSetsTheFavorite() throws Exception {
        assertEquals(0, load(0).get(1).favorite);
        // The update runs without a callback, so the loop reloads, up to 100 times, until row 1
        // (Kiitos) shows the new flag.
        AppUtils.runUpdateTask(context, DataLoader.MODE_UPDATE, "Kiitos", 1);
        for (int i = 0; i < 100 && load(0).get(1).favorite == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, load(0).get(1).favorite);
        // Only the named row changes; row 0 keeps favorite 0.
        assertEquals(0, load(0).get(0).favorite);
    }

    @Test
    public void databaseIsCopiedOnFirstUseAndWhenOutdated() throws Exception {
        File copy = context.getDatabasePath("learnfinnish.sqlite");
        // The copy must not exist before the first load. The first load creates it and records
        // version 17.
        assertFalse(copy.exists());
        load(0);
        assertEquals(17, AppPreferences.getInstance(context).getDbVersion());
        SQLiteDatabase database = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // After the copied table is emptied, the next load gets 0 rows. This shows that loads read
        // the copy and not the bundled file.
        database.delete("detail", null, null);
        database.close();
        assertEquals(0, load(0).size());
        // A stored version below 17 makes the next load copy the bundled database again, which
        // brings back the 10 rows.
        AppPreferences.getInstance(context).setDbVersion(16);
        assertEquals(10, load(0).size());
    }
}
