/*
 * Maps AlarmEntry values to and from Task rows through the TaskDao taken from TaskDatabase. save
 * copies an entry into a new Task and inserts it on the calling thread. entries turns a task list,
 * such as the one favoriteData delivers, back into entries. The delete methods remove a row by id
 * on a fresh background thread.
 */
package com.tv.xtreamonline.activitys;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tv.xtreamonline.schedule.Task;
import com.tv.xtreamonline.schedule.TaskDao;
import com.tv.xtreamonline.schedule.TaskDatabase;

import java.util.ArrayList;
import java.util.List;

import alarm.AlarmEntry;

/** The reminders, recordings and watch-list entries, kept as tasks in the task database. */
public final class FavoriteStore {
    public final Application app;
    private final TaskDao dao;
    /**
     * Fetched once in the constructor; the same LiveData object serves every observer for the life
     * of this store.
     */
    public final LiveData<List<Task>> favoriteData;
    /**
     * refreshTrigger is the same object as statusData, so a value posted under either name reaches
     * observers of both.
     */
    public final MutableLiveData<Boolean> statusData = new MutableLiveData<>(), refreshTrigger = statusData;

    public FavoriteStore(Application app) {
        this.app = app;
        dao = TaskDatabase.getInstance(app).taskDao();
        favoriteData = dao.getAllTasks();
    }

    /** Stores the entry as a task (blocking) and gives it the new id. */
    public Task save(AlarmEntry e) {
        Task t = new Task();
        t.setEventType(e.eventType);
        t.setChannelName(e.channelName);
        t.setName(e.name);
        t.setGroupId(e.groupId);
        t.setChid(e.chid);
        t.setStartTimestamp(e.startTimestamp);
        t.setStopTimestamp(e.stopTimestamp);
        t.setDuration(e.duration);
        t.setIsConflict(e.isConflict);
        t.setTitle(e.title);
        t.setDescription(e.description);
        t.setTriggerTime(e.triggerTime);
        t.setActive(e.isActive);
        t.setRepeatType(e.repeatType);
        t.setRepeatDays(e.repeatDays);
        t.setVibrate(e.vibrate);
        t.setSoundUri(e.soundUri);
        t.setCreatedTime(e.createdTime);
        t.setNextTriggerTime(e.nextTriggerTime);
        t.setEndTime(e.endTime);
        t.setAlarmType(e.alarmType);
        t.setAlarmExtraData(e.alarmExtraData);
        // The row id returned by insert is cast to int and written into both the entry and the
        // task, so a later delete(e) finds the row by that id.
        t.setId(e.id = (int) dao.insert(t));
        return t;
    }

    /** The stored tasks as the entries that the lists, the duplicate check and the delete read (Xtv.watchlistItems). */
    public static List<AlarmEntry> entries(List<Task> tasks) {
        // Builds a new list of new entries, one per task in the same order; an empty task list
        // gives an empty list.
        List<AlarmEntry> list = new ArrayList<>();
        for (Task t : tasks) {
            AlarmEntry e = new AlarmEntry();
            e.id = t.getId();
            e.title = t.getTitle();
            e.description = t.getDescription();
            e.triggerTime = t.getTriggerTime();
            e.isActive = t.isActive();
            e.repeatType = t.getRepeatType();
            e.repeatDays = t.getRepeatDays();
            e.endTime = t.getEndTime();
            e.lastTriggerTime = t.getLastTriggerTime();
            e.nextTriggerTime = t.getNextTriggerTime();
            e.vibrate = t.isVibrate();
            e.soundUri = t.getSoundUri();
            e.createdTime = t.getCreatedTime();
            e.alarmType = t.getAlarmType();
            e.alarmExtraData = t.getAlarmExtraData();
            e.eventType = t.getEventType();
            e.channelName = t.getChannelName();
            e.name = t.getName();
            e.groupId = t.getGroupId();
            e.chid = t.getChid();
            e.startTimestamp = t.getStartTimestamp();
            e.stopTimestamp = t.getStopTimestamp();
            e.duration = t.getDuration();
            e.isConflict = t.getIsConflict();
            e.isSec = t.getIsSec();
            list.add(e);
        }
        return list;
    }

    public void delete(AlarmEntry e) {
        // The delete runs on a new thread and the call returns at once, so the row may still be
        // stored right after delete returns.
        new Thread(() -> dao.deleteById(e.id)).start();
    }

    /**
     * Same as delete, under another name.
     */
    public void deleteTask(AlarmEntry e) {
        delete(e);
    }

    /**
     * Same as delete, under another name.
     */
    public void removeTask(AlarmEntry e) {
        delete(e);
    }
}
