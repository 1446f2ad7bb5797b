/*
 * Builds the favourite-group toggles for one channel. findMatches refills the caller's list and
 * returns its size.
 */
package app.support;

import com.tv.xtreamonline.activitys.CategoryItem;
import com.tv.xtreamonline.activitys.MediaItem;

import java.util.ArrayList;


/** The favourite groups of the channel screen: findMatches lists those a channel can go in. */
public final class PortalManager {
    /**
     * Adds to matches one toggle per favourite group of categories (the favourite groups follow
     * the two fixed groups, as applyChannelSelection expects), checked when the group already
     * holds a channel whose stream id is key. Returns how many favourite groups there are.
     */
    public static int findMatches(ArrayList matches, ArrayList categories, String key) {
        // The list is cleared first, so it holds only this call's toggles.
        matches.clear();
        // The favourite groups are tagged "isFav" (PagerController.loadGroups, favoritesActivity).
        for (int i = 2; i < categories.size() && "isFav".equals(((CategoryItem) categories.get(i)).tag); i++) {
            CategoryItem group = (CategoryItem) categories.get(i);
            // Each toggle copies the group's id and name and starts unchecked.
            CategoryItem toggle = new CategoryItem(group.id, group.name, false, false, false);
            for (Object channel : group.channels) {
                // Stream ids are compared case-insensitively, and a null key leaves every toggle
                // unchecked.
                if (key != null && key.equalsIgnoreCase(((MediaItem) channel).streamId)) {
                    toggle.checked = true;
                    // One match is enough, so the rest of the group is not scanned.
                    break;
                }
            }
            matches.add(toggle);
        }
        return matches.size();
    }
}
