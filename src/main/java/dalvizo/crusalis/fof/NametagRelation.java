package dalvizo.crusalis.fof;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_5251;
import net.minecraft.class_8113;

import dalvizo.crusalis.fof.dynmap.Relation;

/**
 * Determines a relation from the colour of the nearby text display that shows a player's name.
 */
@Environment(EnvType.CLIENT)
public class NametagRelation {
	private static final int RED = rgb(class_124.field_1061);
	private static final int DARK_RED = rgb(class_124.field_1079);
	private static final int GREEN = rgb(class_124.field_1060);
	private static final int DARK_GREEN = rgb(class_124.field_1077);
	private static final int AQUA = rgb(class_124.field_1075);
	private static final int DARK_AQUA = rgb(class_124.field_1062);

	/** Reads the name-tag colour and maps it to a relation, or {@code null} if no name tag is found. */
	public static Relation detect(class_1657 player) {
		class_310 client = class_310.method_1551();
		if (client.field_1687 == null) return null;

		String name = player.method_7334().name();
		int range = 1;
		// The hitbox is expanded by 1 on x and z and by 2.5 on y (range * 2.5), so raising range
		// widens both.
		class_238 box = player.method_5829().method_1009(range, range * 2.5, range);

		// The name tag is the first nearby text display whose text contains the player's name.
		class_2561 tagText = null;
		// The first match wins, so entity order decides between several displays; a name contained
		// in a longer name also matches.
		for (class_1297 ent : client.field_1687.method_8335(player, box)) {
			if (!(ent instanceof class_8113.class_8123 display)) continue;
			class_2561 text = display.method_48915();
			if (text != null && text.getString().contains(name)) {
				tagText = text;
				break;
			}
		}
		if (tagText == null) return null;

		class_5251 color = firstSpanColor(tagText);
		if (color != null) {
			int c = color.method_27716();
			if (c == RED || c == DARK_RED) return Relation.ENEMIES;
			if (c == GREEN || c == DARK_GREEN || c == AQUA || c == DARK_AQUA) return Relation.ALLIED;
		}
		// A tag with no coloured span, or with any other colour, is NEUTRAL; null only means no
		// tag was found.
		return Relation.NEUTRAL;
	}

	/** Returns the colour of the first styled, non-empty span in the text, or null. */
	private static class_5251 firstSpanColor(class_2561 text) {
		class_5251[] holder = new class_5251[1];
		text.method_27658((style, str) -> {
			// Only the first non-empty span with a colour counts; uncoloured spans before it are
			// skipped.
			if (holder[0] == null && !str.isEmpty() && style.method_10973() != null) {
				holder[0] = style.method_10973();
			}
			// Returning empty keeps the visit going over every span.
			return Optional.empty();
		}, class_2583.field_24360);
		return holder[0];
	}

	private static int rgb(class_124 formatting) {
		Integer value = formatting.method_532();
		// A formatting without an RGB value maps to -1, so the colour constants can be plain ints.
		return value == null ? -1 : value;
	}
}
