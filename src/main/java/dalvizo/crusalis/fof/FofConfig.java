package dalvizo.crusalis.fof;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The settings of the config screen, kept in crusalis-fof.json in the game's config folder.
 */
@Environment(EnvType.CLIENT)
public class FofConfig {
	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("crusalis-fof.json");

	public static String dynmapHost = "map.fofserver.example";
	public static ColoringMode coloringMode = ColoringMode.TEXT_DISPLAY;

	/** A missing file keeps the defaults; an unreadable one is logged and keeps them too. */
	public static void load() {
		if (!Files.exists(FILE)) return;
		try {
			JsonObject json = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
			String host = json.get("dynmapHost").getAsString();
			ColoringMode mode = ColoringMode.valueOf(json.get("coloringMode").getAsString());
			dynmapHost = host;
			coloringMode = mode;
		} catch (Exception e) {
			CrusalisfofClient.LOG.error("Crusalis FoF: Could not read {}: {}", FILE, e.toString());
		}
	}

	public static void save() {
		JsonObject json = new JsonObject();
		json.addProperty("dynmapHost", dynmapHost);
		json.addProperty("coloringMode", coloringMode.name());
		try {
			Files.createDirectories(FILE.getParent());
			Files.writeString(FILE, new GsonBuilder().setPrettyPrinting().create().toJson(json));
		} catch (Exception e) {
			CrusalisfofClient.LOG.error("Crusalis FoF: Could not save {}: {}", FILE, e.toString());
		}
	}

	/** The host with https:// put in front, unless it already names http:// or https://. */
	public static String getDynmapUrl() {
		if (dynmapHost.startsWith("http://") || dynmapHost.startsWith("https://")) return dynmapHost;
		return "https://" + dynmapHost;
	}
}
