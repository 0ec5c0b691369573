/*
 * Builds a Cloth Config settings screen with two entries, the Dynmap host and the colouring
 * source. Each entry reads its starting value from FofConfig's static fields when the screen is
 * built. On save, each entry's consumer writes its value back into those fields, and
 * FofConfig.save is then run as the screen's saving runnable.
 */
package dalvizo.crusalis.fof;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Builds the Cloth Config settings screen, reached from Mod Menu.
 */
@Environment(EnvType.CLIENT)
public class FofConfigScreen {

	public static class_437 create(class_437 parent) {
		ConfigBuilder builder = ConfigBuilder.create()
			.setParentScreen(parent)
			.setTitle(class_2561.method_43470("Crusalis FoF"));

		// This runs once for the whole screen; the per-entry save consumers below only assign
		// fields in memory, so persisting them is left to this call.
		builder.setSavingRunnable(FofConfig::save);

		ConfigCategory cat = builder.getOrCreateCategory(class_2561.method_43470("Settings"));
		ConfigEntryBuilder eb = builder.entryBuilder();

		// Host of the dynmap.
		cat.addEntry(eb.startStrField(class_2561.method_43470("Dynmap Host"), FofConfig.dynmapHost)
			.setDefaultValue("map.fofserver.example")
			.setTooltip(class_2561.method_43470("Enter the dynmap domain (e.g. map.fofserver.example).\nhttps:// is added automatically."))
			.setSaveConsumer(v -> FofConfig.dynmapHost = v.trim())
			.build());

		// Where the relation colours come from.
		cat.addEntry(eb.startEnumSelector(class_2561.method_43470("Coloring Source"), ColoringMode.class, FofConfig.coloringMode)
			.setDefaultValue(ColoringMode.TEXT_DISPLAY)
			.setTooltip(class_2561.method_43470("TEXT_DISPLAY: read relations from the in-game nameplate colors,\nfalling back to map data (recommended).\nMAP_DATA: read relations from the Dynmap only."))
			.setSaveConsumer(v -> FofConfig.coloringMode = v)
			.build());

		// Values are read from FofConfig each time create runs, so reopening the screen shows the
		// latest saved settings.
		return builder.build();
	}
}
