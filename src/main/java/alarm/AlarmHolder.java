package alarm;

/** What AlarmUpdateRunnable updates: the context its task database is opened from, and the listener told of a new trigger time. */
public final class AlarmHolder {
    public Object context;
    public Object listener;
}
