package app.ui.tv;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.D_2;
import androidx.appcompat.widget.a0_2;
import androidx.core.view.L_2;

import com.tv.xtreamonline.gameday.view.TvCalenderView;

import menu.NestedMenuEntry;
import menu.NestedMenuPopup;
import menu.SingleMenuPopup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * Global layout callbacks, with kind choosing the target; kinds 0 and 1 detach after one call, and
 * the rest run on every layout pass.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final Object target;

    public LayoutListener(Object target, int type) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        Object target = this.target;

        switch (kind) {
            case 0: {
                TvCalenderView view = (TvCalenderView) target;
                // Removed first, so this runs only once even though refresh may relayout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                view.year = view.monthView.getYear();
                view.month = view.monthView.getMonth();
                // Months are stored 0 to 11 and shown 1-based, so month 4 reads "5 / " plus the
                // year.
                view.headView.setDate((view.month + 1) + " / " + view.year);
                return;
            }

            case 1: {
                AppCompatSpinner spinner = (AppCompatSpinner) target;
                // Shows the popup only if it is not already showing, then detaches so later
                // layouts do not show it again.
                if (!spinner.getInternalPopup().isShowing()) {
                    int direction = spinner.getTextDirection();
                    int alignment = spinner.getTextAlignment();
                    spinner.mPopup.show(direction, alignment);
                }

                ViewTreeObserver tree = spinner.getViewTreeObserver();

                if (tree != null) {
                    tree.removeOnGlobalLayoutListener(this);
                }
                return;
            }

            case 2: {
                D_2 menu = (D_2) target;
                View view = menu.F;
                menu.getClass();
                WeakHashMap tracker = L_2.a;
                // getGlobalVisibleRect writes into D before s() and c() run, and a detached F, or
                // one with no visible area, dismisses the menu.
                if (view.isAttachedToWindow() && view.getGlobalVisibleRect(menu.D)) {
                    menu.s();
                    menu.c();
                } else {
                    menu.dismiss();
                }
                return;
            }

            case 3: {
                NestedMenuPopup popup = (NestedMenuPopup) target;

                if (popup.isShowing()) {
                    ArrayList menus = popup.showingMenus;
                    // Nothing happens when the popup is hidden, has no open menus, or the first
                    // menu's window has x set.
                    if (menus.size() > 0 && !((NestedMenuEntry) menus.get(0)).window.x) {
                        View anchor = popup.anchorView;
                        // A missing or hidden anchor dismisses the whole popup; otherwise c() runs
                        // on every open menu's window.
                        if (anchor != null && anchor.isShown()) {
                            Iterator iterator = menus.iterator();

                            while (iterator.hasNext()) {
                                ((NestedMenuEntry) iterator.next()).window.c();
                            }
                        } else {
                            popup.dismiss();
                        }
                    }
                }
                return;
            }

            default: {
                SingleMenuPopup popup = (SingleMenuPopup) target;
                if (popup.isShowing()) {
                    a0_2 menu = popup.popupWindow;
                    // Same rule as the nested popup, applied to its single window.
                    if (!menu.x) {
                        View anchor = popup.anchorView;
                        if (anchor != null && anchor.isShown()) {
                            menu.c();
                        } else {
                            popup.dismiss();
                        }
                    }
                }
            }
        }
    }
}
