/*
 * Carries a value and a kind to be posted to a handler; running it on the handler's thread
 * rethrows the value wrapped in a RuntimeException.
 */
package tasks;

/**
 * Runnable posted to a handler: it rethrows, on the handler's thread, the exception that Picasso's
 * reference-queue thread caught (posted as kind 25; that thread, r kind 0, is in rLibraryBranches, out of the build).
 */
public final class TaskRunnable implements Runnable {
    public final Object value;
    public final int kind;

    public TaskRunnable(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The cast requires value to be a Throwable, and run never reads kind.
        throw new RuntimeException((Throwable) value);
    }
}
