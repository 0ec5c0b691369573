// Stand-in for Minecraft's GizmoProperties (class_12178), only to build, run and test the mod here.
package net.minecraft;

public interface class_12178 {
}
