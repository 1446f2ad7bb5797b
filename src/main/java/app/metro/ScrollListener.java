package app.metro;

/**
 * BaseHolder.onClick calls this with the value of its d().
 */
public interface ScrollListener {

    void onItemClick(int i);

}
