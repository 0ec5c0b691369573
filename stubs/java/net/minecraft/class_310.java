// Stand-in for Minecraft's MinecraftClient (class_310), only to build, run and test the mod here.
package net.minecraft;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public class_638 field_1687;
	public class_746 field_1724;
	public class_1297 field_1692;
	public class_320 session;

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_320 method_1548() {
		return session;
	}
}
