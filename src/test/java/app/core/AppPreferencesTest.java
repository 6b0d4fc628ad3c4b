/*
 * Checks that an unset high-score key reads 0 and that a stored score comes back. It also checks
 * that level_70 stays separate from level_7, so the keys are matched whole and not by prefix.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void keepsWhatIsSetAndDefaultsTheRest() {
        AppPreferences preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(0, preferences.getHighScore("level_7"));
        preferences.setHighScore("level_7", 12);
        assertEquals(12, preferences.getHighScore("level_7"));
        assertEquals(0, preferences.getHighScore("level_70"));
    }
}
