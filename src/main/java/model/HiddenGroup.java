/*
 * Records one hidden group by name and id, with the hidden flag stored twice, as hidden and
 * isHidden.
 */
package model;

/** A group the user hid, saved by name and id. */
public class HiddenGroup {
    public String name;
    public String id;
    public boolean hidden;
    public boolean isHidden;

    public HiddenGroup(String name, String id, boolean hidden) {
        this.name = name;
        this.id = id;
        this.hidden = isHidden = hidden;
    }
}
