/*
 * A mutable holder whose single field carries a row's three texts.
 */
package app.tv.ui;

/** A match row holding its three texts. */
public class Item {
    public TripleString info;
}
