// Stand-in for Minecraft's ChatHud (class_338), only to build, run and test the mod here.
package net.minecraft;

import standin.Loader;

public class class_338 {
	public void method_44811(class_2561 message, class_7469 signature, class_7591 indicator) {
		if (Loader.inject(this, "method_44811(Lnet/minecraft/class_2561;Lnet/minecraft/class_7469;Lnet/minecraft/class_7591;)V",
			message, signature, indicator)) return;
		System.out.println("[chat] " + message.getString());
	}
}
