package app.metro;

/**
 * Single-method callback that receives an int index.
 */
public interface SelectionListener {

    void onIndex(int i);

}
