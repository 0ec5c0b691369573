// Stand-in for Minecraft's MessageSignatureData (class_7469), only to build, run and test the mod here.
package net.minecraft;

public record class_7469() {
}
