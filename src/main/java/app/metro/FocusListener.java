package app.metro;

import android.view.View;

public interface FocusListener {

    /**
     * Reports a view's new scale, alpha, underline value and focus flag.
     */
    void onItemStateChanged(View view, float sx, int alpha, int underline, boolean focus);

}
