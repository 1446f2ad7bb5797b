package app.metro;

/**
 * Click on a metro grid item (MetroRecyclerView, BaseHolder): receives the item's position.
 */
public interface ScrollListener {

    void onItemClick(int i);

}
