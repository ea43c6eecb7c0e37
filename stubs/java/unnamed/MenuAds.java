/*
 * Stand-in for the menu ad service (not rebuilt): it shows nothing.
 */
package unnamed;

import android.app.Activity;

public class MenuAds {
    public static void showMenu(Activity activity) {
    }
}
