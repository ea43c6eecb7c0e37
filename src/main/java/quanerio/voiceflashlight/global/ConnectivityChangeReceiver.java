/*
 * On any broadcast it is registered for, checks connectivity and shows a toast when no connected
 * network is found.
 */
package quanerio.voiceflashlight.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import unnamed.AppDataStore;

/**
 * Tells the user when the connection is lost.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {
    /**
     * Context given at construction; it is used for both the check and the toast instead of the
     * one passed to onReceive.
     */
    private final Context context;

    public ConnectivityChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        if (!AppDataStore.isOnline(context)) {
            Toast.makeText(context, "Check your Internet connection..", Toast.LENGTH_SHORT).show();
        }
    }
}
