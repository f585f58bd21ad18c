/*
 * Keeps one static receiver and one static listener list for connectivity broadcasts. register
 * attaches the receiver to the application context, and addListener and removeListener manage the
 * callbacks. onReceive maps the active network to a NetworkState and passes it to every listener.
 * Remove listeners before calling unregister.
 */
package com.example.lhp.base.networkstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One receiver for the whole app, registered on the application context. It is unregistered
 * once no listener is left. Each change is passed to every listener.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    private static final NetworkStateReceiver receiver = new NetworkStateReceiver();
    private static final List<NetworkStateListener> listeners = new ArrayList<>();
    private static Context registeredContext;

    public static void register(Context context) {
        Context app = context.getApplicationContext();
        // Compared against the application context, so repeated calls from different activities
        // register only once.
        if (registeredContext != app) {
            registeredContext = app;
            app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unregister(Context context) {
        // The argument is not used, and while listeners remain this does nothing.
        if (listeners.isEmpty() && registeredContext != null) {
            registeredContext.unregisterReceiver(receiver);
            registeredContext = null;
        }
    }

    public static void addListener(NetworkStateListener listener) {
        // Duplicates are kept, so a listener added twice is called twice and needs two removes.
        listeners.add(listener);
    }

    public static void removeListener(NetworkStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean available = info != null && info.isConnected();
        NetworkState state;
        if (!available) {
            state = NetworkState.NONE;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            state = NetworkState.WIFI;
        } else {
            state = NetworkState.MOBILE;
        }
        // Iterates over a copy so a listener can remove itself during the callback.
        for (NetworkStateListener listener : new ArrayList<>(listeners)) {
            listener.onNetworkChanged(available, state);
        }
    }
}
