// Stand-in for Minecraft's EntityHitboxDebugRenderer (class_12155), only to build, run and test the mod here.
package net.minecraft;

import standin.Loader;

public class class_12155 {
	public void render(class_1297 entity, float tickProgress) {
		method_75432(entity, tickProgress, false);
	}

	private void method_75432(class_1297 entity, float tickProgress, boolean inLocalServer) {
		if (Loader.inject(this, "method_75432(Lnet/minecraft/class_1297;FZ)V", entity, tickProgress, inLocalServer)) return;
		class_243 lerp = entity.method_30950(tickProgress).method_1020(entity.method_73189());
		class_12180.method_75541(entity.method_5829().method_997(lerp), class_12179.method_75535(0xFFFFFFFF));
	}
}
