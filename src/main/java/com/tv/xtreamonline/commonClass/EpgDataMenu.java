/*
 * Holds a list of EpgData entries with two string labels and an int, keeping the given list
 * reference rather than a copy.
 */
package com.tv.xtreamonline.commonClass;

import java.util.List;

public class EpgDataMenu {
    public String f_human;
    public String f_mysql;
    public int today;
    public List<EpgData> subList;

    public EpgDataMenu(String f_human, String f_mysql, int today, List<EpgData> subList) {
        this.f_human = f_human;
        this.f_mysql = f_mysql;
        this.today = today;
        this.subList = subList;
    }
}
