/*
 * Holds a global-layout listener that dispatches on kind. Kind 1 opens a spinner's popup once and
 * unregisters itself. Kind 2 re-sizes and shows a spinner's drop-down while the spinner is
 * attached and visible, and dismisses it otherwise. Kind 3 and every other kind keep menu popups
 * showing while their anchor is shown and dismiss them once it is not. Kinds 2 and up stay
 * registered, so they run after every layout pass of their tree, and target must be of the type
 * each case casts to.
 */
package app.ui.tv;

import android.view.View;
import android.view.ViewTreeObserver;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.MenuPopupWindow;
import java.util.ArrayList;
import java.util.Iterator;
import menu.NestedMenuEntry;
import menu.NestedMenuPopup;
import menu.SingleMenuPopup;

// The library's own branches that the decompiler merged into LayoutListener: they run inside AppCompat (AppCompatSpinner
// and its drop-down popup, kinds 1 and 2; the cascading and standard menu popups, kind 3 and the default), which is
// served, and no app code reaches them; kept here, out of the build.
final class LayoutListenerLibraryBranches {
static final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final Object target;

    @Override
    public void onGlobalLayout() {
        Object target = this.target;

        switch (kind) {
            case 1: {
                AppCompatSpinner spinner = (AppCompatSpinner) target;
                // Shows the popup only if it is not already showing, then detaches so later
                // layouts do not show it again.
                if (!spinner.getInternalPopup().isShowing()) {
                    // Direction and alignment are taken from the spinner so that the popup lays
                    // out its text the same way.
                    int direction = spinner.getTextDirection();
                    int alignment = spinner.getTextAlignment();
                    spinner.mPopup.show(direction, alignment);
                }

                // The listener is removed whether or not the popup was shown, so kind 1 acts at
                // most once per registration.
                ViewTreeObserver tree = spinner.getViewTreeObserver();

                // If the spinner has no observer, the removal is skipped.
                if (tree != null) {
                    tree.removeOnGlobalLayoutListener(this);
                }
                return;
            }

            case 2: {
                AppCompatSpinner.DropdownPopup menu = (AppCompatSpinner.DropdownPopup) target;
                View view = menu.this$0;
                menu.getClass();
                // getGlobalVisibleRect writes into mVisibleRect before computeContentWidth() and show()
                // run, and a detached spinner, or one with no visible area, dismisses the menu.
                if (view.isAttachedToWindow() && view.getGlobalVisibleRect(menu.mVisibleRect)) {
                    // Width is recomputed before show(), so a drop-down shown again after a layout
                    // change matches the new content.
                    menu.computeContentWidth();
                    menu.show();
                } else {
                    menu.dismiss();
                }
                return;
            }

            case 3: {
                NestedMenuPopup popup = (NestedMenuPopup) target;

                if (popup.isShowing()) {
                    // showingMenus is a raw list, and each element is cast to NestedMenuEntry when
                    // read.
                    ArrayList menus = popup.showingMenus;
                    // Nothing happens when the popup is hidden, has no open menus, or the first
                    // menu's window is modal.
                    if (menus.size() > 0 && !((NestedMenuEntry) menus.get(0)).window.isModal()) {
                        View anchor = popup.anchorView;
                        // A missing or hidden anchor dismisses the whole popup; otherwise show() runs
                        // on every open menu's window.
                        if (anchor != null && anchor.isShown()) {
                            Iterator iterator = menus.iterator();

                            // show() is called on every open window, not only the first one whose
                            // modality was checked.
                            while (iterator.hasNext()) {
                                ((NestedMenuEntry) iterator.next()).window.show();
                            }
                        } else {
                            popup.dismiss();
                        }
                    }
                }
                return;
            }

            default: {
                // Every kind other than 1, 2 and 3, including 0 and negatives, lands here and
                // casts target to SingleMenuPopup.
                SingleMenuPopup popup = (SingleMenuPopup) target;
                if (popup.isShowing()) {
                    // Here the only window's modality is checked, while kind 3 checks the first of
                    // several.
                    MenuPopupWindow menu = popup.popupWindow;
                    // Same rule as the nested popup, applied to its single window.
                    if (!menu.isModal()) {
                        View anchor = popup.anchorView;
                        if (anchor != null && anchor.isShown()) {
                            menu.show();
                        } else {
                            popup.dismiss();
                        }
                    }
                }
            }
        }
    }
}
}
