// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742), only to build, run and test the mod here.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
	public class_742(GameProfile profile, class_243 pos) {
		super(profile, pos);
	}
}
