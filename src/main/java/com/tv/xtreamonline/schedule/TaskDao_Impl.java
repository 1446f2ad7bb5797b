/*
 * Reads and writes scheduled tasks in the tasks table with hand-built SQL. Every write goes
 * through write(), which binds arguments by type and runs one statement in its own transaction.
 * Every list query goes through read(), which maps each cursor row to a Task by column name.
 * values() lays a Task's fields out in COLS order, so one array serves UPDATE, where the id comes
 * last for the WHERE clause, and INSERT, where it comes first. The two LiveData queries run again
 * whenever Room's invalidation tracker reports a change to tasks.
 */
package com.tv.xtreamonline.schedule;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/** The tasks table's DAO, over the columns of the generated code. */
public final class TaskDao_Impl implements TaskDao {
    /**
     * The order of these columns must match the order in values(), because the INSERT and UPDATE
     * statements bind their placeholders by position from that array.
     */
    private static final String COLS = "`title`,`description`,`trigger_time`,`is_active`,`repeat_type`,`repeat_days`,`end_time`,`last_trigger_time`,`next_trigger_time`,`vibrate`,`sound_uri`,`created_time`,`event_type`,`channel_name`,`name`,`group_id`,`chid`,`start_timestamp`,`stop_timestamp`,`duration`,`is_conflict`,`is_sec`,`alarmType`,`alarmExtraData`";
    private final TaskDatabase_Impl db;

    public TaskDao_Impl(TaskDatabase_Impl db) {
        this.db = db;
    }

    /**
     * Binds args to 1-based positions: null as NULL, String as text, Boolean as 1 or 0, and any
     * other value as a Number's long, so an argument of another type throws ClassCastException.
     * Returns the new row id for an INSERT and the changed row count otherwise.
     */
    private long write(String sql, Object... args) {
        // Throws when called on the main thread, so callers must run writes in the background.
        db.assertNotMainThread();
        SupportSQLiteStatement st = db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            if (a == null) st.bindNull(i + 1);
            else if (a instanceof String) st.bindString(i + 1, (String) a);
            else if (a instanceof Boolean) st.bindLong(i + 1, (Boolean) a ? 1 : 0);
            else st.bindLong(i + 1, ((Number) a).longValue());
        }
        db.beginTransaction();
        try {
            // The branch depends on the SQL's first word, so a statement must begin with an
            // upper-case INSERT to get the row id back.
            long r = sql.startsWith("INSERT") ? st.executeInsert() : st.executeUpdateDelete();
            db.setTransactionSuccessful();
            return r;
        } finally {
            // If execution threw, setTransactionSuccessful was never reached, and ending the
            // transaction rolls the statement back.
            db.endTransaction();
        }
    }

    /**
     * The head argument only selects the insert layout; its value is never read. Without head the
     * array is title through alarmExtraData followed by id, 25 items. With head, id moves to index
     * 0 and the first 24 items fill indexes 1 to 24, so the trailing id is dropped.
     */
    private static Object[] values(Task t, Object... head) {
        Object[] v = {t.getTitle(), t.getDescription(), t.getTriggerTime(), t.isActive(), t.getRepeatType(), t.getRepeatDays(), t.getEndTime(), t.getLastTriggerTime(), t.getNextTriggerTime(), t.isVibrate(), t.getSoundUri(), t.getCreatedTime(), t.getEventType(), t.getChannelName(), t.getName(), t.getGroupId(), t.getChid(), t.getStartTimestamp(), t.getStopTimestamp(), t.getDuration(), t.getIsConflict(), t.getIsSec(), t.getAlarmType(), t.getAlarmExtraData(), t.getId()};
        if (head.length == 0) return v;
        Object[] r = new Object[v.length];
        r[0] = t.getId();
        System.arraycopy(v, 0, r, 1, v.length - 1);
        return r;
    }

    /**
     * Every argument is bound as a long, so an int id is widened. Columns are looked up by name,
     * so SELECT * works whatever the table's column order, and a missing column throws
     * IllegalArgumentException.
     */
    private List<Task> read(String sql, long... args) {
        RoomSQLiteQuery q = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) q.bindLong(i + 1, args[i]);
        Cursor c = db.query(q);
        List<Task> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                Task t = new Task();
                t.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                t.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                t.setDescription(c.getString(c.getColumnIndexOrThrow("description")));
                t.setTriggerTime(c.getLong(c.getColumnIndexOrThrow("trigger_time")));
                t.setNextTriggerTime(c.getLong(c.getColumnIndexOrThrow("next_trigger_time")));
                // Booleans are stored as integers, and any nonzero value reads as true.
                t.setActive(c.getInt(c.getColumnIndexOrThrow("is_active")) != 0);
                t.setRepeatType(c.getInt(c.getColumnIndexOrThrow("repeat_type")));
                t.setRepeatDays(c.getString(c.getColumnIndexOrThrow("repeat_days")));
                t.setEndTime(c.getLong(c.getColumnIndexOrThrow("end_time")));
                t.setLastTriggerTime(c.getLong(c.getColumnIndexOrThrow("last_trigger_time")));
                t.setVibrate(c.getInt(c.getColumnIndexOrThrow("vibrate")) != 0);
                t.setSoundUri(c.getString(c.getColumnIndexOrThrow("sound_uri")));
                t.setCreatedTime(c.getLong(c.getColumnIndexOrThrow("created_time")));
                t.setEventType(c.getString(c.getColumnIndexOrThrow("event_type")));
                t.setChannelName(c.getString(c.getColumnIndexOrThrow("channel_name")));
                t.setName(c.getString(c.getColumnIndexOrThrow("name")));
                t.setGroupId(c.getInt(c.getColumnIndexOrThrow("group_id")));
                t.setChid(c.getString(c.getColumnIndexOrThrow("chid")));
                t.setStartTimestamp(c.getLong(c.getColumnIndexOrThrow("start_timestamp")));
                t.setStopTimestamp(c.getLong(c.getColumnIndexOrThrow("stop_timestamp")));
                t.setDuration(c.getLong(c.getColumnIndexOrThrow("duration")));
                t.setIsConflict(c.getInt(c.getColumnIndexOrThrow("is_conflict")) != 0);
                t.setIsSec(c.getInt(c.getColumnIndexOrThrow("is_sec")) != 0);
                t.setAlarmType(c.getInt(c.getColumnIndexOrThrow("alarmType")));
                t.setAlarmExtraData(c.getString(c.getColumnIndexOrThrow("alarmExtraData")));
                list.add(t);
            }
        } finally {
            // The cursor is closed and the query returned to Room's pool even when mapping a row
            // throws.
            c.close();
            q.release();
        }
        return list;
    }

    /**
     * Returns the first column of the first row, or 0 when the query yields no row.
     */
    private int readInt(String sql) {
        Cursor c = db.query(sql, null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * With INSERT OR REPLACE, a task whose id already exists replaces that whole row instead of
     * failing. The row id comes back from executeInsert.
     */
    @Override
    public long insert(Task task) {
        // An id of 0 lets the table choose one.
        return write("INSERT OR REPLACE INTO `tasks` (`id`," + COLS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", values(task, 0));
    }

    @Override
    public void update(Task task) {
        // Replacing each backtick-comma pair produces "title = ?, description = ?, …", and the
        // appended " = ?" completes the last column. The 25 bound values therefore line up as the
        // 24 columns followed by the id. A task whose id has no row changes nothing and raises no
        // error.
        write("UPDATE OR ABORT `tasks` SET " + COLS.replace("`,", "` = ?,") + " = ? WHERE `id` = ?", values(task));
    }

    @Override
    public void delete(Task task) {
        // Only the task's id is used; its other fields need not match the stored row.
        deleteById(task.getId());
    }

    @Override
    public void deleteById(int id) {
        write("DELETE FROM `tasks` WHERE `id` = ?", id);
    }

    @Override
    public LiveData<List<Task>> getAllTasks() {
        // The query runs again each time the tasks table changes, ordered by trigger_time; false
        // means it is not wrapped in a transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"tasks"}, false, () -> read("SELECT * FROM tasks ORDER BY trigger_time ASC"));
    }

    @Override
    public List<Task> getAllTasksSync() {
        return read("SELECT * FROM tasks");
    }

    @Override
    public Task getTaskById(int id) {
        List<Task> l = read("SELECT * FROM tasks WHERE id = ?", id);
        // An id with no row gives null, so callers must check the result.
        return l.isEmpty() ? null : l.get(0);
    }

    @Override
    public LiveData<List<Task>> getActiveTasks(long currentTime) {
        // currentTime is captured once, so every later refresh still filters against the time
        // given when the LiveData was created, not the time of the change.
        return db.getInvalidationTracker().createLiveData(new String[]{"tasks"}, false, () -> read("SELECT * FROM tasks WHERE is_active = 1 AND next_trigger_time > ? ORDER BY next_trigger_time ASC", currentTime));
    }

    @Override
    public List<Task> getTasksToReschedule(long currentTime) {
        // Keeps active tasks that repeat (repeat_type above 0) or whose next trigger is still
        // ahead; an active one-off task whose next_trigger_time has passed is left out.
        return read("SELECT * FROM tasks WHERE is_active = 1 AND (repeat_type > 0 OR next_trigger_time > ?)", currentTime);
    }

    @Override
    public void updateNextTriggerTime(int taskId, long nextTriggerTime) {
        write("UPDATE tasks SET next_trigger_time = ? WHERE id = ?", nextTriggerTime, taskId);
    }

    @Override
    public int getTaskCount() {
        return readInt("SELECT COUNT(*) FROM tasks");
    }

    @Override
    public void updateLastTriggerTime(int taskId, long lastTriggerTime) {
        write("UPDATE tasks SET last_trigger_time = ? WHERE id = ?", lastTriggerTime, taskId);
    }

    @Override
    public int getMinTaskId() {
        // On an empty table the aggregate still returns one row, and that row holds NULL.
        return readInt("SELECT MIN(id) FROM tasks");
    }

    @Override
    public int getMaxTaskId() {
        return readInt("SELECT MAX(id) FROM tasks");
    }

    @Override
    public TaskDatabase_Impl getDatabase() {
        return db;
    }
}
