/*
 * Builds an app-install ad description from a PlayUrlTask. Text fields are fetched one at a time
 * through request-reply transactions on the task's adapter binder, while the image list, icon and
 * video controller holder come from the task itself. Each transaction has its own catch, so a
 * failing call blanks only its own field and construction always completes.
 */
package ads2;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.AppInstallAdAdapter;
import com.google.android.gms.internal.ads.NativeAdImage;
import com.google.android.gms.internal.ads.PlayUrlTask;
import com.google.android.gms.internal.ads.SearchAdapter;
import com.google.android.gms.internal.ads.VideoController;

import ipc.BinderProxy;
import listener.VideoControllerHolder;
import log.DigestUtils;
import mediation.AdBase;

import java.util.ArrayList;

public final class AppInstallAdData extends AdBase {
    public final PlayUrlTask source;
    public NativeAdImage icon;
    public final ArrayList images;
    public final String body;
    public final String headline;
    public final String price;
    public final String callToAction;

    public AppInstallAdData(PlayUrlTask source) {
        this.source = source;
        // The adapter is cast to AppInstallAdAdapter, so a task whose adapter is of another type
        // fails here with ClassCastException before any field is set.
        BinderProxy adapter = (AppInstallAdAdapter) source.adapter;
        String priceText = null;
        String headlineText;
        try {
            // Transaction 3 yields the headline. The reply is recycled right after its one string
            // is read.
            Parcel reply = adapter.transactAndReadReply(adapter.createParcel(), 3);
            headlineText = reply.readString();
            reply.recycle();
        } catch (RemoteException e) {
            // After a RemoteException headlineText is null, so the field below is left null. The
            // same holds for body, call to action and price.
            DigestUtils.warn("", e);
            headlineText = null;
        }
        headline = headlineText != null ? headlineText.toString() : null;
        // Only the reference is stored, so the ad and the task share one list.
        images = source.images;
        String bodyText;
        try {
            Parcel reply = adapter.transactAndReadReply(adapter.createParcel(), 5);
            bodyText = reply.readString();
            reply.recycle();
        } catch (RemoteException e) {
            DigestUtils.warn("", e);
            bodyText = null;
        }
        body = bodyText != null ? bodyText.toString() : null;
        NativeAdImage adIcon = source.icon;
        // Icon is the one non-final ad field here. When the task has no icon, it simply stays
        // null.
        if (adIcon != null) {
            icon = adIcon;
        }

        String callToActionText;
        try {
            Parcel reply = adapter.transactAndReadReply(adapter.createParcel(), 7);
            callToActionText = reply.readString();
            reply.recycle();
        } catch (RemoteException e) {
            DigestUtils.warn("", e);
            callToActionText = null;
        }
        callToAction = callToActionText != null ? callToActionText.toString() : null;
        try {
            Parcel reply = adapter.transactAndReadReply(adapter.createParcel(), 8);
            String text = reply.readString();
            reply.recycle();
            // priceText starts out null, so both a failed call and a null reply string leave the
            // price null.
            priceText = text;
        } catch (RemoteException e) {
            DigestUtils.warn("", e);
        }
        price = priceText != null ? priceText.toString() : null;
        // Both inherited flags are set to true whatever the transactions returned.
        overrideImpressionRecording = true;
        overrideClickHandling = true;
        VideoControllerHolder controllerHolder = source.videoController;
        // Transaction 11 is sent twice. The first reply only decides whether a controller exists,
        // and the holder receives the controller from the second reply. If either call throws, the
        // holder keeps whatever controller it already had.
        try {
            Parcel reply = adapter.transactAndReadReply(adapter.createParcel(), 11);
            VideoController controller = SearchAdapter.asInterface(reply.readStrongBinder());
            reply.recycle();
            if (controller != null) {
                Parcel secondReply = adapter.transactAndReadReply(adapter.createParcel(), 11);
                VideoController secondController = SearchAdapter.asInterface(secondReply.readStrongBinder());
                secondReply.recycle();
                controllerHolder.setVideoController(secondController);
            }
        } catch (RemoteException e) {
            DigestUtils.warn("Exception occurred while getting video controller", e);
        }
        // The task's holder object itself is published, whether or not a controller was found.
        videoController = controllerHolder;
    }
}
