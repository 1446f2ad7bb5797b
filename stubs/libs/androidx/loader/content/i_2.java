// Stand-in for the main-thread handler that Picasso's reference-queue cleanup thread posts to, under the short
// name the decompiled com.squareup.picasso.r uses (its class is not in the tree). Only the type.
package androidx.loader.content;

import android.os.Handler;
import android.os.Looper;

public class i_2 extends Handler {
    public i_2(Looper looper) {
        super(looper);
    }
}
