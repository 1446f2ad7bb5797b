/*
 * Switches between two layouts when the watched view gains focus. Only a gain of focus acts:
 * losing focus leaves the layouts and the flag as the last gain set them. The AtomicBoolean is
 * held by reference, so every listener given the same instance writes to one shared value.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.LinearLayout;

import java.util.concurrent.atomic.AtomicBoolean;

// On focus, kind 0 shows the first layout and hides the second, other kinds do the reverse; the flag records whether the first layout is shown
public final class FocusToggleListener implements View.OnFocusChangeListener {
    public final int kind;
    public final LinearLayout focusedLayout;
    public final LinearLayout otherLayout;
    public final AtomicBoolean flag;

    public FocusToggleListener(LinearLayout focusedLayout, LinearLayout otherLayout, AtomicBoolean flag, int kind) {
        this.kind = kind;
        this.focusedLayout = focusedLayout;
        this.otherLayout = otherLayout;
        this.flag = flag;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LinearLayout focusedLayout = this.focusedLayout;
        View otherLayout = this.otherLayout;
        AtomicBoolean flag = this.flag;
        switch (this.kind) {
            case 0:
                TaskExecutor executor = MenuMainActivity.executor;
                if (hasFocus) {
                    focusedLayout.setVisibility(View.VISIBLE);
                    // GONE rather than INVISIBLE, so the hidden layout takes up no space.
                    otherLayout.setVisibility(View.GONE);
                    // true means focusedLayout is the visible one. The other kind stores false
                    // when it shows otherLayout.
                    flag.set(true);
                    return;
                }
                return;
            default:
                TaskExecutor executor2 = MenuMainActivity.executor;
                if (hasFocus) {
                    focusedLayout.setVisibility(View.GONE);
                    otherLayout.setVisibility(View.VISIBLE);
                    flag.set(false);
                    return;
                }
                return;
        }
    }
}
