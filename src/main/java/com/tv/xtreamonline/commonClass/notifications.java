/*
 * Plain holder for one notification record: the constructor copies its seven values as given, with
 * no checks.
 */
package com.tv.xtreamonline.commonClass;

/** A notification as saved in the notifications JSON. */
public class notifications {
    public int infoType;
    public int infoState;
    public String info1, info2, info3, info4, info5;

    public notifications(int infoType, int infoState, String info1, String info2, String info3, String info4, String info5) {
        this.infoType = infoType;
        this.infoState = infoState;
        this.info1 = info1;
        this.info2 = info2;
        this.info3 = info3;
        this.info4 = info4;
        this.info5 = info5;
    }
}
