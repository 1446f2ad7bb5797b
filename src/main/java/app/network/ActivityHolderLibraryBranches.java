/*
 * Serves three network-related targets from one receiver class, chosen by kind, and the
 * constructor shown sets kind 2 with a Picasso dispatcher. Kind 0 records connectivity for an
 * image request tracker and restarts unfinished requests when the network returns. Kind 1 forwards
 * the change to a night-mode manager. Kind 2 turns airplane-mode and connectivity broadcasts into
 * messages to the dispatcher's handler, which keeps the receiver's own work short.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import androidx.appcompat.app.AppCompatDelegateImpl;
import com.squareup.picasso.Dispatcher;
import dialog.DialogItemClickListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import util.Snapshots;
import vlcVideoLayout.AdsWrapper;

// The library's own branches that the decompiler merged into ActivityHolder: they run inside Glide (its connectivity
// monitor, kind 0), AppCompat (the auto night mode manager, kind 1) and Picasso (its dispatcher's network receiver,
// kind 2), which are served, and no app code reaches them; kept here, out of the build.
final class ActivityHolderLibraryBranches {
static final class ActivityHolder extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ActivityHolder(Dispatcher picasso) {
        super();
        this.kind = 2;
        this.target = picasso;
    }

    public final void onReceive(Context context, Intent intent) {
        switch(kind) {
            case 0: {
                NetworkMonitor networkMonitor = (NetworkMonitor)target;
                // The old state is read before it is overwritten, because only a change between
                // the two triggers any work.
                boolean wasConnected = networkMonitor.connected;
                ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
                NetworkInfo netInfo = manager.getActiveNetworkInfo();
                // Having no active network and having one that is not connected both count as
                // offline.
                boolean isNetworkAvailable = netInfo != null && netInfo.isConnected();
                networkMonitor.connected = isNetworkAvailable;
                // Repeated broadcasts with the same state do nothing, and losing the network is
                // only recorded.
                if (wasConnected != isNetworkAvailable) {
                    AdsWrapper adsWrapper = networkMonitor.owner;
                    if (isNetworkAvailable) {
                        DialogItemClickListener dialogItemClickListener = (DialogItemClickListener)adsWrapper.requestTracker;
                        Collection requests = (Collection)Snapshots.copyOf((Set<com.bumptech.glide.request.Request>)dialogItemClickListener.requests);
                        ArrayList requestsList = (ArrayList)requests;
                        Iterator iterator = requestsList.iterator();

                        while(iterator.hasNext()) {
                            Object requestObj = iterator.next();
                            com.bumptech.glide.request.Request request = (com.bumptech.glide.request.Request)requestObj;
                            // Finished and cancelled requests are left alone. Every other request
                            // is paused, then restarted at once, or added to pending while the
                            // tracker is paused.
                            if (!request.isComplete() && !request.isCancelled()) {
                                request.pause();
                                if (!dialogItemClickListener.paused) {
                                    request.begin();
                                } else {
                                    ((ArrayList)dialogItemClickListener.pending).add(request);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 1:
                ((AppCompatDelegateImpl.AutoNightModeManager)target).onChange();
                return;
            case 2:
                // A null intent and any action other than the two handled here send nothing.
                if (intent != null) {
                    String action = intent.getAction();
                    if ("android.intent.action.AIRPLANE_MODE".equals(action)) {
                        // Without the state extra the mode is unknown, so nothing is sent rather
                        // than assuming it is off.
                        if (!intent.hasExtra("state")) {
                            return;
                        }

                        boolean airplaneModeOn = intent.getBooleanExtra("state", false);
                        Handler handler = ((Dispatcher)target).handler;
                        // arg1 carries the mode as 1 for on and 0 for off.
                        handler.sendMessage(handler.obtainMessage(10, airplaneModeOn ? 1 : 0, 0));
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                        ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
                        NetworkInfo netInfo = manager.getActiveNetworkInfo();
                        Handler handler = ((Dispatcher)target).handler;
                        // getActiveNetworkInfo gives null when no network is active, and that null
                        // travels as the message's obj.
                        handler.sendMessage(handler.obtainMessage(9, netInfo));
                    }
                    return;
                }
                return;
        }
    }
}
}
