package com.garrero;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.garrero.utility.NetworkStateChangeReceiver;

/**
 * Registers the connectivity receiver once for the whole process, so every screen that listens for
 * "notify_network_state_change" hears each change once.
 */
public class GarreroApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(new NetworkStateChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
