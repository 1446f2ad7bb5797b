/*
 * Routes messages for one Handler class by its kind field. Kind 4 drains queued local broadcasts,
 * kind 6 turns media-browser client requests into tasks posted to the service's handler, and kind
 * 18 applies player playback-info and timeline acknowledgements. Every other kind restarts a
 * license for a matching DRM session. The target field holds the object each kind works on and is
 * cast inside each branch, so pairing a kind with the wrong target fails with ClassCastException.
 * The only constructor shown builds kind 6.
 */
package app.support;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import broadcast.LocalBroadcaster;
import broadcast.ReceiverRecord;
import util.BroadcastRecord;
import player.PlaybackInfo;
import player.PlaybackUpdate;
import player.PlayerCore;
import player.TimelineHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

// The library's own branches that the decompiler merged into DispatchHandler: they run inside androidx.media
// (MediaBrowserServiceCompat's service handler, kind 6), androidx.localbroadcastmanager (kind 4) and ExoPlayer's
// DefaultDrmSessionManager (the default kind), which are served, and no app code reaches them; kept here, out of the build.
// Kind 18 (handleTimeline below, with its case of DispatchHandler.handleMessage) is ExoPlayer's ExoPlayerImpl event
// handler (playback-info and parameter acknowledgements); no app code constructs a DispatchHandler of kind 18.
final class DispatchHandlerLibraryBranches {
/**
 * kind picks the branch in handleMessage, and target is read only through the cast that branch
 * makes.
 */
static final class DispatchHandler extends Handler {
    public final int kind;
    public final Object target;

    /**
     * Fixes kind at 6, so every message goes to the media-browser branch, with the s_2 built from
     * the service as its target.
     */
    public DispatchHandler(MediaBrowserServiceCompat service) {
        super();
        this.kind = 6;
        this.target = new androidx.leanback.widget.s_2(service, 4);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (kind) {
            case 18:
                handleTimeline(msg);
                return;
            case 4:
                // Only message 1 drains the queue; any other what falls through to the default
                // Handler handling below.
                if (msg.what == 1) {
                    LocalBroadcaster broadcaster = (LocalBroadcaster) this.target;
                    // Repeats until a pass finds the queue empty, so broadcasts queued while
                    // receivers run are delivered within this same message.
                    while (true) {
                        Object lock = broadcaster.receiversLock;
                        int size;
                        BroadcastRecord[] records;
                        // The pending list is copied and cleared under receiversLock, and the
                        // receivers are called after the lock is released, so no receiver runs
                        // while the lock is held.
                        synchronized (lock) {
                            size = broadcaster.pendingBroadcasts.size();
                            if (size <= 0) {
                                // This is the only exit for message 1, so the super call below is
                                // never reached on that path.
                                return;
                            }
                            records = new BroadcastRecord[size];
                            broadcaster.pendingBroadcasts.toArray(records);
                            broadcaster.pendingBroadcasts.clear();
                        }
                        for (int i = 0; i < size; i++) {
                            BroadcastRecord record = records[i];
                            // Receivers are called in list order for each record, and records in
                            // the order they were queued.
                            int receiverCount = ((ArrayList) record.receivers).size();
                            for (int j = 0; j < receiverCount; j++) {
                                ReceiverRecord receiverRecord = (ReceiverRecord) ((ArrayList) record.receivers).get(j);
                                // A receiver marked dead is skipped but stays in the record's
                                // list.
                                if (!receiverRecord.dead) {
                                    receiverRecord.receiver.onReceive(broadcaster.appContext, (Intent) record.intent);
                                }
                            }
                        }
                    }
                }
                // Reached only when what is not 1.
                super.handleMessage(msg);
                return;
            case 6: {
                // Every request reads its arguments from the data bundle, wraps msg.replyTo in a
                // new m_2 and posts a task through the service's mHandler.runOnLooper, so the work
                // itself runs there and not in this method.
                Bundle data = msg.getData();
                androidx.leanback.widget.s_2 serviceBinder = (androidx.leanback.widget.s_2) this.target;
                switch (msg.what) {
                    case 1: {
                        Bundle rootHints = data.getBundle("data_root_hints");
                        // ensureClassLoader is applied to each received bundle before it is passed
                        // on, so its parcelable contents can be unparcelled.
                        MediaSessionCompat.ensureClassLoader(rootHints);
                        String packageName = data.getString("data_package_name");
                        int pid = data.getInt("data_calling_pid");
                        int uid = data.getInt("data_calling_uid");
                        androidx.media.m_2 callbacks = new androidx.media.m_2(msg.replyTo);
                        MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) serviceBinder.b;
                        // A connect is honoured only when the claimed package is one of those the
                        // package manager lists for the calling uid. For example, uid 10050 that
                        // owns only a.b and claims c.d finds no match and throws. A null package
                        // skips the loop and also throws.
                        if (packageName != null) {
                            String[] packagesForUid = service.getPackageManager().getPackagesForUid(uid);
                            int length = packagesForUid.length;
                            for (int i = 0; i < length; i++) {
                                if (packagesForUid[i].equals(packageName)) {
                                    androidx.media.g_2 connectTask = new androidx.media.g_2(serviceBinder, callbacks,
                                            packageName, pid, uid, rootHints);
                                    // Posting returns right away, so the loop stops at the first
                                    // matching package.
                                    service.mHandler.runOnLooper(connectTask);
                                    return;
                                }
                            }
                        }
                        // The exception escapes handleMessage on this handler's thread; no reply
                        // is sent to the client.
                        throw new IllegalArgumentException("Package/uid mismatch: uid=" + uid + " package=" + packageName);
                    }
                    case 2: {
                        androidx.media.m_2 callbacks = new androidx.media.m_2(msg.replyTo);
                        ((MediaBrowserServiceCompat) serviceBinder.b).mHandler
                                .runOnLooper(new androidx.media.h_2(serviceBinder, callbacks, 0));
                        break;
                    }
                    case 3: {
                        Bundle options = data.getBundle("data_options");
                        // Only message 3 carries an options bundle; message 4 below reads the same
                        // id and token without one.
                        MediaSessionCompat.ensureClassLoader(options);
                        String mediaId = data.getString("data_media_item_id");
                        IBinder token = data.getBinder("data_callback_token");
                        androidx.media.m_2 callbacks = new androidx.media.m_2(msg.replyTo);
                        ((MediaBrowserServiceCompat) serviceBinder.b).mHandler
                                .runOnLooper(new androidx.media.i_2(serviceBinder, callbacks, mediaId, token, options));
                        break;
                    }
                    case 4: {
                        String mediaId = data.getString("data_media_item_id");
                        IBinder token = data.getBinder("data_callback_token");
                        androidx.media.m_2 callbacks = new androidx.media.m_2(msg.replyTo);
                        ((MediaBrowserServiceCompat) serviceBinder.b).mHandler
                                .runOnLooper(new androidx.media.j_2(serviceBinder, callbacks, mediaId, token, 0));
                        break;
                    }
                    case 5: {
                        String mediaId = data.getString("data_media_item_id");
                        ResultReceiver receiver = (ResultReceiver) data.getParcelable("data_result_receiver");
                        androidx.media.m_2 callbacks = new androidx.media.m_2(msg.replyTo);
                        // An empty media id or a missing result receiver drops the request:
                        // nothing is posted and no reply goes back.
                        if (!TextUtils.isEmpty(mediaId) && receiver != null) {
                            ((MediaBrowserServiceCompat) serviceBinder.b).mHandler
                                    .runOnLooper(new androidx.media.k(serviceBinder, callbacks, mediaId, receiver));
                        }
                        break;
                    }
                    case 6: {
                        // Reads the same fields as message 1 but posts an l task directly, with no
                        // package check in this branch.
                        Bundle rootHints = data.getBundle("data_root_hints");
                        MediaSessionCompat.ensureClassLoader(rootHints);
                        androidx.media.m_2 callbacks = new androidx.media.m_2(msg.replyTo);
                        String packageName = data.getString("data_package_name");
                        int pid = data.getInt("data_calling_pid");
                        int uid = data.getInt("data_calling_uid");
                        ((MediaBrowserServiceCompat) serviceBinder.b).mHandler.runOnLooper(
                                new androidx.media.l(serviceBinder, callbacks, packageName, pid, uid, rootHints));
                        break;
                    }
                    case 7: {
                        androidx.media.m_2 callbacks = new androidx.media.m_2(msg.replyTo);
                        ((MediaBrowserServiceCompat) serviceBinder.b).mHandler
                                .runOnLooper(new androidx.media.h_2(serviceBinder, callbacks, 1));
                        break;
                    }
                    case 8: {
                        Bundle extras = data.getBundle("data_search_extras");
                        MediaSessionCompat.ensureClassLoader(extras);
                        String query = data.getString("data_search_query");
                        ResultReceiver receiver = (ResultReceiver) data.getParcelable("data_result_receiver");
                        androidx.media.m_2 callbacks = new androidx.media.m_2(msg.replyTo);
                        // An empty query or a missing receiver drops the search, as in message 5.
                        if (!TextUtils.isEmpty(query) && receiver != null) {
                            ((MediaBrowserServiceCompat) serviceBinder.b).mHandler
                                    .runOnLooper(new androidx.media.k(serviceBinder, callbacks, query, extras, receiver));
                        }
                        break;
                    }
                    case 9: {
                        Bundle extras = data.getBundle("data_custom_action_extras");
                        MediaSessionCompat.ensureClassLoader(extras);
                        String action = data.getString("data_custom_action");
                        ResultReceiver receiver = (ResultReceiver) data.getParcelable("data_result_receiver");
                        androidx.media.m_2 callbacks = new androidx.media.m_2(msg.replyTo);
                        // An empty action name or a missing receiver drops the custom action, as
                        // in message 5.
                        if (!TextUtils.isEmpty(action) && receiver != null) {
                            ((MediaBrowserServiceCompat) serviceBinder.b).mHandler
                                    .runOnLooper(new androidx.media.i_2(serviceBinder, callbacks, action, extras, receiver));
                        }
                        break;
                    }
                    default:
                        // Unknown codes are only logged. arg1 is printed as the client's version,
                        // and the service version is the fixed text 2.
                        Log.w("MBServiceCompat", "Unhandled message: " + msg + "\n  Service version: 2\n  Client version: "
                                + msg.arg1);
                        break;
                }
                return;
            }
            default: {
                // Every kind other than 4, 6 and 18 lands here and treats target as a
                // DefaultDrmSessionManager and msg.obj as a session id. A null id does nothing.
                byte[] sessionId = (byte[]) msg.obj;
                if (sessionId != null) {
                    Iterator iterator = ((com.google.android.exoplayer2.drm.DefaultDrmSessionManager) this.target).sessions.iterator();
                    com.google.android.exoplayer2.drm.DefaultDrmSession session;
                    // Scans the manager's sessions for one whose id equals the message's by
                    // content, not by reference, and returns if none matches.
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                        session = (com.google.android.exoplayer2.drm.DefaultDrmSession) iterator.next();
                    } while (!Arrays.equals(session.sessionId, sessionId));
                    // Only message 2 for a session in state 4 goes on; any other message or state
                    // is ignored, even when the id matched.
                    if (msg.what != 2 || session.state != 4) {
                        return;
                    }
                    session.doLicense(false);
                }
                return;
            }
        }
    }
    /**
     * Kind 18 handler. Message 0 carries a PlaybackInfo with the operation-ack count in arg1 and
     * the discontinuity reason in arg2. Message 1 carries a TimelineHolder, with a non-zero arg1
     * when it acknowledges a parameter change. Any other what throws IllegalStateException.
     */
    private void handleTimeline(Message msg) {
        PlayerCore player = (PlayerCore) this.target;
        int what = msg.what;
        if (what != 0) {
            if (what != 1) {
                throw new IllegalStateException();
            }
            TimelineHolder holder = (TimelineHolder) msg.obj;
            // A zero arg1 means this holder is not an acknowledgement, so the pending count is
            // left unchanged.
            if (msg.arg1 != 0) {
                player.pendingParameterAcks--;
            }
            // The holder is applied only once no parameter acks are outstanding and it differs
            // from the current one. With 2 pending, the first ack leaves 1 and changes nothing;
            // the second brings it to 0 and, for a new holder, notifies listeners once.
            if (player.pendingParameterAcks == 0 && !player.currentHolder.equals(holder)) {
                player.currentHolder = holder;
                player.notifyListeners(new PlaybackUpdate(holder, 0));
            }
        } else {
            PlaybackInfo playbackInfo = (PlaybackInfo) msg.obj;
            int operationAcks = msg.arg1;
            int discontinuityReason = msg.arg2;
            // An arg2 of -1 means no discontinuity, and that -1 is still passed on as the reason.
            boolean positionDiscontinuity = discontinuityReason != -1;
            // The acks are subtracted first, and the info is applied only when the count reaches
            // exactly 0. With 3 pending, a message carrying 2 leaves 1 and its info is dropped; a
            // later message carrying 1 brings it to 0 and is applied.
            if ((player.pendingOperationAcks -= operationAcks) == 0) {
                // -9223372036854775807L marks an unset start position.
                if (playbackInfo.startPositionUs == -9223372036854775807L) {
                    // The unset start is replaced by 0 in a copy that keeps the period id, content
                    // position and buffered duration.
                    playbackInfo = playbackInfo.copyWithNewPosition(playbackInfo.periodId, 0L,
                            playbackInfo.contentPositionUs, playbackInfo.totalBufferedDurationUs);
                }
                // When the timeline goes from non-empty to empty, the masking window, period and
                // position are reset to 0, so no index from the old timeline survives.
                if (!player.playbackInfo.timeline.isEmpty() && playbackInfo.timeline.isEmpty()) {
                    player.maskingWindowIndex = 0;
                    player.maskingPeriodIndex = 0;
                    player.maskingWindowPositionMs = 0L;
                }
                // Prepare reason is 0 if a prepare was pending, else 2. Both pending flags are
                // read before they are cleared, so each is reported with exactly one update.
                int prepareReason = player.hasPendingPrepare ? 0 : 2;
                boolean seekProcessed = player.hasPendingSeek;
                player.hasPendingPrepare = false;
                player.hasPendingSeek = false;
                player.updatePlaybackInfo(playbackInfo, positionDiscontinuity, discontinuityReason, prepareReason,
                        seekProcessed);
            }
        }
    }
}
}
