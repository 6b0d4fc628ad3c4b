/*
 * Checks that VoiceRecognizer starts Android's SpeechRecognizer with a free-form language model
 * and the preferred language only. It also checks that results and errors are passed to its
 * SpeechResultCallback. Robolectric records the recognizer intent and lets the test fire onResults
 * and onError by hand. Both callbacks add to one list, so the final assertion also fixes the order
 * in which they fired.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecognizerTest {

    @Test
    public void handsResultsAndErrorTextToTheCallback() {
        ArrayList<String> heard = new ArrayList<>();
        new VoiceRecognizer(RuntimeEnvironment.getApplication(), new SpeechResultCallback() {
            @Override
            public void onResults(ArrayList<String> results) {
                heard.addAll(results);
            }

            @Override
            public void onError(String message) {
                heard.add(message);
            }
        }).startListening();
        // The recognizer created inside startListening is the latest one Robolectric has recorded.
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        Intent asked = recognizer.getLastRecognizerIntent();
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        assertTrue(asked.getBooleanExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, false));
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("kiitos")));
        recognizer.triggerOnResults(results);
        // ERROR_NO_MATCH must reach onError as the text No match.
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(java.util.Arrays.asList("kiitos", "No match"), heard);
    }
}
