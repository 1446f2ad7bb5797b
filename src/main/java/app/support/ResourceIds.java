/*
 * Static tables of integer resource ids, plus the FlowView styleable array taken from the
 * generated R class; the arrays are positional, so any reader indexes them by order.
 */
package app.support;

public abstract class ResourceIds {
    /**
     * These are literal values, so they do not follow R if resource ids are regenerated, unlike
     * layoutIds.
     */
    public static final int[] attrIds = {2130903404, 2130903541, 2130903698, 2130903699, 2130903700, 2130903701, 2130904045, 2130904046, 2130904047, 2130904048, 2130904049, 2130904082, 2130904083, 2130904204, 2130904205};
    public static final int[] secondaryAttrIds = {2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903162, 2130903163, 2130903461, 2130904172, 2130904276, 2130904277, 2130904279, 2130904280};
    public static final int[] extraAttrIds = {2130903292, 2130903552};
    /** FlowView's styleable (res/values/attrs_gameday.xml): index 5 is the frame's stroke colour. */
    public static final int[] layoutIds = com.tv.xtreamonline.R.styleable.FlowView;
}
