/*
 * Gives Mod Menu a factory that opens the screen built by FofConfigScreen, with Mod Menu's current
 * screen passed in as the parent.
 */
package dalvizo.crusalis.fof;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_437;

/**
 * Mod Menu integration: exposes the Cloth Config settings screen.
 */
@Environment(EnvType.CLIENT)
public class ModMenuCompat implements ModMenuApi {
	@Override
	public ConfigScreenFactory<class_437> getModConfigScreenFactory() {
		return FofConfigScreen::create;
	}
}
