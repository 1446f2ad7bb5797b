/*
 * Wraps a Runnable with a priority and a sequence number that PriorityThreadPoolExecutor's queue
 * orders by; running it only runs the wrapped task.
 */
package app.support;

public class PriorityRunnable implements Runnable {
    public final Priority priority;
    public final Runnable task;
    /**
     * Stamped by PriorityThreadPoolExecutor.execute from a shared counter; among equal priorities,
     * the lower number runs first.
     */
    public long sequence;

    /** Queue order of the shared executor: HIGH runs before NORMAL before LOW. */
    public enum Priority { LOW, NORMAL, HIGH }

    /*
     * Constructor
     */
    public PriorityRunnable(Priority priority, Runnable r) {
        // A null priority becomes NORMAL, so the comparator never meets null.
        this.priority = priority == null ? Priority.NORMAL : priority;
        task = r;
    }

    @Override
    public final void run() {
        task.run();
    }
}
