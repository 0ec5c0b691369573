// Stand-in for Minecraft's Box (class_238), only to build, run and test the mod here.
package net.minecraft;

import java.util.Optional;

public class class_238 {
	public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324;

	public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
		field_1323 = Math.min(x1, x2);
		field_1322 = Math.min(y1, y2);
		field_1321 = Math.min(z1, z2);
		field_1320 = Math.max(x1, x2);
		field_1325 = Math.max(y1, y2);
		field_1324 = Math.max(z1, z2);
	}

	public class_238 method_1009(double x, double y, double z) {
		return new class_238(field_1323 - x, field_1322 - y, field_1321 - z, field_1320 + x, field_1325 + y, field_1324 + z);
	}

	public class_238 method_1014(double value) {
		return method_1009(value, value, value);
	}

	public class_238 method_997(class_243 v) {
		return new class_238(field_1323 + v.field_1352, field_1322 + v.field_1351, field_1321 + v.field_1350,
			field_1320 + v.field_1352, field_1325 + v.field_1351, field_1324 + v.field_1350);
	}

	public boolean intersects(class_238 o) {
		return field_1323 < o.field_1320 && field_1320 > o.field_1323 && field_1322 < o.field_1325
			&& field_1325 > o.field_1322 && field_1321 < o.field_1324 && field_1324 > o.field_1321;
	}

	/** Where the segment from min to max enters this box; empty when it misses or starts inside. */
	public Optional<class_243> method_992(class_243 min, class_243 max) {
		double[] lo = {field_1323, field_1322, field_1321}, hi = {field_1320, field_1325, field_1324};
		double[] from = {min.field_1352, min.field_1351, min.field_1350};
		double[] d = {max.field_1352 - min.field_1352, max.field_1351 - min.field_1351, max.field_1350 - min.field_1350};
		double enter = Double.NEGATIVE_INFINITY, exit = Double.POSITIVE_INFINITY;
		for (int i = 0; i < 3; i++) {
			// Only an exactly zero step counts as parallel in this stub; Minecraft's Box treats
			// any component within 1.0E-7 of zero that way, so nearly parallel segments may hit
			// differently.
			if (d[i] == 0) {
				if (from[i] < lo[i] || from[i] > hi[i]) return Optional.empty();
				continue;
			}
			double t1 = (lo[i] - from[i]) / d[i], t2 = (hi[i] - from[i]) / d[i];
			enter = Math.max(enter, Math.min(t1, t2));
			exit = Math.min(exit, Math.max(t1, t2));
		}
		if (enter < 0 || enter > 1 || enter > exit) return Optional.empty();
		return Optional.of(min.method_1031(d[0] * enter, d[1] * enter, d[2] * enter));
	}
}
