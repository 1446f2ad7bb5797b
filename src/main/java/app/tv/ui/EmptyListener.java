package app.tv.ui;

/**
 * The selection callback (and click handler) of the gameday lists whose rows do nothing when they
 * get the focus: matches, favourites and teams.
 */
public final class EmptyListener implements OnItemSelectListener {
    /** kind: which list made it (8 to 13); all do nothing. */
    public EmptyListener(int kind) {
    }

    @Override
    public void onItemSelected(int position) {
    }
}
