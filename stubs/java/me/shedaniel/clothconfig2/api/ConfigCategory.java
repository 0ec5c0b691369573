// Stand-in for Cloth Config's ConfigCategory, only to build, run and test the mod here.
package me.shedaniel.clothconfig2.api;

public interface ConfigCategory {
	@SuppressWarnings("rawtypes")
	ConfigCategory addEntry(AbstractConfigListEntry entry);
}
