package log;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The audio or text tracks of the player offered in a dialog: for each row a (group, track)
 * index pair and a (group, name) label pair.
 */
public class PairListHolder {
    public final Object player, trackSelector;
    public Object trackGroups;
    public int rendererIndex;
    /** The index pairs, under the names the dialogs read them by. */
    public final Object trackIndexes = new ArrayList(), items = trackIndexes, pairs = trackIndexes;
    public final Object trackNames = new ArrayList();

    public PairListHolder(Object player, Object trackSelector) {
        this.player = player;
        this.trackSelector = trackSelector;
    }

    /** The name of a language, in the device's language, from its ISO 639 code. */
    public static String languageName(String code) {
        return new Locale(code).getDisplayLanguage();
    }

    public static String twoLetterLanguageName(String code) {
        return languageName(code);
    }
}
