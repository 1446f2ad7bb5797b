/*
 * Builds a native ad description from a PlayUrlTask whose adapter is a NativeAdAdapter. Headline,
 * body and call to action come from request-reply transactions on that adapter. Icon, images, star
 * rating, store and price are read from the task itself. The video controller is fetched with
 * transaction 13 rather than the 11 used by the other ad data classes.
 */
package ads2;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.NativeAdAdapter;
import com.google.android.gms.internal.ads.NativeAdImage;
import com.google.android.gms.internal.ads.PlayUrlTask;
import com.google.android.gms.internal.ads.SearchAdapter;
import com.google.android.gms.internal.ads.VideoController;

import ipc.BinderProxy;
import listener.VideoControllerHolder;
import log.DigestUtils;
import mediation.AdBase;

import java.util.ArrayList;

public final class NativeAdData extends AdBase {
    public final NativeAdImage icon;
    /**
     * This is a primitive double, so it stays at 0.0 when the task reports no rating.
     */
    public double starRating;
    public final PlayUrlTask source;
    public final String headline;
    public final String body;
    public final String callToAction;
    /**
     * Price and store are not final, and each stays null when the task reports none.
     */
    public String price;
    public String store;
    public final ArrayList images;

    public NativeAdData(PlayUrlTask source) {
        this.source = source;
        BinderProxy adapter = (NativeAdAdapter) source.adapter;
        String callToActionText = null;
        String headlineText;
        try {
            Parcel reply = adapter.transactAndReadReply(adapter.createParcel(), 3);
            headlineText = reply.readString();
            reply.recycle();
        } catch (RemoteException e) {
            // On a RemoteException the text stays null, as it does for a null reply string; the
            // ad is still built, with that field empty.
            DigestUtils.warn("", e);
            headlineText = null;
        }
        headline = headlineText;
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
        body = bodyText;
        icon = source.icon;
        try {
            // Transaction 7 yields the call to action. A failure only logs, leaving
            // callToActionText at its initial null.
            Parcel reply = adapter.transactAndReadReply(adapter.createParcel(), 7);
            String text = reply.readString();
            reply.recycle();
            callToActionText = text;
        } catch (RemoteException e) {
            DigestUtils.warn("", e);
        }
        callToAction = callToActionText;
        if (source.starRating() != null) {
            // The rating is fetched from the task a second time for the stored value.
            starRating = source.starRating();
        }

        if (source.store() != null) {
            store = source.store().toString();
        }

        if (source.price() != null) {
            price = source.price().toString();
        }

        overrideImpressionRecording = true;
        overrideClickHandling = true;
        VideoControllerHolder controllerHolder = source.videoController;
        try {
            // Transaction 13 is sent twice. Only a non-null controller in the first reply triggers
            // the second call, and the controller from that second reply is stored in the task's
            // holder.
            Parcel reply = adapter.transactAndReadReply(adapter.createParcel(), 13);
            VideoController controller = SearchAdapter.asInterface(reply.readStrongBinder());
            reply.recycle();
            if (controller != null) {
                Parcel secondReply = adapter.transactAndReadReply(adapter.createParcel(), 13);
                VideoController secondController = SearchAdapter.asInterface(secondReply.readStrongBinder());
                secondReply.recycle();
                controllerHolder.setVideoController(secondController);
            }
        } catch (RemoteException e) {
            DigestUtils.warn("Exception occurred while getting video controller", e);
        }
        // The holder is assigned even when no controller was found.
        videoController = controllerHolder;
    }
}
