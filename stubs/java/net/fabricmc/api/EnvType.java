// Stand-in for Fabric Loader's EnvType, only to build, run and test the mod here.
package net.fabricmc.api;

public enum EnvType {
	CLIENT, SERVER
}
