/*
 * Checks that a TaskExecutor with one worker runs queued PriorityTask jobs by priority first, and
 * by submission order within the same priority.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;

import app.support.PriorityRunnable.Priority;
import app.support.PriorityTask;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class TaskExecutorTest {
    @Test
    public void runsTheHigherPriorityFirstThenInQueueOrder() throws Exception {
        // One worker thread, so the first task holds it and the next four must wait in the queue,
        // where their priorities decide the order.
        TaskExecutor executor = new TaskExecutor(1);
        CountDownLatch busy = new CountDownLatch(1);
        List<String> order = new CopyOnWriteArrayList<>();
        // The blocker waits on the latch, so the worker stays busy until all four tasks below have
        // been queued.
        executor.execute(new PriorityTask(Priority.NORMAL, () -> {
            try { busy.await(); } catch (InterruptedException ignored) { }
        }));
        for (String s : new String[]{"low", "normal1", "high", "normal2"}) {
            Priority p = s.equals("low") ? Priority.LOW : s.equals("high") ? Priority.HIGH : Priority.NORMAL;
            executor.execute(new PriorityTask(p, () -> order.add(s)));
        }
        busy.countDown();
        // The latch is released first; shutdown then lets the queued tasks finish, and
        // awaitTermination waits up to 5 seconds so the list is complete before the assertion.
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        assertEquals(List.of("high", "normal1", "normal2", "low"), order);
    }
}
