/*
 * Callback that receives the position of a clicked item.
 */
package app.tv.ui;

public interface IndexListener {
    void onItemClick(int index);
}
