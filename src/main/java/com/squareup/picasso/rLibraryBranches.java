package com.squareup.picasso;

import android.os.ConditionVariable;

import cache.HttpClientHelper;

// The library's own branch that the decompiler merged into r: ExoPlayer's SimpleCache initialisation thread (kind 4,
// "SimpleCache.initialize()"); it runs inside ExoPlayer, which is served, and no app code reaches it (the app builds r
// with kinds 1, 2 and 3 only); kept here, out of the build.
final class rLibraryBranches {
static final class r extends Thread {
    public final int a;
    public final Object c;
    public Object b;

    public r(HttpClientHelper target, ConditionVariable payload) {
        super("SimpleCache.initialize()");
        this.a = 4;
        this.c = target;
        this.b = payload;
    }

    @Override
    public final void run() {
        switch (this.a) {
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
