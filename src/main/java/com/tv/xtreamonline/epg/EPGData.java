/*
 * Access to guide data: channels are reached by index, and events by channel index plus a position
 * in that channel's list. Two methods add channels by id and name.
 */
package com.tv.xtreamonline.epg;

import com.tv.xtreamonline.epg.domain.EPGChannel;
import com.tv.xtreamonline.epg.domain.EPGEvent;

import java.util.List;

public interface EPGData {
    int getChannelCount();

    EPGChannel getChannel(int indexInChannels);

    List<EPGEvent> getEvents(int indexOfChannel);

    EPGEvent getEvent(int indexOfChannel, int indexInEvents);

    boolean hasData();

    EPGChannel addNewChannel(String id, String name);

    EPGChannel getOrCreateChannel(String id, String name);
}
