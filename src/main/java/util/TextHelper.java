/*
 * Appends the three strings to the caller's builder, which keeps them, and returns all of its
 * content, including anything appended earlier.
 */
package util;

/** Finishes a URL being built: appends the three parts and returns the text. */
public final class TextHelper {
    private TextHelper() {
    }

    public static String buildUrl(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }
}
