/*
 * Shows a label while its view has focus and hides it when focus leaves. Every kind value, from 0
 * to 17 and the default, runs the same branch, so kind has no effect on the result. Only target
 * decides which label is toggled.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.TextView;

public final class VisibilityFocusListener implements View.OnFocusChangeListener {
    /**
     * The label that gets toggled; it can be a different view from the one whose focus is watched,
     * since the view argument is never used.
     */
    public final TextView target;
    /**
     * Stored by the constructor and read only by the switch, where each case does the same work.
     */
    public final int kind;

    public VisibilityFocusListener(TextView textView, int i) {
        this.kind = i;
        this.target = textView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        TextView textView = this.target;
        switch (this.kind) {
            case 0:
                // Example: when focus moves onto the view the label becomes VISIBLE, and when
                // focus moves away it becomes INVISIBLE.
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the label's space in the layout, unlike GONE, so nearby
                    // views do not shift as focus moves.
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 1:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 2:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 3:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 4:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 5:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 6:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 7:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 8:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 9:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 10:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 11:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 12:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 13:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 14:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 15:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 16:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            case 17:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
            // Kinds outside 0 to 17, including negative values, land here and behave the same way.
            default:
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                return;
        }
    }
}
