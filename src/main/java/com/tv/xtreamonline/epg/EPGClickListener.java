/*
 * Callback contract for guide user actions: a channel or event clicked by index, record and
 * reminder toggles with the event's ids, times and channel, a text message for the main screen,
 * and a grid position report.
 */
package com.tv.xtreamonline.epg;

import com.tv.xtreamonline.epg.domain.EPGChannel;
import com.tv.xtreamonline.epg.domain.EPGEvent;

public interface EPGClickListener {
    void onChannelClicked(int indexInChannels, EPGChannel channel);

    void onEventClicked(int indexOfChannel, int indexInEvents, EPGEvent program);

    void onTimingRecordClicked(String epgId,String chId,String title,long startTime,long stopTime,String channelName,
                               String channelId,boolean isTimingRecord);

    void onProgramRemindClicked(String epgId,String chId,String title,long startTime,long stopTime,String channelName,
                               String channelId,boolean isRemindEpg);

    void onMessageToMainUi(String message);

    public void girdEpgDisplayPosition(int position,int gridNum);
}
