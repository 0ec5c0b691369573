// Stand-in for Cloth Config's AbstractConfigListEntry: one setting on the screen, as a player sets it.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public abstract class AbstractConfigListEntry<T> {
	public final class_2561 label;
	private final Function<String, T> parse;
	public T value, defaultValue;
	public class_2561[] tooltip;
	public Consumer<T> saveConsumer = value -> {};

	protected AbstractConfigListEntry(class_2561 label, T value, Function<String, T> parse) {
		this.label = label;
		this.value = value;
		this.parse = parse;
	}

	/** Takes what the player typed or picked. */
	public void set(String input) {
		value = parse.apply(input);
	}

	public void save() {
		saveConsumer.accept(value);
	}

	@Override
	public String toString() {
		return label.getString() + " = " + value + " (default " + defaultValue + ")";
	}
}
