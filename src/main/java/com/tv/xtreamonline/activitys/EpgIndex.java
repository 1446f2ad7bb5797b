/*
 * Keeps one group's guide as EpgNode channels and turns them into the ChannelRow list held by
 * EpgData. buildRows must run after items is filled. It replaces the rows and links each row's
 * programmes to the rows above and below, and getEntry then reads programmes from those rows.
 */
package com.tv.xtreamonline.activitys;

import java.util.ArrayList;
import java.util.HashMap;

import schedule.EpgData;
import statusView.ChannelRow;
import statusView.ReminderState;

/**
 * The guide of one channel group as EpgLoadTask builds it: the channel nodes (EpgNode, with their
 * programme slots) in group order and by id. The EPG grid draws rows, so buildRows turns the
 * nodes into the grid's channel rows (EPG.prepare calls it once the index is set).
 */
public class EpgIndex extends EpgData {
    public HashMap byId;
    /**
     * Holds EpgNode objects in group order; the index of each becomes its row's position.
     */
    public ArrayList items;

    public EpgNode getGroup(int i) {
        return (EpgNode) items.get(i);
    }

    /** The programme at slot of channel i, once the rows are built. */
    public ReminderState getEntry(int i, int slot) {
        return getEvent(i, slot);
    }

    /** One row per node, in order, each programme linked to the rows above and below it. */
    public void buildRows() {
        // Clearing first lets buildRows run again without duplicating rows.
        channels.clear();
        ChannelRow above = null;
        for (int i = 0; i < items.size(); i++) {
            EpgNode node = (EpgNode) items.get(i);
            ChannelRow row = new ChannelRow();
            row.position = i;
            row.name = node.name;
            row.id = node.id;
            row.archive = node.archive;
            MenuMainActivity.fillEpgNodes(row, node.children);
            // The links are set after fillEpgNodes, so they reach the events it put into the row;
            // with nodes A, B, C, A's events get no row above and B below, B's get A and C, and
            // C's are never given a row below.
            for (ReminderState e : row.events) e.channelAbove = above;
            if (above != null) for (ReminderState e : above.events) e.channelBelow = row;
            channels.add(row);
            above = row;
        }
    }
}
