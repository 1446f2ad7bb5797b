/*
 * Checks that ItemComparator, chosen by a mode number, orders ChannelItems by name or by added
 * date, and AlarmEntry objects by start time.
 */
package pager;

import static org.junit.Assert.assertEquals;

import alarm.AlarmEntry;
import com.tv.xtreamonline.activitys.ChannelItem;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class ItemComparatorTest {
    /**
     * Only the name and the added value (the 19th argument) differ between test items; every other
     * field is empty, zero or false.
     */
    private static ChannelItem item(String name, String added) {
        return new ChannelItem("", 0, name, null, "", "", "", "", "", "", null, 0, "", "", false, "", "", "", added,
                "", "", "", "", "", "", "", "", "", false, false, 0, 0, 0, "", "", false, "", "", 0, 0L, 0, "", "");
    }

    private static String names(List<ChannelItem> items) {
        StringBuilder s = new StringBuilder();
        for (ChannelItem i : items) s.append(i.name).append(' ');
        return s.toString().trim();
    }

    @Test
    public void sortsTitlesByNameOrByDateAdded() {
        List<ChannelItem> items = new ArrayList<>(Arrays.asList(item("beta", "2021"), item("Alpha", "2019"), item("gamma", "2023")));
        Collections.sort(items, new ItemComparator(20));
        assertEquals("Alpha beta gamma", names(items));
        // Modes 15, 19 and 2 all put the newest added first: 2023, 2021, then 2019.
        Collections.sort(items, new ItemComparator(15));
        assertEquals("gamma beta Alpha", names(items));
        Collections.sort(items, new ItemComparator(19));
        assertEquals("gamma beta Alpha", names(items));
        Collections.sort(items, new ItemComparator(2));
        assertEquals("gamma beta Alpha", names(items));
    }

    @Test
    public void sortsAlarmsByStart() {
        AlarmEntry late = new AlarmEntry(), early = new AlarmEntry();
        late.startTimestamp = 200;
        early.startTimestamp = 100;
        List<AlarmEntry> alarms = new ArrayList<>(Arrays.asList(late, early));
        // One comparator handles both types; mode 28 orders alarms by ascending startTimestamp,
        // 100 before 200.
        Collections.sort(alarms, new ItemComparator(28));
        assertEquals(early, alarms.get(0));
    }
}
