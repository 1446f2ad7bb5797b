/*
 * Holds one scheduled item as a Room row in the "tasks" table, combining programme details
 * (channel, name, start and stop times) with alarm settings (trigger times, repeat rule, sound,
 * type). Most members are plain accessors. The logic lies in setTriggerTime, which seeds
 * nextTriggerTime, and in the read-only helpers that turn repeatType and repeatDays into labels
 * and decide expiry. triggerTime, nextTriggerTime and lastTriggerTime together track a task's
 * progress, and no code here recomputes one from another except that first seeding.
 */
package com.tv.xtreamonline.schedule;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tasks")
public class Task {
    // 节目信息字段
    private String EventType;   //点播时，用来填充 点播 字样
    private String channelName;
    private String name;
    private String chid;
    private long startTimestamp;
    private long stopTimestamp;
    private long duration;
    private boolean isConflict; // 冲突状态标记，当添加的任务与当前节目时间段有冲突时设为true
    private boolean isSec; // 用来从相同节目列表中选择出某一个节目, 然后给闹钟命名-解决点进两个相同名称的节目-

    // 闹钟系统字段
    @PrimaryKey(autoGenerate = true)
    private int id = 0;
    private String title;
    private String description;
    /**
     * Time the alarm is first due, kept apart from nextTriggerTime, which can later differ from it
     * through setNextTriggerTime.
     */
    private long triggerTime; // 触发时间戳
    private boolean isActive = true; // 是否激活
    /**
     * getRepeatTypeString and getRepeatDetail treat any value outside 0–5 like 0, and also treat 5
     * with no repeatDays like 0.
     */
    private int repeatType = 0; // 0:不重复, 1:每天, 2:每周, 3:每月, 4:工作日, 5:自定义
    /**
     * formatCustomDays reads this as comma-separated digits with no spaces, so "2,4,6" becomes
     * "每周一三五".
     */
    private String repeatDays;//仅在 repeatType == 5 时使用，记录每天信息，每个数字表示一天：如1、2、3，其中1表示周日，2-7表示周一到周六
    private boolean vibrate; // 是否振动
    private String soundUri; // 铃声URI
    /**
     * Stamped when the object is built, so a new Task carries the current time until
     * setCreatedTime replaces it.
     */
    private long createdTime = System.currentTimeMillis(); // 创建时间
    /**
     * Stays 0 until a trigger is recorded, and isExpired needs it above 0 before a one-off task
     * can count as expired.
     */
    private long lastTriggerTime = 0; // 上次触发时间
    /**
     * 0 means not yet set, and setTriggerTime copies the trigger time here only while it is still
     * 0.
     */
    private long nextTriggerTime = 0; // 下次触发时间
    private long endTime = 0; // 结束时间，0表示永不结束
    private int alarmType = 0; //参考AlarmType
    private int groupId;
    private String alarmExtraData = "";//备用

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        this.EventType = eventType;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getChid() {
        return chid;
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public long getStopTimestamp() {
        return stopTimestamp;
    }

    public void setStopTimestamp(long stopTimestamp) {
        this.stopTimestamp = stopTimestamp;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean getIsConflict() {
        return isConflict;
    }

    public void setIsConflict(boolean isConflict) {
        this.isConflict = isConflict;
    }

    public boolean getIsSec() {
        return isSec;
    }

    public void setIsSec(boolean select) {
        isSec = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    /**
     * Sets the first due time and, on a task whose nextTriggerTime is still 0, also seeds that
     * field. For example, setTriggerTime(1000) on a new task gives next=1000, but a later
     * setTriggerTime(2000) leaves next at 1000, so a changed time must also go through
     * setNextTriggerTime.
     */
    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
        // 如果是新创建的任务，初始化下次触发时间
        if (this.nextTriggerTime == 0) {
            this.nextTriggerTime = triggerTime;
        }
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public String getRepeatDays() {
        return repeatDays;
    }

    public void setRepeatDays(String repeatDays) {
        this.repeatDays = repeatDays;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public String getSoundUri() {
        return soundUri;
    }

    public void setSoundUri(String soundUri) {
        this.soundUri = soundUri;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getLastTriggerTime() {
        return lastTriggerTime;
    }

    public void setLastTriggerTime(long lastTriggerTime) {
        this.lastTriggerTime = lastTriggerTime;
    }

    public long getNextTriggerTime() {
        return nextTriggerTime;
    }

    public void setNextTriggerTime(long nextTriggerTime) {
        this.nextTriggerTime = nextTriggerTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    // 获取重复类型的字符串描述
    public String getRepeatTypeString() {
        // Custom (5) with null or empty repeatDays, and any unknown code, fall back to "不重复".
        switch (repeatType) {
            case 0: return "不重复";
            case 1: return "每天";
            case 2: return "每周";
            case 3: return "每月";
            case 4: return "工作日";
            case 5:
                if (repeatDays == null || repeatDays.isEmpty()) return "不重复";
                return "自定义";
            default: return "不重复";
        }
    }

    /**
     * Workdays (4) spell out the day range, custom (5) lists its days, and every other case reuses
     * getRepeatTypeString, so repeatType 1 gives "每天".
     */
    public String getRepeatDetail() {
        if (repeatType == 4) return "周一至周五";
        if (repeatType == 5 && repeatDays != null && !repeatDays.isEmpty()) {
            return formatCustomDays(repeatDays);
        }
        return getRepeatTypeString();
    }

    /**
     * Appends one weekday character per token after "每周" and skips tokens that do not match, such
     * as "8" or " 3". So "1,7" gives "每周日六" and "9" gives just "每周".
     */
    private String formatCustomDays(String daysStr) {
        String[] days = daysStr.split(",");
        StringBuilder sb = new StringBuilder("每周");
        for (String day : days) {
            switch (day) {
                case "1": sb.append("日"); break;
                case "2": sb.append("一"); break;
                case "3": sb.append("二"); break;
                case "4": sb.append("三"); break;
                case "5": sb.append("四"); break;
                case "6": sb.append("五"); break;
                case "7": sb.append("六"); break;
            }
        }
        return sb.toString();
    }

    // 判断任务是否已过期
    public boolean isExpired() {
        // 如果是不重复闹钟，检查是否已触发过且当前时间已超过触发时间
        return repeatType == 0 && lastTriggerTime > 0 && System.currentTimeMillis() > triggerTime;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmExtraData() {
        return alarmExtraData;
    }

    public void setAlarmExtraData(String alarmExtraData) {
        this.alarmExtraData = alarmExtraData;
    }
}
