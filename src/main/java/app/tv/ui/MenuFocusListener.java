/*
 * Focus listener that stores a mode yet ignores every focus change in both branches, leaving the
 * view's focus behaviour as the framework gives it.
 */
package app.tv.ui;

import android.view.View;

public final class MenuFocusListener implements View.OnFocusChangeListener {
    public final int mode;

    public MenuFocusListener(int mode) { this.mode = mode; }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Neither mode reacts to focus changes.
        switch (mode){
            case 0:
                break;
            default:
                break;
        }
    }
}
