/*
 * Callback interface with one no-argument method; BaseItemAdapter casts clickListener to it for
 * viewType 1.
 */
package app.tv.ui;

public interface ItemClickListener {
    void onItemSelected();
}
