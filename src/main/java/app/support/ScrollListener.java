package app.support;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Both callbacks are empty, so attaching this listener changes nothing; spacing is only stored.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {

    public final int spacing;

    public ScrollListener(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView ignored, int x, int y) {
    }
}
