/*
 * Gives Room's open helper the version-1 schema of the task database. The helper calls
 * createAllTables on a new file, dropAllTables when it rebuilds, and onOpen each time the database
 * is ready, which passes the connection to the TaskDatabase.
 */
package ads;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.tv.xtreamonline.schedule.TaskDatabase;

/** The open helper's delegate of the tasks database (mode 1): its one table. */
public final class ConfirmDeleteClickListener extends RoomOpenHelper.Delegate {
    private final TaskDatabase db;

    public ConfirmDeleteClickListener(TaskDatabase db, int mode) {
        // 1 is the schema version that this delegate reports to the open helper.
        super(1);
        this.db = db;
    }

    @Override
    protected void createAllTables(SupportSQLiteDatabase d) {
        // IF NOT EXISTS lets the statement run without failing on a file that already has the
        // table. Columns marked NOT NULL need a value on every insert, while the TEXT columns
        // accept null.
        d.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `description` TEXT, `trigger_time` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `repeat_days` TEXT, `end_time` INTEGER NOT NULL, `last_trigger_time` INTEGER NOT NULL, `next_trigger_time` INTEGER NOT NULL, `vibrate` INTEGER NOT NULL, `sound_uri` TEXT, `created_time` INTEGER NOT NULL, `event_type` TEXT, `channel_name` TEXT, `name` TEXT, `group_id` INTEGER NOT NULL, `chid` TEXT, `start_timestamp` INTEGER NOT NULL, `stop_timestamp` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `is_conflict` INTEGER NOT NULL, `is_sec` INTEGER NOT NULL, `alarmType` INTEGER NOT NULL, `alarmExtraData` TEXT)");
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase d) {
        d.execSQL("DROP TABLE IF EXISTS `tasks`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase d) {
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase d) {
        // The TaskDatabase receives the connection after every open, not only the first one.
        db.opened(d);
    }
}
