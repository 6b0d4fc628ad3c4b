/*
 * Receives the phrases VoiceRecognizer heard, or a readable error text such as No match.
 */
package app.core;

import java.util.ArrayList;

public interface SpeechResultCallback {
    void onResults(ArrayList<String> results);

    void onError(String message);
}
