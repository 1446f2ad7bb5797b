/*
 * Plain data holder: url is public, mutable and null until set.
 */
package app.details;

/** A poster image of a title. */
public class PosterItem {
    public String url;
}
