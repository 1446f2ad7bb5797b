/*
 * Stores a notification's type, state and five texts, copying each into alias fields at
 * construction; the aliases are separate fields, so changing one later does not update the others.
 */
package model;

/**
 * A notification (type, read state and five texts, saved under the JSON keys infoType, infoState
 * and info1 to info5); the other names are the ones the list screens read.
 */
public class GroupItem {
    public int infoType, iconType, type;
    public int infoState, state, visibility, checked;
    public String info1, info2, info3, info4, info5;
    public String title, subtitle, status, count, value, label;

    public GroupItem(int infoType, int infoState, String info1, String info2, String info3, String info4, String info5) {
        this.infoType = iconType = type = infoType;
        // The read state is copied into four int fields, visibility and checked among them.
        this.infoState = state = visibility = checked = infoState;
        this.info1 = title = label = info1;
        this.info2 = subtitle = info2;
        this.info3 = status = info3;
        this.info4 = count = info4;
        this.info5 = value = info5;
    }
}
