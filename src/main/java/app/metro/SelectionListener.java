package app.metro;

/**
 * The selected item of a metro grid changed: receives its position.
 */
public interface SelectionListener {

    void onIndex(int i);

}
