/*
 * Runs one round trip through TaskDao on a worker thread: insert, updateNextTriggerTime, read by
 * id, full update, list, delete by id and count. get() blocks the test until the worker ends and
 * rethrows any failed assertion wrapped in an ExecutionException, so failures still fail the test.
 */
package com.tv.xtreamonline.schedule;

import static org.junit.Assert.*;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskDatabaseTest {
    @Test
    public void storesReadsAndDeletesATask() throws Exception {
        // Room refuses the main thread.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> {
        TaskDao dao = TaskDatabase.getInstance(RuntimeEnvironment.getApplication()).taskDao();
        Task t = new Task();
        t.setTitle("News");
        t.setChannelName("BBC");
        t.setTriggerTime(5000L);
        // insert returns the new row id as a long, which must be positive.
        int id = (int) dao.insert(t);
        assertTrue(id > 0);
        // Only the next trigger time changes; the trigger time stays 5000, as the reads below
        // check.
        dao.updateNextTriggerTime(id, 9000L);
        Task r = dao.getTaskById(id);
        assertEquals("BBC", r.getChannelName());
        assertEquals(5000L, r.getTriggerTime());
        assertEquals(9000L, r.getNextTriggerTime());
        r.setTitle("Sport");
        dao.update(r);
        // get(0) relies on this task being the only stored row.
        assertEquals("Sport", dao.getAllTasksSync().get(0).getTitle());
        dao.deleteById(id);
        // A count of 0 after deleting by id also assumes no other rows were stored.
        assertEquals(0, dao.getTaskCount());
        return null;
        }).get();
    }
}
