package app.support;

import com.tv.xtreamonline.commonClass.Channel;
import com.tv.xtreamonline.activitys.CategoryItem;

import java.util.ArrayList;

import models.Category;

/** The favourite groups of the channel screen: findMatches lists those a channel can go in. */
public final class PortalManager {
    /**
     * Adds to matches one toggle per favourite group of categories (the favourite groups follow
     * the two fixed groups, as applyChannelSelection expects), checked when the group already
     * holds a channel whose stream id is key. Returns how many favourite groups there are.
     */
    public static int findMatches(ArrayList matches, ArrayList categories, String key) {
        matches.clear();
        for (int i = 2; i < categories.size(); i++) {
            Category group = (Category) categories.get(i);
            // Without flagged groups, group 2 is the one Favorites group (MenuAsyncTask 3).
            if (!group.favorite && (i > 2 || hasFlagged(categories))) {
                break;
            }
            CategoryItem toggle = new CategoryItem(group.id, group.name, false, false, false);
            for (Object channel : group.channels) {
                if (key != null && key.equalsIgnoreCase(((Channel) channel).streamId)) {
                    toggle.checked = true;
                    break;
                }
            }
            matches.add(toggle);
        }
        return matches.size();
    }

    private static boolean hasFlagged(ArrayList categories) {
        for (Object group : categories) {
            if (((Category) group).favorite) {
                return true;
            }
        }
        return false;
    }
}
