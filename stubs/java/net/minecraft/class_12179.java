// Stand-in for Minecraft's DrawStyle (class_12179), only to build, run and test the mod here.
package net.minecraft;

public record class_12179(int stroke, float strokeWidth, int fill) {
	public static class_12179 method_75535(int color) {
		return new class_12179(color, 1.0f, 0);
	}
}
