/*
 * Carries one channel's guide data for EpgIndex. Its identity and numbering are fixed at
 * construction, while the neighbour links, the archive flag and the programme list are filled in
 * afterwards.
 */
package com.tv.xtreamonline.activitys;

import java.util.ArrayList;

/**
 * A channel row of the EPG grid: the channel's name, id, place in its group, EPG id and number,
 * its neighbours in the group, and its programme slots in time order.
 */
public final class EpgNode {
    public final String name, id, epgId, number;
    public final int position;
    /**
     * previous and next are not set by the constructor and stay null until linked; children and
     * items below are one list object, so an addition through either name shows in both.
     */
    public EpgNode previous, next;
    /** 1 when the channel has catch-up (tv_archive), as the grid row's archive reads it. */
    public int archive;
    /** The programme slots (EpgEvent), under both names the callers use. */
    public final ArrayList children = new ArrayList(), items = children;

    public EpgNode(String name, String id, int position, String epgId, String number) {
        this.name = name;
        this.id = id;
        this.position = position;
        this.epgId = epgId;
        this.number = number;
    }
}
