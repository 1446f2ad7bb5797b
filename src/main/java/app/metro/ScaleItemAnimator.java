/*
 * Item animator that copies the old item view's x and y scale onto the new view before the default
 * change animation runs. A rebound item therefore keeps its current zoom instead of starting at
 * the new view's own scale.
 */
package app.metro;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class ScaleItemAnimator extends DefaultItemAnimator {

    @Override
    public final boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        View oldView = oldHolder.itemView;
        float scaleX = oldView.getScaleX();
        float scaleY = oldView.getScaleY();

        View newView = newHolder.itemView;
        newView.setScaleX(scaleX);
        newView.setScaleY(scaleY);

        return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
    }

}
