// Stand-in for Mod Menu's ModMenuApi, only to build, run and test the mod here.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
	default ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> null;
	}
}
