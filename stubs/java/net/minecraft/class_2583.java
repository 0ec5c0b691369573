// Stand-in for Minecraft's Style (class_2583), only to build, run and test the mod here.
package net.minecraft;

public class class_2583 {
	public static final class_2583 field_24360 = new class_2583(null);

	private final class_5251 color;

	private class_2583(class_5251 color) {
		this.color = color;
	}

	public class_5251 method_10973() {
		return color;
	}

	public class_2583 method_10977(class_124 formatting) {
		Integer rgb = formatting.method_532();
		return rgb == null ? this : new class_2583(new class_5251(rgb));
	}
}
