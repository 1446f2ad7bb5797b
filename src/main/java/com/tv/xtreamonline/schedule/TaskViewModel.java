/*
 * Gives the UI a live list of all tasks and runs inserts, updates and deletes on new threads so
 * callers return at once. refreshTrigger is a separate flag that updateTaskNextTime posts after
 * saving. insert2 also schedules the task's alarm once the database has assigned its id; the other
 * methods here do not call TaskManager.
 */
package com.tv.xtreamonline.schedule;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

public class TaskViewModel extends AndroidViewModel {
    private final TaskDao taskDao;
    /**
     * Fetched once in the constructor and shared, so every observer of this view model watches the
     * same query.
     */
    private final LiveData<List<Task>> allTasks;
    private final MutableLiveData<Boolean> refreshTrigger = new MutableLiveData<>();
    public TaskViewModel(Application application) {
        super(application);
        TaskDatabase db = TaskDatabase.getInstance(application);
        taskDao = db.taskDao();
        allTasks = taskDao.getAllTasks();
    }

    public LiveData<List<Task>> getAllTasks() {
        return allTasks;
    }

    public MutableLiveData<Boolean> getRefreshTrigger() {
        return refreshTrigger;
    }

    public void triggerRefresh() {
        // postValue rather than setValue, because updateTaskNextTime calls this from a worker
        // thread.
        refreshTrigger.postValue(true);
    }
    public void updateTaskNextTime(int taskId, long nextTriggerTime) {
        new Thread(() -> {
            taskDao.updateNextTriggerTime(taskId, nextTriggerTime);
            triggerRefresh();
        }).start();
    }

    public void updateTaskLastTime(int taskId, long lastTriggerTime) {
        new Thread(() -> {
            taskDao.updateLastTriggerTime(taskId, lastTriggerTime);
        }).start();
    }


    /**
     * Unlike the other methods, this queries on the caller's thread, so the caller chooses which
     * thread blocks.
     */
    public Task getTaskByIdSync(int taskId) {
        TaskDatabase db = TaskDatabase.getInstance(getApplication());
        return db.taskDao().getTaskById(taskId);
    }

    public void insert(Task task) {
        new Thread(() -> {
            long taskId = taskDao.insert(task);
            Log.e("test", "插入后任务ID: " + taskId);
            // The generated id is copied onto the passed object only after the insert finishes;
            // code holding the task before then still sees the old id.
            task.setId((int) taskId);
            Log.e("test", "更新后ID: " + task.getId());
        }).start();
    }
    public void insert2(Task task) {
        new Thread(() -> {
            long taskId = taskDao.insert(task);
            Log.e("test", "插入后任务ID: " + taskId);
            task.setId((int) taskId);
            Log.e("test", "更新后ID: " + task.getId());
            // Scheduling waits for the generated id, because the alarm's request code and task_id
            // extra come from it.
            TaskManager.getInstance(getApplication().getBaseContext()).scheduleTaskAlarm(task);

        }).start();
    }

    public void update(Task task) {
        new Thread(() -> taskDao.update(task)).start();
    }

    public void delete(Task task) {
        new Thread(() -> taskDao.delete(task)).start();
    }

    public void deleteById(int taskId) {
        new Thread(() -> taskDao.deleteById(taskId)).start();
    }

    public void deleteAllTasks() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A fresh LiveData from getAllTasks has no value until it is observed, so it is
            // observed once here and the loaded list is deleted on a worker thread.
            LiveData<List<Task>> source = taskDao.getAllTasks();
            source.observeForever(new Observer<List<Task>>() {
                @Override
                public void onChanged(List<Task> tasks) {
                    // Removed on the first value, so later changes to the table do not start
                    // further deletes.
                    source.removeObserver(this);
                    new Thread(() -> {
                        if (tasks != null) {
                            for (Task task : tasks) {
                                taskDao.delete(task);
                            }
                        }
                    }).start();
                }
            });
        });
    }

    public void deleteTasksByIds(List<Integer> taskIds) {
        new Thread(() -> {
            // Each id is a separate DAO call, made in list order.
            for (int id : taskIds) {
                taskDao.deleteById(id);
            }
        }).start();
    }
}
