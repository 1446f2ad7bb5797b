/*
 * Supplies Room with the SQL and parameter bindings for three single-row deletes and one full-row
 * task update, picking among them by the kind fixed at construction. Room takes the statement text
 * from createQuery and then calls bind for each entity to fill the placeholders before running it.
 * Both methods switch on the same kind, so each query's placeholder count must match the binds in
 * the same branch. Kinds 0 and 1 expect media entities with string ids; kind 2 and every other
 * value expect AlarmEntry objects.
 */
package app.db;

import alarm.AlarmEntry;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tv.xtreamonline.launcher.models.TvMediaCollection;
import com.tv.xtreamonline.launcher.models.TvMediaMetadata;

/**
 * Delete adapters for media collections (kind 0), media metadata (kind 1) and tasks (kind 2),
 * and the task update adapter (other kinds).
 */
public final class TaskDao extends EntityDeletionOrUpdateAdapter {
    /**
     * Selects both the query and the binding branch; every value other than 0, 1 and 2 falls
     * through to the update.
     */
    public final int kind;

    public TaskDao(RoomDatabase appDatabase_Impl, int kind) {
        super(appDatabase_Impl);
        this.kind = kind;
    }

    @Override 
    public final String createQuery() {
        switch (kind) {
            case 0:
            {
                return "DELETE FROM `TvMediaCollection` WHERE `id` = ?";
            }
            case 1:
            {
                return "DELETE FROM `TvMediaMetadata` WHERE `id` = ?";
            }
            case 2:
            {
                return "DELETE FROM `tasks` WHERE `id` = ?";
            }
            default:
            {
                // Twenty-five SET placeholders plus the WHERE id make 26 parameters. OR ABORT
                // makes SQLite cancel this statement and undo its changes when a constraint is
                // violated.
                return "UPDATE OR ABORT `tasks` SET `id` = ?,`title` = ?,`description` = ?,`trigger_time` = ?,`is_active` = ?,`repeat_type` = ?,`repeat_days` = ?,`end_time` = ?,`last_trigger_time` = ?,`next_trigger_time` = ?,`vibrate` = ?,`sound_uri` = ?,`created_time` = ?,`event_type` = ?,`channel_name` = ?,`name` = ?,`group_id` = ?,`chid` = ?,`start_timestamp` = ?,`stop_timestamp` = ?,`duration` = ?,`is_conflict` = ?,`is_sec` = ?,`alarmType` = ?,`alarmExtraData` = ? WHERE `id` = ?";
            }
        }
    }
    @Override 
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Parameter indices are 1-based and follow the column order of the matching query.
        switch (kind) {
            case 0:
            {
                String id = ((TvMediaCollection) entity).id;
                // A null id is bound as SQL NULL, and since `id` = NULL is never true, such a
                // delete removes no row.
                if (id == null) statement.bindNull(1);
                else statement.bindString(1, id);
                return;
            }
            case 1:
            {
                String id2 = ((TvMediaMetadata) entity).id;
                if (id2 == null) statement.bindNull(1);
                else statement.bindString(1, id2);
                return;
            }
            case 2:
            {
                // Task ids are primitive longs, so this branch needs no null check.
                statement.bindLong(1, ((AlarmEntry) entity).id);
                return;
            }
            default:
            {
                AlarmEntry alarm = (AlarmEntry)entity;
                statement.bindLong(1, alarm.id);
                String title = alarm.title;
                if (title == null) statement.bindNull(2);
                else statement.bindString(2, title);
                String description = alarm.description;
                if (description == null) statement.bindNull(3);
                else statement.bindString(3, description);
                statement.bindLong(4, alarm.triggerTime);
                // Booleans are stored as the integers 1 and 0.
                statement.bindLong(5, alarm.isActive ? 1L : 0L);
                statement.bindLong(6, alarm.repeatType);
                String repeatDays = alarm.repeatDays;
                if (repeatDays == null) statement.bindNull(7);
                else statement.bindString(7, repeatDays);
                statement.bindLong(8, alarm.endTime);
                statement.bindLong(9, alarm.lastTriggerTime);
                statement.bindLong(10, alarm.nextTriggerTime);
                statement.bindLong(11, alarm.vibrate ? 1L : 0L);
                String soundUri = alarm.soundUri;
                if (soundUri == null) statement.bindNull(12);
                else statement.bindString(12, soundUri);
                statement.bindLong(13, alarm.createdTime);
                String eventType = alarm.eventType;
                if (eventType == null) statement.bindNull(14);
                else statement.bindString(14, eventType);
                String channelName = alarm.channelName;
                if (channelName == null) statement.bindNull(15);
                else statement.bindString(15, channelName);
                String name = alarm.name;
                if (name == null) statement.bindNull(16);
                else statement.bindString(16, name);
                statement.bindLong(17, alarm.groupId);
                String chid = alarm.chid;
                if (chid == null) statement.bindNull(18);
                else statement.bindString(18, chid);
                statement.bindLong(19, alarm.startTimestamp);
                statement.bindLong(20, alarm.stopTimestamp);
                statement.bindLong(21, alarm.duration);
                statement.bindLong(22, alarm.isConflict ? 1L : 0L);
                statement.bindLong(23, alarm.isSec ? 1L : 0L);
                statement.bindLong(24, alarm.alarmType);
                String alarmExtraData = alarm.alarmExtraData;
                if (alarmExtraData == null) statement.bindNull(25);
                else statement.bindString(25, alarmExtraData);
                // The id is bound twice, once to set the id column to its own value and once for
                // the WHERE clause. For example, an alarm with id 7 gives 7 at both positions 1
                // and 26, so row 7 is rewritten in place and keeps its key.
                statement.bindLong(26, alarm.id);
                return;
            }
        }
    }
}
