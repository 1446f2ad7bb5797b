package com.tv.xtreamonline.activitys;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * The main screen's network request: the network it is given becomes the process's network, so
 * the portal and stream connections go out over it.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final MenuMainActivity activity;
    public final ConnectivityManager connectivityManager;

    public NetworkStateCallback(MenuMainActivity activity, ConnectivityManager connectivityManager) {
        this.activity = activity;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public void onAvailable(Network network) {
        connectivityManager.bindProcessToNetwork(network);
    }
}
