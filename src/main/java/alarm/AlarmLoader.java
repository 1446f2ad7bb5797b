/*
 * Two loading jobs share one Callable, and the mode fixed at construction picks which one runs.
 * Mode 0 runs a Room query against the task database and maps every cursor row into a new
 * AlarmEntry, returning them as an ArrayList in cursor order. Any other mode reads one
 * SharedPreferences value whose type, key and default come from the argument object. In mode 0,
 * finalize closes the query that was passed in.
 */
package alarm;

import android.content.SharedPreferences;
import android.database.Cursor;

import app.tv.ui.DataStore;

import androidx.room.RoomSQLiteQuery;

import com.google.android.gms.internal.ads.C0_2;
import com.google.android.gms.internal.ads.D0_2;
import com.tv.xtreamonline.schedule.TaskDatabase_Impl;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AlarmLoader implements Callable {
    /**
     * Selects the branch in both call and finalize: 0 means database query, any other value means
     * preference read.
     */
    public final int mode;
    /**
     * In mode 0 a DataStore whose context is the task database; otherwise the object whose d field
     * supplies the SharedPreferences.
     */
    public final Object owner;
    /**
     * In mode 0 the RoomSQLiteQuery to run; otherwise the object naming the preference to read.
     */
    public final Object argument;

    public AlarmLoader(Object owner, int mode, Object argument) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Returns an ArrayList of AlarmEntry in mode 0, or a boxed Boolean, Integer, Long, Float or
     * String otherwise; exceptions from the query, the casts or unboxing propagate to the caller.
     */
    @Override
    public final Object call() {
        String string;

        switch (this.mode) {
            case 0: {
                DataStore store = (DataStore) this.owner;
                RoomSQLiteQuery statement = (RoomSQLiteQuery) this.argument;
                // The cursor is closed in the finally block below whether mapping succeeds or
                // throws.
                Cursor cursor = ((TaskDatabase_Impl) store.context).query(statement);
                try {
                    // Column indexes are resolved once before the loop, and getColumnIndexOrThrow
                    // throws if a column is absent, so the query's result must include all 25
                    // columns named here.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int triggerTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trigger_time");
                    int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_active");
                    int repeatTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeat_type");
                    int repeatDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeat_days");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int lastTriggerTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_trigger_time");
                    int nextTriggerTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "next_trigger_time");
                    int vibrateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vibrate");
                    int soundUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sound_uri");
                    int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_time");
                    int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int channelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_name");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                    int chidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chid");
                    int startTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_timestamp");
                    int stopTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stop_timestamp");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int isConflictIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_conflict");
                    int isSecIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_sec");
                    int alarmTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alarmType");
                    int alarmExtraDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alarmExtraData");
                    // Presized to the row count; an empty result gives an empty list, never null.
                    ArrayList list = new ArrayList(cursor.getCount());

                    while (cursor.moveToNext()) {
                        boolean active;
                        boolean flag;
                        AlarmEntry taskEntry = new AlarmEntry();
                        taskEntry.id = cursor.getInt(idIndex);
                        taskEntry.title = cursor.getString(titleIndex);
                        taskEntry.description = cursor.getString(descriptionIndex);
                        long value = cursor.getLong(triggerTimeIndex);
                        // setTriggerTime also seeds nextTriggerTime, but the stored
                        // next_trigger_time read further down replaces that value for every row.
                        taskEntry.setTriggerTime(value);
                        // Booleans are stored as integers: any nonzero value reads as true, 0 as
                        // false; the same rule is used for vibrate, is_conflict and is_sec.
                        if (cursor.getInt(isActiveIndex) != 0) {
                            active = true;
                        } else {
                            active = false;
                        }

                        taskEntry.isActive = active;
                        taskEntry.repeatType = cursor.getInt(repeatTypeIndex);
                        taskEntry.repeatDays = cursor.getString(repeatDaysIndex);

                        value = cursor.getLong(endTimeIndex);
                        taskEntry.endTime = value;
                        value = cursor.getLong(lastTriggerTimeIndex);
                        taskEntry.lastTriggerTime = value;
                        value = cursor.getLong(nextTriggerTimeIndex);
                        taskEntry.nextTriggerTime = value;
                        int vibrateValue = cursor.getInt(vibrateIndex);
                        if (vibrateValue != 0) {
                            flag = true;
                        } else {
                            flag = false;
                        }

                        taskEntry.vibrate = flag;
                        taskEntry.soundUri = cursor.getString(soundUriIndex);

                        // Overwrites the current time stamped by the AlarmEntry constructor, so
                        // createdTime reflects the stored row rather than the load time.
                        value = cursor.getLong(createdTimeIndex);
                        taskEntry.createdTime = value;
                        taskEntry.eventType = cursor.getString(eventTypeIndex);
                        taskEntry.channelName = cursor.getString(channelNameIndex);
                        taskEntry.name = cursor.getString(nameIndex);
                        int intValue = cursor.getInt(groupIdIndex);
                        taskEntry.groupId = intValue;
                        taskEntry.chid = cursor.getString(chidIndex);
                        value = cursor.getLong(startTimestampIndex);
                        taskEntry.startTimestamp = value;
                        value = cursor.getLong(stopTimestampIndex);
                        taskEntry.stopTimestamp = value;
                        value = cursor.getLong(durationIndex);
                        taskEntry.duration = value;
                        if (cursor.getInt(isConflictIndex) != 0) {
                            flag = true;
                        } else {
                            flag = false;
                        }

                        taskEntry.isConflict = flag;
                        if (cursor.getInt(isSecIndex) != 0) {
                            flag = true;
                        } else {
                            flag = false;
                        }

                        taskEntry.isSec = flag;

                        intValue = cursor.getInt(alarmTypeIndex);
                        taskEntry.alarmType = intValue;
                        taskEntry.alarmExtraData = cursor.getString(alarmExtraDataIndex);

                        list.add(taskEntry);
                    }

                    return list;
                } finally {
                    cursor.close();
                }
            }
            // Any mode other than 0 reads a single typed preference.
            default: {
                SharedPreferences sharedPreferences = ((D0_2) this.owner).d;
                C0_2 pref = (C0_2) this.argument;

                // The value in c picks the typed getter (0 boolean, 1 int, 2 long, 3 float,
                // anything else string); b is cast to that type as the default, so a b of another
                // type throws ClassCastException, and a is the key.
                switch (pref.c) {
                    case 0: {
                        // Unboxing a null b here throws NullPointerException; the primitive result
                        // is reboxed when returned.
                        boolean defaultValue = (Boolean) pref.b;
                        boolean value = sharedPreferences.getBoolean(pref.a, defaultValue);
                        return value;
                    }
                    case 1: {
                        int defaultValue = (Integer) pref.b;
                        int value = sharedPreferences.getInt(pref.a, defaultValue);
                        return value;
                    }
                    case 2: {
                        long defaultValue = (Long) pref.b;
                        long value = sharedPreferences.getLong(pref.a, defaultValue);
                        return value;
                    }
                    case 3: {
                        float defaultValue = (Float) pref.b;
                        float value = sharedPreferences.getFloat(pref.a, defaultValue);
                        return value;
                    }
                    default: {
                        String defaultValue = (String) pref.b;
                        string = sharedPreferences.getString(pref.a, defaultValue);
                        return string;
                    }
                }
            }
        }
    }

    /**
     * In mode 0 the Room query is closed when this loader is garbage collected; other modes only
     * defer to the inherited finalize.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.mode) {
            case 0:
                ((RoomSQLiteQuery) this.argument).close();
                return;
            default:
                super.finalize();
        }
    }
}
