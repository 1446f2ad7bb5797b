/*
 * Immutable holder for three strings, each set once in the constructor; null values are accepted.
 */
package app.tv.ui;

public final class TripleString {
    public final String first;
    public final String second;
    public final String third;

    public TripleString(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
