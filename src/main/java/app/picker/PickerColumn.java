package app.picker;

/**
 * Representation of a column in the Picker view.
 */
public final class PickerColumn {
    /**
     * Format string used to generate numeric text.
     */
    public String formatString;

    /**
     * When set, column items display these values instead of the generated
     * numeric text. The values are indexed by the item's value.
     */
    public CharSequence[] displayedValues;

    /**
     * Inclusive lower bound. The item count is maxValue - minValue + 1.
     */
    public int minValue;

    /**
     * Inclusive upper bound. Values below minValue are never shown.
     */
    public int maxValue;

    public int position;
}
