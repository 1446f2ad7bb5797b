package com.squareup.picasso;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Message;

import cache.HttpClientHelper;
import tasks.TaskRunnable;

import java.lang.ref.ReferenceQueue;

// The library's own branches that the decompiler merged into r: Picasso's reference-queue cleanup thread (kind 0,
// "Picasso-refQueue", on Picasso's package-private Action.RequestWeakReference) and ExoPlayer's SimpleCache
// initialisation thread (kind 4, "SimpleCache.initialize()"); they run inside Picasso and ExoPlayer, which are served,
// and no app code reaches them (the app builds r with kinds 1, 2 and 3 only); kept here, out of the build.
final class rLibraryBranches {
static final class r extends Thread {
    public final int a;
    public final Object c;
    public Object b;

    public r(ReferenceQueue referenceQueue, Handler backupHandler) {
        this.a = 0;
        this.b = referenceQueue;
        this.c = backupHandler;
        setDaemon(true);
        setName("Picasso-refQueue");
    }

    public r(HttpClientHelper target, ConditionVariable payload) {
        super("SimpleCache.initialize()");
        this.a = 4;
        this.c = target;
        this.b = payload;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                Handler handler = (Handler) this.c;
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    while (true) {
                        Action.RequestWeakReference reference = (Action.RequestWeakReference) ((ReferenceQueue) b).remove(1000);
                        Message message = handler.obtainMessage();
                        if (reference != null) {
                            message.what = 3;
                            message.obj = reference.action;
                            handler.sendMessage(message);
                        } else {
                            message.recycle();
                        }
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (final Exception e) {
                    handler.post(new TaskRunnable(e, 25));
                    return;
                }
            default:
                synchronized (((HttpClientHelper) this.c)) {
                    ((ConditionVariable) b).open();

                    HttpClientHelper.initialize(((HttpClientHelper) this.c));
                    ((HttpClientHelper) this.c).listener.getClass();
                }
                return;
        }
    }
}
}
