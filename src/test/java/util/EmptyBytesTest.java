/*
 * Checks EmptyBytes' timestamp scaling and range clamping.
 */
package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EmptyBytesTest {
    @Test
    public void scalesAndClamps() {
        // The result is the first argument times the second over the third, with the fraction
        // dropped: 22050·1000000/44100 is 500000, and 1000·1/3 is 333.
        assertEquals(500000L, EmptyBytes.scaleLargeTimestamp(22050L, 1000000L, 44100L));
        assertEquals(2000L, EmptyBytes.scaleLargeTimestamp(2L, 1000L, 1L));
        assertEquals(333L, EmptyBytes.scaleLargeTimestamp(1000L, 1L, 3L));
        assertEquals(255, EmptyBytes.clamp(300, 0, 255));
        assertEquals(0L, EmptyBytes.constrainValue(-5L, 0, 10L));
    }
}
