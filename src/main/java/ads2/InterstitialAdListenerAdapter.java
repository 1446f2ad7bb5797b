/*
 * Relays interstitial ad events from a mediation adapter to a remote listener, as the banner relay
 * does but without the rewarded-ad interface. Each callback other than the load failure
 * initializes the ads runtime, logs, and passes the event's code to transactOneWay on the host's
 * remote listener. Load failures go to the host's interstitial failure method instead. The stored
 * InterstitialListener must be an AdListenerHost at run time, or every callback throws
 * ClassCastException.
 */
package ads2;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.AdEventListener;
import com.google.android.gms.internal.ads.CategoryAdapter;

import init.AdsInitializer;
import ads.AdListenerHost;
import ipc.BinderProxy;
import listener.AdListenerBase;
import log.DigestUtils;
import mediation.InterstitialListener;

public final class InterstitialAdListenerAdapter extends AdListenerBase implements AdEventListener {
    public final InterstitialListener adListener;

    public InterstitialAdListenerAdapter(AbstractAdViewAdapter adapter, InterstitialListener adListener) {
        super();
        this.adListener = adListener;
    }

    @Override
    public final void onAdClicked() {
        InterstitialListener listener = adListener;
        AdListenerHost host = (AdListenerHost) listener;
        // A null listener throws NullPointerException here, before anything else runs.
        host.getClass();
        AdsInitializer.initialize();
        DigestUtils.debug("Adapter called onAdClicked.");
        try {
            BinderProxy remote = (CategoryAdapter) host.remoteListener;
            // Code 1 is for a click. A RemoteException is logged under the "#007" message and
            // otherwise ignored.
            remote.transactOneWay(remote.createParcel(), 1);
        } catch (RemoteException e) {
            DigestUtils.error(e, "#007 Could not call remote method.");
        }

    }

    @Override
    public final void onAdClosed() {
        InterstitialListener listener = adListener;
        AdListenerHost host = (AdListenerHost) listener;
        host.getClass();
        AdsInitializer.initialize();
        DigestUtils.debug("Adapter called onAdClosed.");
        try {
            BinderProxy remote = (CategoryAdapter) host.remoteListener;
            // Code 2 is for a close.
            remote.transactOneWay(remote.createParcel(), 2);
        } catch (RemoteException e) {
            DigestUtils.error(e, "#007 Could not call remote method.");
        }

    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        InterstitialListener listener = adListener;
        AdListenerHost host = (AdListenerHost) listener;
        // The failure path skips initialization and logging and hands the error code to the host
        // unchanged.
        host.interstitialFailedToLoad(errorCode);
    }

    @Override
    public final void onAdLeftApplication() {
        InterstitialListener listener = adListener;
        AdListenerHost host = (AdListenerHost) listener;
        host.getClass();
        AdsInitializer.initialize();
        DigestUtils.debug("Adapter called onAdLeftApplication.");
        try {
            BinderProxy remote = (CategoryAdapter) host.remoteListener;
            // Code 4 is for leaving the application, the same code the banner relay uses.
            remote.transactOneWay(remote.createParcel(), 4);
        } catch (RemoteException e) {
            DigestUtils.error(e, "#007 Could not call remote method.");
        }

    }

    @Override
    public final void onAdLoaded() {
        InterstitialListener listener = adListener;
        AdListenerHost host = (AdListenerHost) listener;
        host.getClass();
        // Initialization comes before the remote call in each event callback here, so it has run
        // by the time the event is sent.
        AdsInitializer.initialize();
        DigestUtils.debug("Adapter called onAdLoaded.");

        try {
            BinderProxy remote = (CategoryAdapter) host.remoteListener;
            // Code 6 is for a loaded ad.
            remote.transactOneWay(remote.createParcel(), 6);
        } catch (RemoteException e) {
            DigestUtils.error(e, "#007 Could not call remote method.");
        }

    }

    @Override
    public final void onAdOpened() {
        InterstitialListener listener = adListener;
        AdListenerHost host = (AdListenerHost) listener;
        host.getClass();
        AdsInitializer.initialize();
        DigestUtils.debug("Adapter called onAdOpened.");
        try {
            BinderProxy remote = (CategoryAdapter) host.remoteListener;
            // Code 5 is for an opened ad.
            remote.transactOneWay(remote.createParcel(), 5);
        } catch (RemoteException e) {
            DigestUtils.error(e, "#007 Could not call remote method.");
        }

    }
}
