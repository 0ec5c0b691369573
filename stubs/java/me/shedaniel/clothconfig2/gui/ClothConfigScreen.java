// Stand-in for Cloth Config's settings screen: entries are set by label, and Save hands them on.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
	public final class_2561 title;
	public final class_437 parent;
	public final List<String> categories;
	private final List<AbstractConfigListEntry<?>> entries;
	private final Runnable savingRunnable;

	public ClothConfigScreen(class_2561 title, class_437 parent, List<String> categories,
			List<AbstractConfigListEntry<?>> entries, Runnable savingRunnable) {
		this.title = title;
		this.parent = parent;
		this.categories = categories;
		this.entries = entries;
		this.savingRunnable = savingRunnable;
	}

	public AbstractConfigListEntry<?> entry(String label) {
		return entries.stream().filter(e -> e.label.getString().equals(label)).findFirst()
			.orElseThrow(() -> new IllegalArgumentException("no entry " + label));
	}

	/** The Save button: each entry's value to its save consumer, then the saving runnable. */
	public void save() {
		entries.forEach(AbstractConfigListEntry::save);
		savingRunnable.run();
	}
}
