// Stand-in for Minecraft's MutableText (class_5250), only to build, run and test the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_5250 implements class_2561 {
	private final String content;
	private final List<class_2561> siblings = new ArrayList<>();
	private class_2583 style = class_2583.field_24360;

	class_5250(String content) {
		this.content = content;
	}

	public class_5250 method_27692(class_124 formatting) {
		style = style.method_10977(formatting);
		return this;
	}

	public class_5250 method_10852(class_2561 text) {
		siblings.add(text);
		return this;
	}

	/** Visits this span, then the siblings, each with its own style over its parent's. */
	@Override
	public <T> Optional<T> method_27658(class_5246<T> visitor, class_2583 parent) {
		class_2583 own = style.method_10973() != null ? style : parent;
		Optional<T> result = visitor.accept(own, content);
		for (int i = 0; i < siblings.size() && result.isEmpty(); i++) {
			result = siblings.get(i).method_27658(visitor, own);
		}
		return result;
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder();
		method_27658((style, string) -> {
			out.append(string);
			return Optional.empty();
		}, class_2583.field_24360);
		return out.toString();
	}
}
