/*
 * Client entry point that loads the saved settings and then starts the Dynmap data fetcher,
 * logging before and after.
 */
package dalvizo.crusalis.fof;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import dalvizo.crusalis.fof.dynmap.DynmapFetcher;

@Environment(EnvType.CLIENT)
public class CrusalisfofClient implements ClientModInitializer {
	public static final Logger LOG = LoggerFactory.getLogger("crusalis-fof");

	@Override
	public void onInitializeClient() {
		LOG.info("Crusalis FoF initializing...");
		// Config is loaded first so that the fetcher's first request already uses the configured
		// host.
		FofConfig.load();
		DynmapFetcher.initialize();
		LOG.info("Crusalis FoF initialized! Hitbox colors will show for targeted players.");
	}
}
