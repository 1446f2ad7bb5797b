/*
 * Hands an alarm id and time to one of two destinations when run. Mode 0 stores the time as that
 * alarm's next trigger time in the task database; any other mode passes both to the listener held
 * by the AlarmHolder target.
 */
package alarm;

import android.content.Context;

import com.tv.xtreamonline.schedule.TaskDatabase;

import util.EmptyBytes;

import action.ActionClickListener2;

public final class AlarmUpdateRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int alarmId;
    public final long triggerTime;

    public AlarmUpdateRunnable(Object alarmManager, int id, int mode, long time) {
        this.mode = mode;
        this.target = alarmManager;
        this.alarmId = id;
        this.triggerTime = time;
    }

    @Override
    public final void run() {

        long time = this.triggerTime;
        int alarmId = this.alarmId;
        int code;
        switch (this.mode) {
            case 0: {
                // The database is fetched with the holder's context on each run, and the update
                // executes on whatever thread runs this runnable.
                TaskDatabase database = TaskDatabase.getInstance((Context) ((AlarmHolder) this.target).context);
                database.getTaskDao().updateNextTriggerTime(alarmId, time);
                return;
            }
            default: {
                code = EmptyBytes.emptyCode;
                ActionClickListener2 listener = (ActionClickListener2) ((AlarmHolder) this.target).listener;

                listener.setTrigger(alarmId, time);
            }
        }
    }
}
