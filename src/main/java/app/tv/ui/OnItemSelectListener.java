/*
 * Callback for when the list item at a position becomes selected.
 */
package app.tv.ui;

public interface OnItemSelectListener {
    void onItemSelected(int position);
}
