// Stand-in for Minecraft's DisplayEntity (class_8113) and TextDisplayEntity, only to build, run and test the mod here.
package net.minecraft;

public abstract class class_8113 extends class_1297 {
	protected class_8113(class_1299<?> type, class_243 pos) {
		super(type, pos, 0, 0, 0);
	}

	public static class class_8123 extends class_8113 {
		private final class_2561 text;

		public class_8123(class_2561 text, class_243 pos) {
			super(new class_1299<>("text_display"), pos);
			this.text = text;
		}

		public class_2561 method_48915() {
			return text;
		}
	}
}
