package app.support;

/**
 * The type Result holder.
 */
public final class ResultHolder {
    /**
     * The Text.
     */
    public String text;
    /**
     * The Flag.
     */
    public boolean flag;
}
