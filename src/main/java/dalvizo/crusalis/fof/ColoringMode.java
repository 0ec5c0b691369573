package dalvizo.crusalis.fof;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * How the Crusalis FoF relation colours are decided. Selectable in the config screen.
 */
@Environment(EnvType.CLIENT)
public enum ColoringMode {
	/**
	 * Read each player's relation from the in-game nameplate colour, falling back to map data.
	 * Recommended.
	 */
	TEXT_DISPLAY,

	/**
	 * Read relations from the Dynmap only and ignore nameplate text.
	 */
	MAP_DATA
}
