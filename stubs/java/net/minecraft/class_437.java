// Stand-in for Minecraft's Screen (class_437), only to build, run and test the mod here.
package net.minecraft;

public abstract class class_437 {
}
