/*
 * Holds a separator and joins the elements of any Iterable with it, keeping CharSequence elements
 * as they are and calling toString on all others. join appends into a StringBuilder through
 * Appendable, which cannot throw IOException, so that path is turned into an AssertionError. mode
 * affects only toString: mode 5 prints the separator in angle brackets. The one-argument and copy
 * constructors use mode 3.
 */
package app.tv.ui;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public class Joiner {

    // Selects which variant's behaviour toString() uses
    public final int mode;

    public final String separator;

	/**
	 * Rejects a null separator with NullPointerException; the two-argument constructor does not
	 * check.
	 */
	public Joiner(String separator) {
		mode = 3;
		this.separator =
		    Objects.requireNonNull(separator);
    }

    public Joiner(app.tv.ui.Joiner joiner) {
		mode = 3;
		separator = joiner.separator;
    }

    public Joiner(String separator, int mode) {
        super();
        this.mode = mode;
        this.separator = separator;
    }

    /**
     * An empty iterable gives ""; e.g. elements "a", 1, "b" with ", " give "a, 1, b". A null
     * element throws NullPointerException from toCharSequence.
     */
    public String join(Iterable<?> iterable) {
		Iterator<?> it = iterable.iterator();
		StringBuilder result = new StringBuilder();
		try {
			if (it.hasNext()) {
				((Appendable) result).append(toCharSequence(it.next()));
				while (it.hasNext()) {
					((Appendable) result).append(separator);
					((Appendable) result).append(toCharSequence(it.next()));
                }
            }
        } catch (IOException e) {
			throw new AssertionError(e);
        }
		return result.toString();
    }

    public CharSequence toCharSequence(Object obj) {
        Objects.requireNonNull(obj);
        return obj instanceof CharSequence ? (CharSequence) obj : obj.toString();
    }

    @Override
    public String toString() {
        switch (mode) {
            case 5:
                return "<" + this.separator + ">";
            default:
                return super.toString();
        }
    }
}
