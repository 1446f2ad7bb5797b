/*
 * Observes LiveData for MenuMainActivity in two modes. Mode 0 receives the task list. It marks
 * tasks whose next trigger time has passed as inactive and logs each one with a readable repeat
 * label. It then replaces the contents of the shared Xtv.watchlistItems with entries built from
 * the tasks and notifies the activity through its UI handler and updateTaskCounts. Any other mode
 * receives a Boolean refresh flag and resets it to false when it arrives as true.
 */
package com.tv.xtreamonline.activitys;

import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.tv.xtreamonline.Xtv;

import com.tv.xtreamonline.schedule.Task;

import java.util.ArrayList;
import java.util.List;

public final class TaskListObserver implements Observer {
    public final MenuMainActivity activity;
    
    public final int mode;

    public TaskListObserver(MenuMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Null and false are ignored, so when the reset to FALSE made here is delivered again it does
     * nothing.
     */
    private final void onChangedB(Boolean value) {
    	MenuMainActivity activity = this.activity;
        if (value != null && value) {
            Log.d("test", "手动刷新触发器触发");
            activity.favoriteStore.refreshTrigger.setValue(Boolean.FALSE);
        }
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0:
                {
                    List tasks = (List) value;
                    Log.d("test", new StringBuilder("任务列表更新，数量: ").append(tasks != null ? tasks.size() : 0).toString());
                    // A null list is only logged with count 0; the shared list and the activity
                    // are left unchanged.
                    if (tasks != null) {
                        for (Task task : (List<Task>) tasks) {
                            // Tasks whose trigger time has passed are no longer active
                            if (System.currentTimeMillis() > task.getNextTriggerTime()) {
                            	task.setActive(false);
                            }
                            StringBuilder builder = new StringBuilder("任务: ").append(task.getTitle()).append(", 下次触发: ").append(task.getNextTriggerTime()).append(" (").append(MenuMainActivity.formatDate(task.getNextTriggerTime(), "yyyy-MM-dd HH:mm")).append("), 重复: ");
                            int repeatType = task.getRepeatType();
                            String str;
                            // Maps repeatType to a log label: 1 daily, 2 weekly, 3 monthly, 4
                            // weekdays, and 5 custom only when repeatDays is non-empty. Anything
                            // else, including 5 with no days, is labelled no repeat.
                            if (repeatType != 1) {
                                if (repeatType != 2) {
                                    if (repeatType != 3) {
                                        if (repeatType != 4) {
                                            str = "不重复";
                                            if (repeatType == 5) {
                                                String customRepeat = task.getRepeatDays();
                                                if (customRepeat != null && !customRepeat.isEmpty()) {
                                                    str = "自定义";
                                                }
                                            }
                                        } else {
                                            str = "工作日";
                                        }
                                    } else {
                                        str = "每月";
                                    }
                                } else {
                                    str = "每周";
                                }
                            } else {
                                str = "每天";
                            }
                            Log.d("test", builder.append(str).toString());
                        }

                        ArrayList items = Xtv.watchlistItems;
                        // Cleared and refilled in place, so code holding a reference to this same
                        // list sees the new contents.
                        items.clear();
                        items.addAll(FavoriteStore.entries(tasks));
                        Handler uiHandler = activity.uiHandler;
                        uiHandler.sendEmptyMessage(39);
                        activity.updateTaskCounts(items);
                        // Message 308 is sent only when the activity's scrollOffset is non-zero.
                        if (activity.scrollOffset != 0) {
                            uiHandler.sendEmptyMessage(308);
                        }
                    }
                    return;
                }
            default:
                onChangedB((Boolean) value);
        }
    }
}
