// Stand-in for Cloth Config's builder: keeps what the mod sets and builds a ClothConfigScreen from it.
package me.shedaniel.clothconfig2.impl;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder;
import me.shedaniel.clothconfig2.impl.builders.StringFieldBuilder;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigBuilderImpl implements ConfigBuilder, ConfigEntryBuilder {
	private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();
	private final List<String> categories = new ArrayList<>();
	private class_437 parent;
	private class_2561 title;
	private Runnable savingRunnable = () -> {};

	@Override
	public ConfigBuilder setParentScreen(class_437 parent) {
		this.parent = parent;
		return this;
	}

	@Override
	public ConfigBuilder setTitle(class_2561 title) {
		this.title = title;
		return this;
	}

	@Override
	public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
		this.savingRunnable = savingRunnable;
		return this;
	}

	@Override
	public ConfigCategory getOrCreateCategory(class_2561 name) {
		if (!categories.contains(name.getString())) categories.add(name.getString());
		return new ConfigCategory() {
			@Override
			public ConfigCategory addEntry(@SuppressWarnings("rawtypes") AbstractConfigListEntry entry) {
				// Entries of every category land in one flat list here, in the order added, unlike
				// Cloth Config, which keeps each category's entries apart.
				entries.add(entry);
				return this;
			}
		};
	}

	@Override
	public ConfigEntryBuilder entryBuilder() {
		return this;
	}

	@Override
	public StringFieldBuilder startStrField(class_2561 label, String value) {
		return new StringFieldBuilder(label, value);
	}

	@Override
	public <T extends Enum<?>> EnumSelectorBuilder<T> startEnumSelector(class_2561 label, Class<T> type, T value) {
		return new EnumSelectorBuilder<>(label, type, value);
	}

	@Override
	public class_437 build() {
		return new ClothConfigScreen(title, parent, categories, entries, savingRunnable);
	}
}
