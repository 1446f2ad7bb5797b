/*
 * Works out a group position from two strings that may each be a name or an id, takes the current
 * channel index from the activity, and runs a MenuLoadTask of the given kind on the calling
 * thread. The static channelGroups and the activity's index fields are read when run executes, not
 * at construction, so the task sees whatever they hold at that moment.
 */
package app.support;

import com.tv.xtreamonline.activitys.ChannelGroup;
import com.tv.xtreamonline.activitys.CategoryItem;
import com.tv.xtreamonline.activitys.MenuLoadTask;
import com.tv.xtreamonline.activitys.MenuMainActivity;

/**
 * The MenuLoadTask job of one kind for the channel list of the second screen (channelGroups):
 * the group is found by the category name or id given (the order of the two does not matter),
 * else the group playing there (groupIndex3); the channel is channelIndex2. Kind 12 prefetches
 * the EPG of the channels around it (the periodic refresh of message 20); kind 3 loads the
 * channel's archive EPG into epgEntries (message 95).
 */
public final class ChannelLoadTask implements Runnable {
    public final MenuMainActivity activity;
    public final String first;
    public final String second;
    public final int kind;

    public ChannelLoadTask(MenuMainActivity activity, String first, String second, int kind) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        int group = findGroup();
        int channel = activity.channelIndex2;
        if (kind == 3) {
            // MenuLoadTask 3 takes the channel first and the group second.
            new MenuLoadTask(activity, channel, group, kind).run();
        } else {
            // Every kind other than 3 passes the group first and the channel second.
            new MenuLoadTask(activity, group, channel, kind).run();
        }
    }

    // The position in channelGroups of the group named or identified by first or second.
    private int findGroup() {
        // The first match wins, so if two groups share a name the earlier one is used. An entry
        // that is neither a ChannelGroup nor a CategoryItem has no name or id and never matches.
        for (int i = 0; i < MenuMainActivity.channelGroups.size(); i++) {
            Object group = MenuMainActivity.channelGroups.get(i);
            String name = null;
            String id = null;
            if (group instanceof ChannelGroup) {
                name = ((ChannelGroup) group).name;
                id = ((ChannelGroup) group).id;
            } else if (group instanceof CategoryItem) {
                name = ((CategoryItem) group).name;
                id = ((CategoryItem) group).id;
            }
            if (matches(name) || matches(id)) {
                return i;
            }
        }
        return activity.groupIndex3;
    }

    private boolean matches(String value) {
        // A null value never matches, and the comparison is exact and case-sensitive, so "Sports"
        // and "sports" differ.
        return value != null && (value.equals(first) || value.equals(second));
    }
}
