/*
 * Mutable pair of a title string and a url string, with no behaviour.
 */
package app.tv.ui;

public final class LabelPair {
    public String title;
    public String url;
}
