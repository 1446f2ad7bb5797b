/*
 * Orders list items by a fixed mode. Each case casts both arguments to the type that mode sorts,
 * so a list sorted with a mode must hold only that type, or a ClassCastException follows. Text
 * keys compare through text, ignoring case, and time keys through Long.compare; a descending order
 * passes b before a.
 */
package pager;

import alarm.AlarmEntry;
import app.tv.ui.LabelPair;
import com.tv.xtreamonline.activitys.ChannelCategory;
import com.tv.xtreamonline.activitys.ChannelGroup;
import com.tv.xtreamonline.activitys.ChannelItem;
import com.tv.xtreamonline.activitys.Movie;
import model.Program;

import java.util.Comparator;

/**
 * The list orders, chosen by mode: 6 seasons latest first; 7 recording days
 * by name, 8 newest day first; 11, 19 titles newest added first; 12, 20, 21, 22 titles A to Z;
 * 15, 16 titles Z to A; 25 recordings by title, 26 newest first; 27 alarm days by date; 28 alarms
 * by start. Any other mode keeps the order.
 */
public final class ItemComparator implements Comparator<Object> {
    public final int mode;

    public ItemComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (mode) {
            case 6:
                return text(((LabelPair) b).title, ((LabelPair) a).title);
            case 7:
                return text(((ChannelGroup) a).name, ((ChannelGroup) b).name);
            case 8:
                // Each group is ranked by its first item's modified time, so every group sorted in
                // mode 8 must hold at least one item.
                return Long.compare(((Movie) ((ChannelGroup) b).items.get(0)).getModifiedTimeL(),
                        ((Movie) ((ChannelGroup) a).items.get(0)).getModifiedTimeL());
            case 11:
            case 19:
                // Added dates compare as text with b first for newest first; numeric strings of
                // equal length sort as their numbers would, but "9" sorts after "10".
                return text(((ChannelItem) b).dateAdded, ((ChannelItem) a).dateAdded);
            case 12:
            case 20:
            case 21:
            case 22:
                return text(((ChannelItem) a).name, ((ChannelItem) b).name);
            case 15:
            case 16:
                return text(((ChannelItem) b).name, ((ChannelItem) a).name);
            case 25:
                return text(((Movie) a).getTitle(), ((Movie) b).getTitle());
            case 26:
                return Long.compare(((Movie) b).getModifiedTimeL(), ((Movie) a).getModifiedTimeL());
            case 27:
                // Each alarm day is ranked by its first entry's start, so every category needs at
                // least one entry.
                return Long.compare(((AlarmEntry) ((ChannelCategory) a).entries.get(0)).startTimestamp,
                        ((AlarmEntry) ((ChannelCategory) b).entries.get(0)).startTimestamp);
            // Mode 23 sorts short-EPG programmes by start time, earliest first.
            case 23:
                return Long.compare(((Program) a).start, ((Program) b).start);
            case 28:
                return Long.compare(((AlarmEntry) a).startTimestamp, ((AlarmEntry) b).startTimestamp);
            default:
                return 0;
        }
    }

    /** Text order ignoring case; a missing text comes first. */
    private static int text(String a, String b) {
        // null sorts before any text and two nulls are equal: text(null, "a") is -1, and text("B",
        // "a") is positive because case is ignored.
        return a == null ? (b == null ? 0 : -1) : b == null ? 1 : a.compareToIgnoreCase(b);
    }
}
