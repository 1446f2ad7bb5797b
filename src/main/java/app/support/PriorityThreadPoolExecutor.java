/*
 * A ThreadPoolExecutor that stamps each PriorityRunnable with a rising sequence number as it is
 * submitted. A queue ordered by taskOrder then runs higher priorities first and equal priorities
 * in submission order. The caller passes in the queue and the thread factory; threadFactory and
 * taskOrder are provided for building them.
 */
package app.support;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Static, so sequence numbers rise across every pool in the process, not per pool.
     */
    public static final AtomicLong sequenceCounter = new AtomicLong(0);
    /** Background threads, so that queued work never keeps the process alive. */
    public static final ThreadFactory threadFactory = r -> {
        Thread t = new Thread(r, "priority-task");
        t.setDaemon(true);
        return t;
    };
    /** Queue order: the higher priority first, then the order in which execute() was called. */
    public static final Comparator<Runnable> taskOrder = (a, b) -> {
        // Every queued task must be a PriorityRunnable, or this cast throws ClassCastException
        // when the queue compares it.
        PriorityRunnable x = (PriorityRunnable) a, y = (PriorityRunnable) b;
        // y is compared with x, which reverses the enum order: for a = HIGH and b = LOW,
        // LOW.compareTo(HIGH) is 0 - 2 = -2, so HIGH sorts first.
        int c = y.priority.compareTo(x.priority);
        return c != 0 ? c : Long.compare(x.sequence, y.sequence);
    };

    /*
     * Constructor
     */
    public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override
    public final void execute(Runnable runnable) {

        if (runnable instanceof PriorityRunnable) {
            ((PriorityRunnable) runnable).sequence = sequenceCounter.getAndIncrement();
        }

        super.execute(runnable);
    }
}
