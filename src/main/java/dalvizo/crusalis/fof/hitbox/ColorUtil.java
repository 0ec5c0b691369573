/*
 * Maps every relation to one of three fully opaque colors: own town, nation and allies share
 * green, enemies get red and neutrals get amber.
 */
package dalvizo.crusalis.fof.hitbox;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import dalvizo.crusalis.fof.dynmap.Relation;

@Environment(EnvType.CLIENT)
public class ColorUtil {
    private static final Color COLOR_ALLY = new Color(0x55, 0xFF, 0x55, 0xFF);
    private static final Color COLOR_NEUTRAL = new Color(0xFF, 0xC8, 0x32, 0xFF);
    private static final Color COLOR_ENEMY = new Color(0xFF, 0x3C, 0x3C, 0xFF);

    /**
     * The switch has no default, so it must cover every Relation constant; a null relation throws
     * NullPointerException.
     */
    public static Color getColorForRelation(Relation relation) {
        return switch (relation) {
            case TOWN, NATION, ALLIED -> COLOR_ALLY;
            case ENEMIES -> COLOR_ENEMY;
            case NEUTRAL -> COLOR_NEUTRAL;
        };
    }
}
