/*
 * Receives the phrases recognised in one listening session.
 */
package unnamed;

import java.util.ArrayList;

public interface VoiceResultListener {
    void onResults(ArrayList<String> list);
}
