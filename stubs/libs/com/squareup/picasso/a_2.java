// Stand-in for Picasso's Action.RequestWeakReference (package-private in the served Picasso 2.5.2), under the
// short name the decompiled com.squareup.picasso.r uses: a weak reference to a request's target that keeps
// its action in a.
package com.squareup.picasso;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class a_2 extends WeakReference<Object> {
    public final Object a;

    public a_2(Object action, Object target, ReferenceQueue<Object> queue) {
        super(target, queue);
        this.a = action;
    }
}
