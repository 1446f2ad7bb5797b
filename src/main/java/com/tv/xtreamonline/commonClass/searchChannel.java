/*
 * Plain holder with public fields and no constructor, so each field is null, false or 0 until the
 * caller fills it.
 */
package com.tv.xtreamonline.commonClass;

import java.util.List;

/** A live channel found by a search, with its group and its short EPG. */
public class searchChannel {
    public String name;
    public String groupName;
    public String logoUri;
    public boolean isFav;
    public boolean isAddLocked;
    public int mark_archive;
    public List<EpgData> shortEpgdata;
}
