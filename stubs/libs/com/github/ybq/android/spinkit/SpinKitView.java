// Stand-in for SpinKit's SpinKitView (com.github.ybq:Android-SpinKit, not served here): an
// indeterminate ProgressBar that shows and spins, in the colour given to setColor.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SpinKit_Style is not read, so the platform spinner replaces SpinKit's animations.
        setIndeterminate(true);
    }

    public void setColor(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
