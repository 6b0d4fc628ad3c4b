/*
 * Wraps an Android SpeechRecognizer set up for Finnish free-form dictation and forwards its final
 * outcomes to a SpeechResultCallback. startListening and stopListening toggle a flag that blocks a
 * second start. destroy releases the recognizer for good, after which both calls do nothing.
 * onResults passes on the candidate list, and onError turns the error code into a message.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

public class VoiceRecognizer implements RecognitionListener {

    /**
     * May be null, in which case results and errors are dropped.
     */
    private final SpeechResultCallback callback;
    /**
     * Built once in the constructor and reused for every session.
     */
    private final Intent recognizerIntent;
    /**
     * Set by startListening and cleared only by stopListening or destroy; recognizer callbacks
     * leave it set. After a result or error, the caller must call stopListening before
     * startListening can begin a new session.
     */
    private boolean listening;
    private SpeechRecognizer recognizer;

    public VoiceRecognizer(Context context, SpeechResultCallback callback) {
        this.callback = callback;
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        // This object is the listener, so the methods below receive every recognizer event.
        recognizer.setRecognitionListener(this);
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fi-FI");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "fi-FI");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Both the language and the preference are fi-FI, and results are asked for in that
        // preferred language only.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true);
        // Partial results are requested, but onPartialResults ignores them, so only final results
        // reach the callback.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        // Ends recognition after 2000 ms of silence; recognizers may ignore it.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 2000L);
    }

    /**
     * Maps the listed SpeechRecognizer codes to short messages; any other code gets the retry
     * prompt.
     */
    private String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO: {
                return "Audio recording error";
            }
            case SpeechRecognizer.ERROR_CLIENT: {
                return "Client side error";
            }
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS: {
                return "Insufficient permissions";
            }
            case SpeechRecognizer.ERROR_NETWORK: {
                return "Network error";
            }
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT: {
                return "Network timeout";
            }
            case SpeechRecognizer.ERROR_NO_MATCH: {
                return "No match";
            }
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY: {
                return "RecognitionService busy";
            }
            case SpeechRecognizer.ERROR_SERVER: {
                return "Error from server";
            }
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT: {
                return "No speech input";
            }
            default: {
                return "Didn't understand, please try again.";
            }
        }
    }

    /**
     * Stops the recognizer, releases it and nulls it, so a destroyed instance cannot be restarted.
     */
    public void destroy() {
        listening = false;
        if (recognizer != null) {
            recognizer.stopListening();
            recognizer.destroy();
            recognizer = null;
        }
    }

    /**
     * Does nothing when already listening or after destroy.
     */
    public void startListening() {
        if (!listening && (recognizer != null)) {
            listening = true;
            recognizer.startListening(recognizerIntent);
        }
    }

    /**
     * Clears the flag even when no session was active.
     */
    public void stopListening() {
        if (listening && (recognizer != null)) {
            recognizer.stopListening();
        }
        listening = false;
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int errorCode) {
        String errorMessage = getErrorMessage(errorCode);
        if (callback != null) {
            callback.onError(errorMessage);
        }
    }

    @Override
    public void onEvent(int eventType, Bundle bundle) {
    }

    @Override
    public void onPartialResults(Bundle results) {
    }

    @Override
    public void onReadyForSpeech(Bundle parameters) {
    }

    @Override
    public void onResults(Bundle results) {
        // Results and callback are both checked; the list passed on is null if the bundle lacks
        // recognition results.
        if (results != null && callback != null) {
            ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            callback.onResults(matches);
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }
}
