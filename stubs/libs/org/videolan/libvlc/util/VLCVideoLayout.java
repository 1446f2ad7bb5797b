// Stands in for LibVLC's VLCVideoLayout: a plain FrameLayout; the stand-in player draws nothing.
package org.videolan.libvlc.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VLCVideoLayout extends FrameLayout {
    public VLCVideoLayout(Context context, AttributeSet attrs) {
        // Unlike LibVLC's, this adds no video surfaces.
        super(context, attrs);
    }
}
