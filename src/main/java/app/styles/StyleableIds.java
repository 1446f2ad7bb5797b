/*
 * Groups resource attribute ids into five fixed integer arrays. The class is abstract and holds
 * nothing else, and 16842960 appears in both baseAttrs and frameAttrs.
 */
package app.styles;

public abstract class StyleableIds {
    public static final int[] baseAttrs = new int[]{16842960, 2130903409, 2130903471, 2130903483, 2130903720, 2130904003, 2130904004, 2130904005, 2130904006, 2130904007, 2130904063};
    public static final int[] imageAttrs = new int[]{16842755, 16843245, 2130903108, 2130903916};
    public static final int[] cardAttrs = new int[]{16844014, 2130903045, 2130903862, 2130904366};
    public static final int[] boxAttrs = new int[]{2130904173};
    public static final int[] frameAttrs = new int[]{16842753, 16842960, 2130904072};
}
