/*
 * An immutable pair of untyped parts with a mode tag; readers cast first and second back to what
 * they expect.
 */
package app.tv.ui;

/** A pair of parts: a league's name and season (mode 6) or the away and home scores (mode 8). */
public final class League {
    public final int mode;
    public final Object first, second;

    public League(Object first, int mode, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    /**
     * The boolean is ignored, and this overload only narrows both parts to strings.
     */
    public League(String name, int mode, String season, boolean unused) {
        this(name, mode, season);
    }
}
