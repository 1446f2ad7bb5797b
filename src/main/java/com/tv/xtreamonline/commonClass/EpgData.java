/*
 * Plain mutable record of one programme entry: its ids, name, description, start and stop
 * timestamps, duration, marks and record and remind flags, all set by the constructor and open as
 * public fields.
 */
package com.tv.xtreamonline.commonClass;

public class EpgData {
    public String id;
    public String ch_id;
    public String name;
    public String descr;
    public long start_timestamp;
    public long stop_timestamp;
    public int duration;
    public int mark_memo;
    public int mark_archive;
    public boolean isTimeRecord;
    public boolean isTimeRemind;

    /**
     * Values are stored as given; nothing checks that duration matches stop_timestamp minus
     * start_timestamp or that stop comes after start.
     */
    public EpgData(String id, String ch_id, String name, String descr,
                   long start_timestamp, long stop_timestamp, int duration, int mark_memo,
                   int mark_archive, boolean isTimeRecord, boolean isTimeRemind) {
        this.id = id;
        this.ch_id = ch_id;
        this.name = name;
        this.descr = descr;
        this.start_timestamp = start_timestamp;
        this.stop_timestamp = stop_timestamp;
        this.duration = duration;
        this.mark_memo = mark_memo;
        this.mark_archive = mark_archive;
        this.isTimeRecord = isTimeRecord;
        this.isTimeRemind = isTimeRemind;
    }
}
