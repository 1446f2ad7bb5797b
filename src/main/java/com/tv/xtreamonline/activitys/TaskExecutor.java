/*
 * Sets up a fixed-size worker pool whose waiting jobs run in priority order rather than arrival
 * order.
 */
package com.tv.xtreamonline.activitys;

import app.support.PriorityThreadPoolExecutor;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The app's shared worker pool (MenuMainActivity.executor): jobs queued as PriorityTasks wait in a
 * priority queue, so a HIGH job runs before NORMAL and LOW ones that were queued earlier.
 */
public class TaskExecutor extends PriorityThreadPoolExecutor implements LoggerHolder {
    public TaskExecutor(int threads) {
        // Equal core and maximum sizes fix the thread count; 11 is only the queue's starting
        // capacity, since a PriorityBlockingQueue grows without bound.
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<>(11, taskOrder), threadFactory);
    }
}
