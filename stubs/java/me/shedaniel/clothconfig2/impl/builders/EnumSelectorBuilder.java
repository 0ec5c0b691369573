// Stand-in for Cloth Config's EnumSelectorBuilder, only to build, run and test the mod here.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;
import net.minecraft.class_2561;

public class EnumSelectorBuilder<T extends Enum<?>> {
	private final EnumListEntry<T> entry;

	public EnumSelectorBuilder(class_2561 label, Class<T> type, T value) {
		entry = new EnumListEntry<>(label, type, value);
	}

	public EnumSelectorBuilder<T> setDefaultValue(T value) {
		entry.defaultValue = value;
		return this;
	}

	public EnumSelectorBuilder<T> setTooltip(class_2561... tooltip) {
		entry.tooltip = tooltip;
		return this;
	}

	public EnumSelectorBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
		entry.saveConsumer = saveConsumer;
		return this;
	}

	/**
	 * Returns the entry made at construction; Cloth Config builds a fresh one here.
	 */
	public EnumListEntry<T> build() {
		return entry;
	}
}
