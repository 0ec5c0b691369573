// Stand-in for Cloth Config's StringFieldBuilder, only to build, run and test the mod here.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.StringListEntry;
import net.minecraft.class_2561;

public class StringFieldBuilder {
	private final StringListEntry entry;

	public StringFieldBuilder(class_2561 label, String value) {
		entry = new StringListEntry(label, value);
	}

	public StringFieldBuilder setDefaultValue(String value) {
		entry.defaultValue = value;
		return this;
	}

	public StringFieldBuilder setTooltip(class_2561... tooltip) {
		entry.tooltip = tooltip;
		return this;
	}

	public StringFieldBuilder setSaveConsumer(Consumer<String> saveConsumer) {
		entry.saveConsumer = saveConsumer;
		return this;
	}

	/**
	 * Returns the entry made at construction; Cloth Config builds a fresh one here.
	 */
	public StringListEntry build() {
		return entry;
	}
}
