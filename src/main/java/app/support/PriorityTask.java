/*
 * Adds nothing to PriorityRunnable; the constructor passes the priority and runnable straight to
 * it.
 */
package app.support;

/** A job for MenuMainActivity.executor: the runnable and the priority it is queued with. */
public class PriorityTask extends PriorityRunnable {
    public PriorityTask(Priority priority, Runnable r) {
        super(priority, r);
    }
}
