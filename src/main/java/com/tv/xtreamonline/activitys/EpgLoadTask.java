/*
 * Builds one EPG row per channel of the currently selected group and hands the result to the EPG
 * view. doInBackground fills each row with the same set of placeholder time slots, links the rows
 * into a chain, stores them in the activity's categoryList4, and indexes them by id. onPostExecute
 * installs that index in the EPG and selects the activity's current item as the channel. It then
 * focuses the event that findEventIndex gives for the current time. The activity's uiHandler gets
 * message 3 after the rows are built and message 5 after the display step.
 */
package com.tv.xtreamonline.activitys;

import android.os.AsyncTask;

import com.tv.xtreamonline.epg.EPG;

import java.util.ArrayList;
import java.util.HashMap;

import schedule.EpgData;
import com.tv.xtreamonline.activitys.EpgIndex;
import com.tv.xtreamonline.commonClass.Channel;
import com.tv.xtreamonline.activitys.EpgEvent;
import com.tv.xtreamonline.activitys.EpgNode;

// Async task that builds EPG data for all channels in the currently selected group
// and feeds it to the EPG widget for display.
public final class EpgLoadTask extends AsyncTask {

    public final MenuMainActivity activity;
    public final EPG epg;

    public EpgLoadTask(MenuMainActivity act, EPG epg) {
        this.activity = act;
        this.epg = epg;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] voidArr) {
        Void[] params = (Void[]) voidArr;
        // The size is read from groupList before the cancel check; a group index out of range
        // throws here, uncaught, and fails the task.
        int size = ((CategoryItem) MenuMainActivity.groupList.get(this.activity.selectedGroup)).items.size();
        // The list is replaced with an empty one even when the task is cancelled, so the index built
        // below can end up empty.
        this.activity.categoryList4 = new ArrayList();

        // When cancelled, no rows are built, but message 3 is still sent and an empty index is
        // returned; AsyncTask does not call onPostExecute for a cancelled task.
        if (!isCancelled()) {
            MenuMainActivity act = this.activity;
            int selectedGroup = act.selectedGroup;
            ArrayList eplist = new ArrayList();
            ArrayList nodes = new ArrayList();

            try {
                long currentTimeMillis = System.currentTimeMillis();

                // Placeholder 2-hour timeslots covering 5 days, starting 2 days before the current hour
                long startTime = currentTimeMillis - (currentTimeMillis % 3600000L) - 172800000;
                int dayRange = EPG.dayRange;

                long slotLength = 7200000;
                // 432000000 ms is 5 days, and dividing by the 7200000 ms (2 h) slot length gives
                // 60 slots.
                long numSlots = 432000000 / slotLength;

                for (int s = 0; s < numSlots; s++) {
                    // Slots run back to back: slot s covers start + s×2h up to start + (s+1)×2h,
                    // so each one ends where the next begins. The times are divided by 1000 into
                    // seconds for EpgEvent.
                    long slotStart = startTime + s * slotLength;
                    long slotEnd = startTime + (s + 1) * slotLength;
                    eplist.add(new EpgEvent("", "", "loading", "loading information...", slotStart / 1000, slotEnd / 1000, 0, 0));
                }
            } catch (Exception e) {
                // continue
            }

            EpgNode epgNode = null;
            // Each node records its position in the group as count; the first node gets no
            // previous link here and the last gets no next link.
            for (int count = 0; count < size; count++) {
                MediaItem channel = (MediaItem) ((CategoryItem) MenuMainActivity.groupList.get(selectedGroup)).items.get(count);
                EpgNode node = new EpgNode(
                        channel.name,
                        channel.id,
                        count,
                        channel.epgId,
                        channel.number);
                // The boolean catchup flag is stored as 1 or 0.
                node.archive = channel.catchup ? 1 : 0;
                if (epgNode != null) {
                    epgNode.next = node;
                    node.previous = epgNode;
                }
                nodes.add(node);
                epgNode = node;
            }

            // A second pass, run once every node exists, passes each row the placeholder list
            // through attachEpgSlots.
            for (int count2 = 0; count2 < size; count2++) {
                MenuMainActivity.attachEpgSlots(
                        (EpgNode) nodes.get(count2),
                        eplist);
            }
            // Assigned only after every row is linked and filled.
            act.categoryList4 = nodes;
        }

        this.activity.uiHandler.sendEmptyMessage(3);

        // Build and return the EpgIndex from categoryList4
        ArrayList nodeList = this.activity.categoryList4;
        EpgIndex epgIndex = new EpgIndex();
        epgIndex.byId = new HashMap();
        epgIndex.items = nodeList;
        epgIndex.byId = new HashMap();
        // Keyed by node id; if two channels share an id, the later one wins the map entry while
        // both stay in items.
        for (int z = 0; z < epgIndex.items.size(); z++) {
            EpgNode epgNode2 = (EpgNode) epgIndex.items.get(z);
            epgIndex.byId.put(epgNode2.id, epgNode2);
        }
        // onPostExecute casts this value to EpgData, so EpgIndex must be an EpgData.
        return epgIndex;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        EpgData epgData = (EpgData) obj;
        EPG epg = this.epg;
        epg.setEPGData(epgData);
        // The activity's itemIndex becomes both the selected channel position and the selected
        // channel.
        epg.selectedChannelPosition = this.activity.itemIndex;
        epg.selectedChannel = epg.selectedChannelPosition;

        int i = epg.selectedChannelPosition;
        EpgData epgData2 = epg.epgData;
        // An empty index skips preparation and selection, but message 5 is still sent.
        if (epgData2 != null && !((EpgIndex) epgData2).items.isEmpty()) {
            // Any failure while preparing or selecting is swallowed, so the final message always
            // goes out.
            try {
                epg.prepare();
                if (((EpgIndex) epg.epgData).getGroup(i).items.size() != 0) {
                    EpgData epgData3 = epg.epgData;
                    int findSlot = epg.findEventIndex(i, System.currentTimeMillis());
                    epg.selectEvent(((EpgIndex) epgData3).getEntry(i, findSlot), false);
                }
            } catch (Exception e) {
                // continue
            }
        }
        this.activity.uiHandler.sendEmptyMessage(5);
    }
}
