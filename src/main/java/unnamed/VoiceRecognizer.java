/*
 * Wraps one SpeechRecognizer session. The constructor starts listening in free-form mode. The
 * listening flag turns false on a result, an error or destroy. Only the final results are passed
 * on to VoiceResultListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

/**
 * Listens once through the platform speech recognizer as soon as it is made, and hands the
 * recognised phrases on.
 */
public class VoiceRecognizer implements RecognitionListener {
    private final SpeechRecognizer recognizer;
    private final VoiceResultListener listener;
    /**
     * True from construction until the first result, error or destroy call. After a mic tap,
     * callers read it to see whether a session is still open.
     */
    private boolean listening;

    public VoiceRecognizer(Activity activity, VoiceResultListener listener) {
        this.listener = listener;
        recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        recognizer.setRecognitionListener(this);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        listening = true;
        recognizer.startListening(intent);
    }

    public boolean isListening() {
        return listening;
    }

    /**
     * After this call the object cannot listen again; another session needs a new VoiceRecognizer.
     */
    public void destroy() {
        listening = false;
        recognizer.destroy();
    }

    @Override
    public void onResults(Bundle results) {
        listening = false;
        // getStringArrayList returns null when the bundle lacks the key, and that null is passed
        // on as is.
        listener.onResults(results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
    }

    @Override
    public void onError(int error) {
        // An error ends the session silently: the listener hears nothing, and only isListening
        // shows that the session is over.
        listening = false;
    }

    /**
     * This and the callbacks below are required by RecognitionListener and are left empty, so
     * partial results are ignored.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
