// Stand-in for Cloth Config's EnumListEntry, only to build, run and test the mod here.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Arrays;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public class EnumListEntry<T extends Enum<?>> extends AbstractConfigListEntry<T> {
	public EnumListEntry(class_2561 label, Class<T> type, T value) {
		super(label, value, input -> Arrays.stream(type.getEnumConstants()).filter(c -> c.name().equals(input))
			.findFirst().orElseThrow(() -> new IllegalArgumentException("no choice " + input)));
	}
}
