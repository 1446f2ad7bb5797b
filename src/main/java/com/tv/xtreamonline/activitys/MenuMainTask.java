/*
 * Runs one deferred action chosen by mode. Modes 0 and 1 turn a URI into a VOD link stored in the
 * activity's currentUri, then call handleItemClick or openPlayer with code and flags. The service
 * constructor always uses mode 2, which promotes a SystemForegroundService with a notification.
 * The fields are reused per constructor: request code and flags for the activity, or notification
 * id, notification and foreground service type for the service.
 */
package com.tv.xtreamonline.activitys;

import android.app.Notification;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import androidx.work.impl.foreground.SystemForegroundService;

public final class MenuMainTask implements Runnable {
    public final int mode;
    public final ContextWrapper context;
    public final int code;
    public final Parcelable payload;
    public final int flags;

    public MenuMainTask(MenuMainActivity activity, Uri uri, int code, int flags, int mode) {
        this.mode = mode;
        this.context = activity;
        this.payload = uri;
        this.code = code;
        this.flags = flags;
    }

    public MenuMainTask(SystemForegroundService service, int id, Notification notification, int serviceType) {
        this.mode = 2;
        this.context = service;
        this.code = id;
        this.payload = notification;
        this.flags = serviceType;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MenuMainActivity activity = (MenuMainActivity) this.context;
                // Any exception from link building or the follow-up call is swallowed. If
                // createVodLink throws, currentUri keeps its old value and the follow-up is
                // skipped.
                try {
                    activity.currentUri = MenuMainActivity.createVodLink(activity, (Uri) this.payload);
                    MenuMainActivity.handleItemClick(activity, this.code, flags);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                MenuMainActivity activity2 = (MenuMainActivity) this.context;
                try {
                    activity2.currentUri = MenuMainActivity.createVodLink(activity2, (Uri) this.payload);
                    MenuMainActivity.openPlayer(activity2, this.code, flags);
                    return;
                } catch (Exception e2) {
                    return;
                }
            default:
                // The three-argument startForeground, with a service type, exists only from API
                // 29; older versions drop the type.
                if (Build.VERSION.SDK_INT >= 29) {
                    ((SystemForegroundService) this.context).startForeground(this.code, (Notification)this.payload, this.flags);
                    return;
                } else {
                    ((SystemForegroundService) this.context).startForeground(this.code, (Notification)this.payload);
                    return;
                }
        }
    }
}
