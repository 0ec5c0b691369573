// Stand-in for Minecraft's TextColor (class_5251), only to build, run and test the mod here.
package net.minecraft;

public final class class_5251 {
	private final int rgb;

	class_5251(int rgb) {
		this.rgb = rgb;
	}

	public int method_27716() {
		return rgb;
	}
}
