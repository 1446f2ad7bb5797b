package app.metro;

/**
 * Long press on a metro grid item (MetroRecyclerView, BaseHolder): receives the item's position.
 */
public interface IndexListener {
    void showChannelDialog(int position);
}
