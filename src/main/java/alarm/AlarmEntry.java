/*
 * Mutable record for one scheduled alarm or recording task, with public fields set directly by
 * callers such as the row mapping in AlarmLoader. Only setTriggerTime adds logic.
 */
package alarm;

public final class AlarmEntry {

    public int id = 0;

    public String title;
    public String description;

    // 触发时间
    public long triggerTime;

    // 是否激活
    public boolean isActive = true;

    // 重复类型
    public int repeatType = 0;

    // 重复日期
    public String repeatDays;

    // 结束时间
    public long endTime = 0;

    // 上次触发时间
    public long lastTriggerTime = 0;

    // 下次触发时间
    public long nextTriggerTime = 0;

    public boolean vibrate; // 振动
    public String soundUri; // 铃声URI

    // 其他字段
    public long createdTime;
    public int alarmType = 0;
    public String alarmExtraData = "";

    public AlarmEntry() {
        this.createdTime = System.currentTimeMillis();
    }

    /**
     * Seeds nextTriggerTime only while it is still 0, so an already-set next time is kept; e.g.
     * setTriggerTime(5000) on a fresh entry makes both fields 5000.
     */
    public final void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
        if (this.nextTriggerTime == 0) {
            this.nextTriggerTime = triggerTime;
        }
    }

    public String eventType;
    public String channelName;
    public String name;
    public int groupId;
    public String chid;
    public long startTimestamp;
    public long stopTimestamp;
    public long duration;
    public boolean isConflict;
    public boolean isSec;
}
