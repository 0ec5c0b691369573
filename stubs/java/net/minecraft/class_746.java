// Stand-in for Minecraft's ClientPlayerEntity (class_746), only to build, run and test the mod here.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
	public class_746(GameProfile profile, class_243 pos) {
		super(profile, pos);
	}
}
