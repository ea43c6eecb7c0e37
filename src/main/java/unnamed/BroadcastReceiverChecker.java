/*
 * Reports whether any installed receiver matches the given intent: it asks the PackageManager for
 * matching broadcast receivers with no extra flags and returns false for a null or empty result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class BroadcastReceiverChecker {
    public static boolean hasBroadcastReceiver(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 0);
        return (receivers != null && receivers.size() > 0);
    }
}
