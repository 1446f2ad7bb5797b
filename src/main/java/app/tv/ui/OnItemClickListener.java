/*
 * Callback for a click on the list item at a position.
 */
package app.tv.ui;

public interface OnItemClickListener {
    void onItemClick(int position);
}
