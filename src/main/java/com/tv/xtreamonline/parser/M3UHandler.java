/*
 * Receives the parsed header and item objects through two callbacks, one for each record kind.
 */
package com.tv.xtreamonline.parser;

public interface M3UHandler {
    //发生在开头
    void onReadEXTM3U(M3UHead head);

    void onReadEXTINF(M3UItem item);
}
