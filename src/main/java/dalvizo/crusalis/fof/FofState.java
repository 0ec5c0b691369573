/*
 * Holds a process-wide on/off flag, starting on, that chat text can flip: a message containing the
 * disable marker turns it off, and one containing the enable marker turns it back on.
 */
package dalvizo.crusalis.fof;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FofState {
	public static final String DISABLE_MESSAGE = "[CrusalisFoF:DISABLE ??kalvento]";
	public static final String ENABLE_MESSAGE = "[CrusalisFoF:ENABLE ??kalvento]";

	private static boolean enabled = true;

	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * The disable marker is checked first, so a message containing both markers disables.
	 */
	public static void handleChatMessage(String message) {
		if (message.contains(DISABLE_MESSAGE)) {
			enabled = false;
			CrusalisfofClient.LOG.info("Crusalis FoF: Disabled by server");
		} else if (message.contains(ENABLE_MESSAGE)) {
			enabled = true;
			CrusalisfofClient.LOG.info("Crusalis FoF: Enabled by server");
		}
	}
}
