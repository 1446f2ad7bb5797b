package com.tv.xtreamonline.activitys;

/** The type under which some listeners read MenuMainActivity.executor (see TaskExecutor). */
public interface LoggerHolder {
}
