/*
 * Checks TimeUtils' formatting of epoch seconds, date strings and durations, and its current time.
 */
package log;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;
import org.junit.Test;

public class TimeUtilsTest {
    @Test
    public void formatsSecondsAndDurations() {
        TimeZone zone = TimeZone.getDefault();
        // The two date formats depend on the default zone, so UTC is forced for them and the old
        // zone restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("2023-11-14 22:13", TimeUtils.format(1700000000L, "yyyy-MM-dd HH:mm"));
            assertEquals("Nov 14,22:13", TimeUtils.formatTimeString("2023-11-14 22:13:20", "MMM d,HH:mm"));
        } finally {
            TimeZone.setDefault(zone);
        }
        // Hours do not wrap at 24: 90005 s is 25 h 0 min 5 s. A string is read as minutes, so 105
        // is 1 h 45, and null gives an empty string.
        assertEquals("25:00:05", TimeUtils.formatDuration(90005L));
        assertEquals("01:45:00", TimeUtils.formatDuration("105"));
        assertEquals("", TimeUtils.formatDuration((String) null));
        // nowMillis is compared with epoch seconds, allowing 1 of drift.
        assertEquals(System.currentTimeMillis() / 1000L, TimeUtils.nowMillis(), 1L);
    }
}
