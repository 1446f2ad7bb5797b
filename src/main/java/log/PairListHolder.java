package log;

import android.util.Pair;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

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

    /**
     * True when a text renderer (type 3) of the player has track groups; that renderer and its
     * groups are kept in rendererIndex and trackGroups for collectTextTracks.
     */
    public static boolean hasTextTracks(PairListHolder holder) {
        MappingTrackSelector.MappedTrackInfo info = ((MappingTrackSelector) holder.trackSelector).getCurrentMappedTrackInfo();
        if (info == null) {
            return false;
        }
        for (int i = 0; i < info.getRendererCount(); i++) {
            if (info.getTrackGroups(i).length != 0 && ((SimpleExoPlayer) holder.player).getRendererType(i) == 3) {
                holder.rendererIndex = i;
                holder.trackGroups = info.getTrackGroups(i);
                return true;
            }
        }
        return false;
    }

    /** Lists the text tracks hasTextTracks found: (group, track) pairs and (group, language name) labels. */
    public static void collectTextTracks(PairListHolder holder) {
        TrackGroupArray groups = (TrackGroupArray) holder.trackGroups;
        for (int g = 0; g < groups.length; g++) {
            TrackGroup group = groups.get(g);
            for (int t = 0; t < group.length; t++) {
                String language = group.getFormat(t).language;
                ((ArrayList) holder.trackIndexes).add(new Pair(g, t));
                ((ArrayList) holder.trackNames).add(new Pair(g, language == null ? null : languageName(language)));
            }
        }
    }
}
