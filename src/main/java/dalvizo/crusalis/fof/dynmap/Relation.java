/*
 * Possible relations of another player to the local player.
 */
package dalvizo.crusalis.fof.dynmap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum Relation {
    TOWN,
    NATION,
    ALLIED,
    ENEMIES,
    NEUTRAL
}
