// Stand-in for Fabric Loader's ClientModInitializer, only to build, run and test the mod here.
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
