// Stand-in for Minecraft's Formatting (class_124), only to build, run and test the mod here.
package net.minecraft;

public enum class_124 {
	field_1061(0xFF5555), field_1079(0xAA0000), field_1060(0x55FF55), field_1077(0x00AA00), field_1075(0x55FFFF),
	field_1062(0x00AAAA), field_1065(0xFFAA00), field_1054(0xFFFF55), field_1068(0xFFFFFF), field_1067(null);

	private final Integer color;

	class_124(Integer color) {
		this.color = color;
	}

	public Integer method_532() {
		return color;
	}
}
