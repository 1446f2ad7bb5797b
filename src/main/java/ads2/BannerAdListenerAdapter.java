/*
 * Relays banner ad events from a mediation adapter to a remote listener. Each callback other than
 * the load failure makes sure the ads runtime is initialized, logs a debug line, then passes an
 * event code to transactOneWay on the host's remote listener binder. A load failure goes to the
 * host's own banner failure method instead. The stored listener must be an AdListenerHost at run
 * time, since every callback casts it to one.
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
import mediation.AdListenerAdapter;
import callbacks.RewardedAdListener;

public final class BannerAdListenerAdapter extends AdListenerBase implements RewardedAdListener, AdEventListener {
    public final AdListenerAdapter adListener;

    public BannerAdListenerAdapter(AbstractAdViewAdapter adapter, AdListenerAdapter adListener) {
        super();
        this.adListener = adListener;
    }

    @Override
    public final void onAdClicked() {
        AdListenerAdapter listener = adListener;
        AdListenerHost host = (AdListenerHost) listener;
        // A null listener stops here with a NullPointerException, before initialization or any
        // remote call.
        host.getClass();
        // Initialization runs on every relayed event before the remote call is made.
        AdsInitializer.initialize();
        DigestUtils.debug("Adapter called onAdClicked.");
        try {
            BinderProxy remote = (CategoryAdapter) host.remoteListener;
            // Event code 1 marks a click. A RemoteException is only logged, so the adapter's
            // callback returns normally and the event is dropped.
            remote.transactOneWay(remote.createParcel(), 1);
        } catch (RemoteException e) {
            DigestUtils.error(e, "#007 Could not call remote method.");
        }

    }

    @Override
    public final void onAdClosed() {
        AdListenerAdapter listener = adListener;
        AdListenerHost host = (AdListenerHost) listener;
        host.getClass();
        AdsInitializer.initialize();
        DigestUtils.debug("Adapter called onAdClosed.");
        try {
            BinderProxy remote = (CategoryAdapter) host.remoteListener;
            // Code 2 marks a close. As with every event here, a failed call is not retried.
            remote.transactOneWay(remote.createParcel(), 2);
        } catch (RemoteException e) {
            DigestUtils.error(e, "#007 Could not call remote method.");
        }

    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        AdListenerAdapter listener = adListener;
        AdListenerHost host = (AdListenerHost) listener;
        // Failures bypass the logging and remote call of the other callbacks. The host handles the
        // error code itself.
        host.bannerFailedToLoad(errorCode);
    }

    @Override
    public final void onAdLeftApplication() {
        AdListenerAdapter listener = adListener;
        AdListenerHost host = (AdListenerHost) listener;
        host.getClass();
        AdsInitializer.initialize();
        DigestUtils.debug("Adapter called onAdLeftApplication.");
        try {
            BinderProxy remote = (CategoryAdapter) host.remoteListener;
            // Code 4 is for leaving the application.
            remote.transactOneWay(remote.createParcel(), 4);
        } catch (RemoteException e) {
            DigestUtils.error(e, "#007 Could not call remote method.");
        }

    }

    @Override
    public final void onAdLoaded() {
        AdListenerAdapter listener = adListener;
        AdListenerHost host = (AdListenerHost) listener;
        host.getClass();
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
        AdListenerAdapter listener = adListener;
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
