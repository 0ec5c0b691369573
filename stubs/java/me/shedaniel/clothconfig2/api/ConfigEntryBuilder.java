// Stand-in for Cloth Config's ConfigEntryBuilder, only to build, run and test the mod here.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder;
import me.shedaniel.clothconfig2.impl.builders.StringFieldBuilder;
import net.minecraft.class_2561;

public interface ConfigEntryBuilder {
	StringFieldBuilder startStrField(class_2561 label, String value);

	<T extends Enum<?>> EnumSelectorBuilder<T> startEnumSelector(class_2561 label, Class<T> type, T value);
}
