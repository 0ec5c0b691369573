// Stand-in for Minecraft's ColorHelper (class_9848), only to build, run and test the mod here.
package net.minecraft;

public class class_9848 {
	public static int method_61318(float alpha, float red, float green, float blue) {
		return channel(alpha) << 24 | channel(red) << 16 | channel(green) << 8 | channel(blue);
	}

	private static int channel(float value) {
		return (int) Math.floor(value * 255.0f);
	}
}
