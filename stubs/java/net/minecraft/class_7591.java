// Stand-in for Minecraft's MessageIndicator (class_7591), only to build, run and test the mod here.
package net.minecraft;

public record class_7591() {
}
