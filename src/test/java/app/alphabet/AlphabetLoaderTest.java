/*
 * Checks that getAlphabet(0) returns 29 entries, that their ids run from 0 to 28 in list order,
 * and that Ä is second and Z is last.
 */
package app.alphabet;

import static org.junit.Assert.assertEquals;

import com.learn.language.dto.HangulDTO;

import java.util.ArrayList;

import org.junit.Test;

public class AlphabetLoaderTest {

    @Test
    public void givesTheTwentyNineLettersInOrder() {
        ArrayList<HangulDTO> letters = new AlphabetLoader().getAlphabet(0);
        assertEquals(29, letters.size());
        for (int i = 0; i < letters.size(); i++) {
            assertEquals(i, letters.get(i).id);
        }
        assertEquals("Ä", letters.get(1).letter);
        assertEquals("Z", letters.get(28).letter);
    }
}
