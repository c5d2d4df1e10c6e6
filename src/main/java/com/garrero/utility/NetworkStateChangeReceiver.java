/*
 * Turns each system connectivity broadcast into an in-app local broadcast. It checks the
 * connection through ConnectionDetector and sends "notify_network_state_change" with a boolean
 * "network" extra that is true when connected.
 */
package com.garrero.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class NetworkStateChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.e("=============","======================NETWORK CHANGE");
        // Both branches send the same action and differ only in the extra, so listeners must read
        // "network" rather than react to the broadcast alone.
        if (checkInternet(context)) {
                Intent networkStateIntent = new Intent("notify_network_state_change");
                networkStateIntent.putExtra("network", true);
                // LocalBroadcastManager delivers the notice only to receivers registered inside
                // this app's process.
                LocalBroadcastManager.getInstance(context).sendBroadcast(networkStateIntent);
            } else {
            Intent networkStateIntent = new Intent("notify_network_state_change");
            networkStateIntent.putExtra("network", false);
            LocalBroadcastManager.getInstance(context).sendBroadcast(networkStateIntent);
        }
    }
    // Call the method in ConnectionDetector class to check Internet Access
    boolean checkInternet(Context context) {
        // The ternary only passes on the boolean from ConnectionDetector's shared instance.
        return ConnectionDetector.getInstance().isConnectingToInternet(context) ? true : false;
    }
}
