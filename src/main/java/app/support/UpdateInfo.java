/*
 * Holds the fields of one update offer with no behaviour: two version strings, two URLs, a title
 * and a description.
 */
package app.support;

public final class UpdateInfo {
    public String version2;
    public String version, url2, url, title, description;
}
