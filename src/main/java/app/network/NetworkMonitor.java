/*
 * Tracks network connectivity for a Glide ConnectivityListener. It registers a receiver for
 * connectivity broadcasts while started and unregisters it when stopped; onDestroy does no cleanup
 * of its own.
 */
package app.network;

import com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkMonitor implements LifecycleListener {
    public final ConnectivityListener owner;
    public boolean connected;
    public final ActivityHolder receiver = new ActivityHolder(this, 0);
    public boolean registered;
    public final Context context;

    public NetworkMonitor(Context context, ConnectivityListener owner) {
        // The application context is kept so the registration does not hold on to a short-lived
        // context such as an Activity.
        this.context = context.getApplicationContext();
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // The registered flag means repeated onStart calls register only once and onStop
        // unregisters only what was registered, because unregistering an unknown receiver throws.
        // connected takes its first value from the active network at that moment.
        if (!registered) {
            Context context = this.context;
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();

            connected = info != null && info.isConnected();

            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(receiver, intentFilter);
            registered = true;
        }
    }

    @Override
    public void onStop() {
        if (registered) {
            ActivityHolder r = receiver ;
            context.unregisterReceiver(r);
            registered = false;
        }
    }

    @Override
    public void onDestroy() {
    }
}
