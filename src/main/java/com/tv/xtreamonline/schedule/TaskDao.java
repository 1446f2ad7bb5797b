/*
 * Declares the Room queries over the "tasks" table: whole-row inserts, updates and deletes,
 * single-column trigger-time updates, lookups for active and reschedulable tasks, a count and id
 * bounds. LiveData methods deliver results to observers as the table changes, while plain-return
 * methods run on the calling thread.
 */
package com.tv.xtreamonline.schedule;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TaskDao {
    /**
     * REPLACE makes an insert with an existing id overwrite that row, while an id of 0 gets a
     * newly generated row id, which is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Task task);

    @Update
    void update(Task task);

    @Delete
    void delete(Task task);

    @Query("DELETE FROM tasks WHERE id = :id")
    void deleteById(int id);

    /**
     * Takes the name from a channels row on the same channel whose time window contains the task,
     * falling back to EventType and then 'Event'. A task matching two such rows is listed twice.
     */
    @Query("SELECT t.*, COALESCE(e.title, e.EventType, 'Event') as name FROM tasks t " +
            "LEFT JOIN channels e ON t.channelName = e.channelName AND t.startTimestamp >= e.startTimestamp AND t.stopTimestamp <= e.stopTimestamp")
    LiveData<List<Task>> getAllTasks();

    @Query("SELECT * FROM tasks")
    List<Task> getAllTasksSync();

    @Query("SELECT * FROM tasks WHERE id = :id")
    Task getTaskById(int id);

    // 查询所有激活的任务
    @Query("SELECT * FROM tasks WHERE isActive = 1 AND nextTriggerTime > :currentTime ORDER BY nextTriggerTime ASC")
    LiveData<List<Task>> getActiveTasks(long currentTime);
    
    // 查询所有需要在系统启动后重新安排的任务
    @Query("SELECT * FROM tasks WHERE isActive = 1 AND (repeatType > 0 OR nextTriggerTime > :currentTime)")
    List<Task> getTasksToReschedule(long currentTime);
    
    // 更新任务的下次触发时间
    @Query("UPDATE tasks SET nextTriggerTime = :nextTriggerTime WHERE id = :taskId")
    void updateNextTriggerTime(int taskId, long nextTriggerTime);

    // 查询任务总数
    @Query("SELECT COUNT(*) FROM tasks")
    int getTaskCount();

    // 更新任务的上次触发时间
    @Query("UPDATE tasks SET lastTriggerTime = :lastTriggerTime WHERE id = :taskId")
    void updateLastTriggerTime(int taskId, long lastTriggerTime);
    
    // 获取当前表中的最小ID值
    @Query("SELECT MIN(id) FROM tasks")
    int getMinTaskId();
    
    // 获取当前表中的最大ID值
    @Query("SELECT MAX(id) FROM tasks")
    int getMaxTaskId();

    /** The database this DAO reads and writes. */
    TaskDatabase_Impl getDatabase();
}
