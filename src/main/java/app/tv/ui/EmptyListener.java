/*
 * Every method of this listener returns at once, so rows using it react neither to focus nor to a
 * click; the constructor's kind argument is not kept.
 */
package app.tv.ui;

/**
 * The selection callback (and click handler) of the gameday lists whose rows do nothing when they
 * get the focus: matches, favourites and teams.
 */
public final class EmptyListener implements OnItemSelectListener, ItemClickListener {
    /** kind: which list made it (6 to 13); all do nothing. */
    public EmptyListener(int kind) {
    }

    @Override
    public void onItemSelected(int position) {
    }

    /** The click of a row of the schedule lists (kinds 6, 11). */
    @Override
    public void onItemSelected() {
    }
}
