// Stand-in for Minecraft's ClientWorld (class_638), only to build, run and test the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
	public final List<class_1297> entities = new ArrayList<>();

	public List<class_1297> method_8335(class_1297 except, class_238 box) {
		return entities.stream().filter(e -> e != except && e.method_5829().intersects(box)).toList();
	}

	public List<class_742> method_18456() {
		List<class_742> players = new ArrayList<>();
		for (class_1297 e : entities) {
			if (e instanceof class_742 player) players.add(player);
		}
		return players;
	}
}
