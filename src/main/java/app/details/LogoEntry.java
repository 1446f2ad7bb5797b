/*
 * Immutable holder for one logo image URL, kept in the activity's extraItems list.
 */
package app.details;

public final class LogoEntry
{
    public final String logoUrl;

    public LogoEntry(String str) {
        this.logoUrl = str;
    }
}
