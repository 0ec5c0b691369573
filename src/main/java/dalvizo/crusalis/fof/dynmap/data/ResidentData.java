/*
 * Holds a resident's name, town and nation, fixed at construction; only town and nation have
 * getters, and the tests expect either can be null.
 */
package dalvizo.crusalis.fof.dynmap.data;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ResidentData {
	private final String name;
	private final String town;
	private final String nation;
	
	public ResidentData(String name, String town, String nation) {
		this.name = name;
		this.town = town;
		this.nation = nation;
	}
	
	public String getTown() {
		return town;
	}
	
	public String getNation() {
		return nation;
	}
}
