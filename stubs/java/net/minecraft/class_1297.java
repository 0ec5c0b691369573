// Stand-in for Minecraft's Entity (class_1297), only to build, run and test the mod here.
package net.minecraft;

public abstract class class_1297 {
	private final class_1299<?> type;
	private final float width, height, eyeHeight;
	public class_243 pos, look = new class_243(0, 0, 1);
	public class_1297 vehicle;

	protected class_1297(class_1299<?> type, class_243 pos, float width, float height, float eyeHeight) {
		this.type = type;
		this.pos = pos;
		this.width = width;
		this.height = height;
		this.eyeHeight = eyeHeight;
	}

	public class_238 method_5829() {
		double half = width / 2.0;
		return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half,
			pos.field_1352 + half, pos.field_1351 + height, pos.field_1350 + half);
	}

	public class_1299<?> method_5864() {
		return type;
	}

	public class_243 method_73189() {
		return pos;
	}

	/** The stand-in's entities do not move between ticks, so the lerped position is the position. */
	public class_243 method_30950(float tickProgress) {
		return pos;
	}

	public class_1297 method_5854() {
		return vehicle;
	}

	public float method_17681() {
		return width;
	}

	public class_243 method_52538(class_1297 passenger) {
		return pos.method_1031(0, height, 0);
	}

	public float method_5751() {
		return eyeHeight;
	}

	public class_243 method_5828(float tickProgress) {
		return look;
	}

	public class_243 method_5836(float tickProgress) {
		return method_30950(tickProgress).method_1031(0, eyeHeight, 0);
	}

	@Override
	public String toString() {
		return type.toString();
	}
}
