/*
 * Holds a nation's name and its ally and enemy names as given; each getter builds a fresh
 * unmodifiable list, and List.of rejects a null array or null entries.
 */
package dalvizo.crusalis.fof.dynmap.data;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class NationData {
	private final String name;
	private final String[] allies;
	private final String[] enemies;
	
	public NationData(String name, String[] allies, String[] enemies) {
		this.name = name;
		this.allies = allies;
		this.enemies = enemies;
	}
	
	public String getName() {
		return name;
	}
	
	public List<String> getAllies() {
		return List.of(allies);
	}
	
	public List<String> getEnemies() {
		return List.of(enemies);
	}
}
