/*
 * Casts each entry to EpgEvent and returns its time field as the long key, as any ToLongFunction
 * consumer, such as a time-keyed comparator, expects.
 */
package com.tv.xtreamonline.activitys;

import com.tv.xtreamonline.activitys.LoggerHolder;

import java.util.function.ToLongFunction;

import com.tv.xtreamonline.activitys.EpgEvent;

public final class ChannelLongExtractor implements ToLongFunction {
    @Override
    public final long applyAsLong(Object entry) {
        LoggerHolder holder = MenuMainActivity.executor;
        return ((EpgEvent) entry).time;
    }
}
