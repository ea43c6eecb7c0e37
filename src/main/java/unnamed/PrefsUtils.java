/*
 * Tells whether the app's default shared preferences hold a value of any type under key.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefsUtils {

    public static boolean contains(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
    }
}
