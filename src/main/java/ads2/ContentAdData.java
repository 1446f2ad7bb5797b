/*
 * Builds a content ad description from a ContentAdAdapter by issuing one request-reply transaction
 * per field on its adapter binder. The fields fetched this way are the text fields, a star rating
 * as a double, a media content binder and a video controller. Unlike the other ad data classes it
 * does not extend AdBase, so every field is final and assigned exactly once in the constructor.
 * Each transaction has its own catch, so a RemoteException blanks only that field and construction
 * always finishes.
 */
package ads2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ContentAdAdapter;
import com.google.android.gms.internal.ads.NativeAdImage;
import com.google.android.gms.internal.ads.SearchAdapter;
import com.google.android.gms.internal.ads.VideoController;

import binder.BinderInterface;
import binder.BinderStub;
import ipc.BinderProxy;
import listener.VideoControllerHolder;
import log.DigestUtils;

import java.util.ArrayList;

public final class ContentAdData {
    public final ContentAdAdapter source;
    public final NativeAdImage icon;
    public final String price;
    public final String headline;
    public final String callToAction;
    public final String store;
    public final String body;
    public final ArrayList images;
    public final Double starRating;
    public final Bundle extras;
    public final VideoControllerHolder videoController;
    public final Object mediaContent;
    public final boolean overrideImpressionRecording;
    public final boolean hasVideoContent;
    public final String advertiser;

    public ContentAdData(ContentAdAdapter source) {
        BinderProxy adapter = source.adapter;
        // The extras bundle is created empty, and nothing here puts values into it.
        extras = new Bundle();
        this.source = source;
        Object content = null;
        String headlineText;
        try {
            // Transaction 2 yields the headline. Strings in this class are stored exactly as read,
            // with no toString conversion, and a null reply string stays null.
            Parcel reply = adapter.transactAndReadReply(adapter.createParcel(), 2);
            headlineText = reply.readString();
            reply.recycle();
        } catch (RemoteException e) {
            DigestUtils.warn("", e);
            headlineText = null;
        }
        headline = headlineText;
        // The list reference is shared with the source, not copied.
        images = source.images;
        String bodyText;
        try {
            Parcel reply = adapter.transactAndReadReply(adapter.createParcel(), 4);
            bodyText = reply.readString();
            reply.recycle();
        } catch (RemoteException e) {
            DigestUtils.warn("", e);
            bodyText = null;
        }
        body = bodyText;
        // The icon is copied straight from the source, so it is null when the source has none.
        icon = source.icon;
        String callToActionText;
        try {
            Parcel reply = adapter.transactAndReadReply(adapter.createParcel(), 6);
            callToActionText = reply.readString();
            reply.recycle();
        } catch (RemoteException e) {
            DigestUtils.warn("", e);
            callToActionText = null;
        }
        callToAction = callToActionText;
        String advertiserText;
        try {
            Parcel reply = adapter.transactAndReadReply(adapter.createParcel(), 7);
            advertiserText = reply.readString();
            reply.recycle();
        } catch (RemoteException e) {
            DigestUtils.warn("", e);
            advertiserText = null;
        }
        advertiser = advertiserText;
        Double rating;
        try {
            // The rating arrives as a primitive double, so absence needs a sentinel. A reply of
            // 4.5 is boxed to 4.5, and a failed call leaves the rating null just as the sentinel
            // does.
            Parcel reply = adapter.transactAndReadReply(adapter.createParcel(), 8);
            double value = reply.readDouble();
            reply.recycle();
            // -1.0 means no star rating
            if (value != -1.0) {
                rating = value;
            } else {
                rating = null;
            }
        } catch (RemoteException e) {
            DigestUtils.warn("", e);
            rating = null;
        }
        starRating = rating;
        String storeText;
        try {
            Parcel reply = adapter.transactAndReadReply(adapter.createParcel(), 9);
            storeText = reply.readString();
            reply.recycle();
        } catch (RemoteException e) {
            DigestUtils.warn("", e);
            storeText = null;
        }
        store = storeText;
        String priceText;
        try {
            Parcel reply = adapter.transactAndReadReply(adapter.createParcel(), 10);
            priceText = reply.readString();
            reply.recycle();
        } catch (RemoteException e) {
            DigestUtils.warn("", e);
            priceText = null;
        }
        price = priceText;
        try {
            // Transaction 19 returns a binder. A null binder or a RemoteException leaves
            // mediaContent null; otherwise the unwrapped object is stored.
            Parcel reply = adapter.transactAndReadReply(adapter.createParcel(), 19);
            BinderInterface wrapper = BinderStub.asInterface(reply.readStrongBinder());
            reply.recycle();
            if (wrapper != null) {
                content = BinderStub.unwrap(wrapper);
            }
        } catch (RemoteException e) {
            DigestUtils.warn("", e);
        }

        mediaContent = content;
        // Both flags are set to true even when no media content or controller was obtained.
        hasVideoContent = true;
        overrideImpressionRecording = true;
        VideoControllerHolder controllerHolder = source.videoController;
        try {
            // As in the other ad data classes, transaction 11 is sent twice. The first reply only
            // decides whether to ask again, and the holder gets the controller from the second
            // reply.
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
        // The source's holder is kept even when no controller was set on it.
        videoController = controllerHolder;
    }
}
