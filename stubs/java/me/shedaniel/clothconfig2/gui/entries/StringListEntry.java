// Stand-in for Cloth Config's StringListEntry, only to build, run and test the mod here.
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public class StringListEntry extends AbstractConfigListEntry<String> {
	public StringListEntry(class_2561 label, String value) {
		super(label, value, input -> input);
	}
}
