package action;

/** Told the new trigger time of an alarm id (AlarmUpdateRunnable, modes other than 0). */
public interface ActionClickListener2 {
    void setTrigger(int alarmId, long time);
}
