// Stand-in for Minecraft's Gizmos (class_12180): records what is drawn instead of drawing it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_12180 {
	/** Each shape drawn, in order, for a run to print and a test to read. */
	public static final List<Drawn> drawn = new ArrayList<>();

	public record Drawn(String shape, int color) implements class_12178 {
		@Override
		public String toString() {
			return String.format("%s %08X", shape, color);
		}
	}

	private class_12180() {
	}

	public static class_12178 method_75541(class_238 box, class_12179 style) {
		return draw("box", style.stroke());
	}

	public static class_12178 method_75544(class_243 pos, int color, float size) {
		return draw("point", color);
	}

	public static class_12178 method_75555(class_243 from, class_243 to, int color) {
		return draw("arrow", color);
	}

	private static class_12178 draw(String shape, int color) {
		Drawn shapeDrawn = new Drawn(shape, color);
		drawn.add(shapeDrawn);
		return shapeDrawn;
	}
}
