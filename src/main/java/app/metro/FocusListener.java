package app.metro;

import android.view.View;

public interface FocusListener {

    /**
     * The focus frame goes to view, scaled by sx and moved by dx, dy (the scroll that is about to
     * move the view); animate slides it there.
     */
    void onItemStateChanged(View view, float sx, int dx, int dy, boolean animate);

}
