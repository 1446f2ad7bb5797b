/*
 * Static helpers shared by the media readers: one zero-length array, bounding of int and long
 * values to an inclusive range, and scaling of timestamps by a ratio.
 */
package util;

/** Small helpers of the media readers: the empty array and the clamping and scaling of values. */
public final class EmptyBytes {
    public static final byte[] EMPTY = new byte[0];
    /** Read only to have this class loaded; its value is not used. */
    public static final int emptyCode = 0;

    public static int clamp(int value, int min, int max) {
        // The inner min caps the value at max and the outer max lifts it to min; if min exceeds
        // max the result is min, e.g. clamp(5, 10, 0) gives 10.
        return Math.max(min, Math.min(value, max));
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * timestamp * multiplier / divisor without overflowing where one divides the other, e.g. a
     * sample count times 1000000 over 44100 gives microseconds.
     */
    public static long scaleLargeTimestamp(long timestamp, long multiplier, long divisor) {
        // Example: multiplier 1000 and divisor 1000000 take this branch and divide timestamp by
        // 1000. A zero divisor makes these modulo steps throw ArithmeticException.
        if (divisor >= multiplier && divisor % multiplier == 0) {
            return timestamp / (divisor / multiplier);
        } else if (divisor < multiplier && multiplier % divisor == 0) {
            return timestamp * (multiplier / divisor);
        }
        // Only reached when neither value divides the other; the double ratio then loses precision
        // for very large products.
        return (long) (timestamp * ((double) multiplier / divisor));
    }
}
