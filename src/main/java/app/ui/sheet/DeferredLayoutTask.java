/*
 * Runnable with two uses fixed by the constructor chosen, recorded in kind. For a bottom sheet it
 * keeps stepping the ViewDragHelper's settle on each animation frame and sets the sheet's state
 * once settling stops. For a BottomAppBar it applies the bar's computed translation to its action
 * menu view. target and view hold the objects the selected branch casts to.
 */
package app.ui.sheet;

import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DeferredLayoutTask implements Runnable {

    /**
     * For kind 0 the state to set after settling; for kind 1 the offset passed to the translation
     * calculation.
     */
    public int offset;
    public boolean animate;
    public final int kind;
    public final Object target;
    public final View view;

    public DeferredLayoutTask(BottomSheetBehavior sheet, View child, int state) {
        this.kind = 0;
        this.target = sheet;
        view = child;
        offset = state;
    }

    public DeferredLayoutTask(BottomAppBar bar, ActionMenuView menuView, int offsetChanged, boolean animate) {
        this.kind = 1;
        this.target = bar;
        view = menuView;
        offset = offsetChanged;
        this.animate = animate;
    }

    @Override
    public void run() {
        View view = this.view;
        Object target = this.target;

        switch (this.kind) {
            case 0: {
                BottomSheetBehavior sheet = (BottomSheetBehavior) target;
                ViewDragHelper helper = sheet.viewDragHelper;
                // While settling continues the task reposts itself for the next frame, so the
                // state changes only once motion stops; a null helper sets it at once.
                if (helper != null && helper.continueSettling(true)) {
                    view.postOnAnimation(this);
                } else {
                    sheet.setStateInternal(offset);
                }
                animate = false;
                return;
            }

            default:
            case 1: {
                int offset = this.offset;
                boolean animate = this.animate;
                BottomAppBar bar = (BottomAppBar) target;
                ActionMenuView menuView = (ActionMenuView) view;
                // The translation is recomputed from the bar on each run, using the offset and
                // animate values given at construction.
                menuView.setTranslationX((float) bar.getActionMenuViewTranslationX(menuView, offset, animate));
            }
        }
    }
}
