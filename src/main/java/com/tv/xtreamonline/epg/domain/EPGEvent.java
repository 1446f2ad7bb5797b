/*
 * One programme in the guide. Start, end, title and description are fixed at construction. Flags
 * for timed recording and reminders, the archive mark, ids, channel display details and links to
 * neighbouring events and channels can all change. The links are plain references set from
 * outside, so a chain of events links both ways only when the caller sets each direction.
 */
package com.tv.xtreamonline.epg.domain;

public class EPGEvent {
    private final long start;
    private final long end;
    private final String title;
    private final String desc;
    /**
     * Stays 0 until setChannelIndex is called, so an event never assigned reads the same as one at
     * index 0.
     */
    private int channelIndex = 0;
    private String channelNumberStr;
    private String channelNameStr;
    private int mark_archive;
    private String id;
    private String ch_id;

    /**
     * Public and without a setter, so callers write it directly; isSelected only reads it back.
     */
    public boolean selected;
    // Neighbouring events within the same channel
    private EPGEvent nextEvent;
    private EPGEvent previousEvent;
    /**
     * Stay null until set through their setters; nothing here fills them from the event's own
     * channel data.
     */
    private EPGChannel nextChannel;
    private EPGChannel previousChannel;

    private boolean isTimingRecord;
    private boolean isProgramRemind;

    public EPGEvent(final long start, final long end, final String title, final String desc,
                    boolean isTimingRecord,boolean isProgramRemind,int mark_archive,String id,String ch_id) {
        this.start = start;
        this.end = end;
        this.title = title;
        this.desc = desc;
        this.isTimingRecord = isTimingRecord;
        this.isProgramRemind = isProgramRemind;
        this.mark_archive = mark_archive;
        this.id = id;
        this.ch_id = ch_id;
    }

    /**
     * Sets the flag to the given value, unlike setTimingRecord, which flips it; calling this with
     * true twice leaves it true.
     */
    public  void setTimingRecord1 (boolean isTimingRecord) {
        if(isTimingRecord){
            this.isTimingRecord = true;
        }else{
            this.isTimingRecord = false;
        }
    }

    /**
     * Sets the reminder flag to the given value rather than flipping it.
     */
    public  void setProgramRemind1 (boolean isProgramRemind) {
        if(isProgramRemind){
            this.isProgramRemind = true;
        }else{
            this.isProgramRemind = false;
        }
    }

    /**
     * Flips the flag on each call: false becomes true and true becomes false, so two calls restore
     * the first state. Use setTimingRecord1 when a known value is needed.
     */
    public  void setTimingRecord () {
        if(this.isTimingRecord){
            this.isTimingRecord = false;
        }else{
            this.isTimingRecord = true;
        }
    }

    public  boolean getTimingRecord () {
        return isTimingRecord;
    }

    /**
     * Flips the reminder flag the same way setTimingRecord flips the record flag.
     */
    public  void setProgramRemind () {
        if(this.isProgramRemind){
            this.isProgramRemind = false;
        }else{
            this.isProgramRemind = true;
        }
    }

    public  boolean getProgramRemind () {
        return isProgramRemind;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    /**
     * Returns the value just stored, so the call can be used inline as an expression.
     */
    public int setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
        return channelIndex ;
    }

    public String getChannelNumberStr() { return channelNumberStr; }

    /**
     * Like setChannelIndex, returns its argument after storing it.
     */
    public String setChannelNumberStr(String channelNumberStr) {
        this.channelNumberStr = channelNumberStr;
        return channelNumberStr ;
    }

    public String getChannelNameStr() { return channelNameStr; }

    /**
     * Stores into channelNameStr, which getChannelNameStr reads back, and returns the argument.
     */
    public String setChannelName(String channelName) {
        this.channelNameStr = channelName;
        return channelName;
    }

    public EPGChannel getPreviousChannel() {
        return previousChannel;
    }

    public void setPreviousChannel(EPGChannel previousChannel) {
        this.previousChannel = previousChannel;
    }

    public EPGChannel getNextChannel() {
        return nextChannel;
    }

    public void setNextChannel(EPGChannel nextChannel) {
        this.nextChannel = nextChannel;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public String getTitle() {
        return title;
    }

    public int markArchive() {
        return mark_archive;
    }

    public void set_markArchive(int mark_archive) {
        this.mark_archive = mark_archive;
    }

    public String getId() { return id; }

    public String getChId() { return ch_id; }

    public void setId(String id) { this.id = id; }

    public void setChId(String ch_id) { this.ch_id = ch_id; }

    public String getDescription() {
        return desc;
    }

    /**
     * Convenience method - tests is current event
     *
     * @return true if this is a current event
     */
    public boolean isCurrent() {
        // Both bounds are inclusive: with start 1000 and end 2000, a now of 1000 or 2000 counts as
        // current and 2001 does not. Because now comes from System.currentTimeMillis, start and
        // end must be epoch milliseconds for this to mean anything.
        long now = System.currentTimeMillis();
        return now >= start && now <= end;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets only this side of the link; the other event's previousEvent is not updated, and nothing
     * checks that both events share a channel.
     */
    public void setNextEvent(EPGEvent nextEvent) {
        this.nextEvent  = nextEvent;
    }

    public EPGEvent getNextEvent() {
        return nextEvent;
    }

    public void setPreviousEvent(EPGEvent previousEvent) {
        this.previousEvent  = previousEvent;
    }

    public EPGEvent getPreviousEvent() {
        return previousEvent;
    }
}
