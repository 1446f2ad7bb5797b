/*
 * Click listener that stores a mode but does nothing in either branch, so attaching it gives a
 * click no effect.
 */
package app.tv.ui;

import android.view.View;

public final class MenuClickListener2 implements View.OnClickListener {
    public final int mode;

    public MenuClickListener2(int mode) { this.mode = mode; }

    @Override public final void onClick(View v) {
        // Neither mode reacts to clicks.
        switch (mode){
            case 0:
                break;
            default:
                break;
        }
    }
}
