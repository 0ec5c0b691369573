// Stand-in for Minecraft's PlayerEntity (class_1657), only to build, run and test the mod here.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1297 {
	private final GameProfile profile;

	protected class_1657(GameProfile profile, class_243 pos) {
		super(class_1299.field_6097, pos, 0.6f, 1.8f, 1.62f);
		this.profile = profile;
	}

	public GameProfile method_7334() {
		return profile;
	}

	@Override
	public String toString() {
		return profile.name();
	}
}
