// Stand-in for the Minecraft client: starts the mod through Loader, then plays the commands read
// from standard input, one a line (see the README), and prints what follows from each.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import com.mojang.authlib.GameProfile;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_124;
import net.minecraft.class_12155;
import net.minecraft.class_12180;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_338;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_8113;

import dalvizo.crusalis.fof.dynmap.DynmapFetcher;

public class Game {
	private static final Map<String, class_124> COLOURS = Map.of("red", class_124.field_1061,
		"dark_red", class_124.field_1079, "green", class_124.field_1060, "dark_green", class_124.field_1077,
		"aqua", class_124.field_1075, "dark_aqua", class_124.field_1062, "gold", class_124.field_1065,
		"yellow", class_124.field_1054, "white", class_124.field_1068);
	private static final class_338 CHAT = new class_338();
	private static final class_12155 HITBOX_RENDERER = new class_12155();

	public static void main(String[] args) throws Exception {
		start(args[0]);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.isBlank()) continue;
			try {
				System.out.println(run(line.trim()));
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
	}

	/** The local player at 0 64 0, looking along +Z in an empty world; then the mod starts. */
	public static void start(String name) throws Exception {
		class_310 client = class_310.method_1551();
		client.session = new class_320(name);
		client.field_1687 = new class_638();
		client.field_1724 = new class_746(new GameProfile(UUID.randomUUID(), name), new class_243(0, 64, 0));
		client.field_1687.entities.add(client.field_1724);
		Loader.INSTANCE.start();
	}

	public static String run(String line) throws Exception {
		String[] word = line.split(" ");
		class_310 client = class_310.method_1551();
		switch (word[0]) {
			case "player" -> {
				class_243 pos = new class_243(Double.parseDouble(word[2]), Double.parseDouble(word[3]), Double.parseDouble(word[4]));
				client.field_1687.entities.add(new class_742(new GameProfile(UUID.randomUUID(), word[1]), pos) {});
				if (word.length < 6) return word[1] + " at " + pos;
				class_2561 tag = class_2561.method_43470(word[1]).method_27692(COLOURS.get(word[5]));
				client.field_1687.entities.add(new class_8113.class_8123(tag, pos.method_1031(0, 2.1, 0)));
				return word[1] + " at " + pos + " with a " + word[5] + " nametag";
			}
			case "ride" -> {
				class_1657 rider = player(word[1]);
				rider.vehicle = new class_1297(new class_1299<>("vehicle"), rider.pos, 1.4f, 0.5f, 0.4f) {};
				client.field_1687.entities.add(rider.vehicle);
				return word[1] + " rides a vehicle";
			}
			case "look" -> {
				class_1657 target = player(word[1]);
				class_243 eye = client.field_1724.method_5836(1.0f);
				class_243 at = target.pos.method_1031(0, 0.9, 0);
				double distance = eye.method_1022(at);
				client.field_1724.look = at.method_1020(eye).method_1021(1 / distance);
				// The target is chosen by distance alone, with no ray or obstruction test, unlike
				// the client, which raycasts along the look direction.
				client.field_1692 = distance <= 3 ? target : null;
				return "looking at " + word[1] + (distance <= 3 ? " (crosshair target)" : String.format(" (%.1f blocks away)", distance));
			}
			case "render" -> {
				StringBuilder out = new StringBuilder();
				for (class_1297 entity : client.field_1687.entities) {
					class_12180.drawn.clear();
					HITBOX_RENDERER.render(entity, 1.0f);
					out.append(entity).append(": ").append(class_12180.drawn.stream().map(Object::toString)
						.collect(Collectors.joining(", "))).append('\n');
				}
				return out.toString().trim();
			}
			case "chat" -> {
				CHAT.method_44811(class_2561.method_43470(line.substring(5)), null, null);
				return "chat sent";
			}
			case "config" -> {
				String[] setting = line.substring(7).split("=", 2);
				ClothConfigScreen screen = (ClothConfigScreen) Loader.INSTANCE.modMenu.get(0).getModConfigScreenFactory().create(null);
				AbstractConfigListEntry<?> entry = screen.entry(setting[0]);
				entry.set(setting[1]);
				screen.save();
				return "saved " + entry;
			}
			case "refresh" -> {
				DynmapFetcher.refreshAllData();
				return "refreshing";
			}
			case "wait" -> {
				Thread.sleep(Long.parseLong(word[1]));
				return "waited " + word[1] + " ms";
			}
			default -> {
				return "unknown command: " + word[0];
			}
		}
	}

	public static class_1657 player(String name) {
		return class_310.method_1551().field_1687.method_18456().stream().filter(p -> p.method_7334().name().equals(name))
			.findFirst().orElseThrow(() -> new IllegalArgumentException("no player " + name));
	}
}
