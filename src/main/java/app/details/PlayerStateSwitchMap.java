/*
 * Builds a lookup table from each player state's ordinal to a fixed case number from 1 to 4. A
 * switch can then branch on these stable numbers even if the enum's constant order differs at run
 * time.
 */
package app.details;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

public abstract class PlayerStateSwitchMap
{
	/**
	 * The table is sized to the enum's value count; any state not assigned below keeps the entry
	 * 0.
	 */
	public static final int[] $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState = new int[PlayerConstants.PlayerState.values().length];

	static 
	{
        // Each assignment sits in its own try block. A constant missing from the loaded enum
        // throws NoSuchFieldError, and this leaves only that entry at 0.
        try {
            $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState[PlayerConstants.PlayerState.ENDED.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState[PlayerConstants.PlayerState.PAUSED.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState[PlayerConstants.PlayerState.PLAYING.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            $SwitchMap$com$pierfrancescosoffritti$androidyoutubeplayer$core$player$PlayerConstants$PlayerState[PlayerConstants.PlayerState.UNSTARTED.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
    }
}
