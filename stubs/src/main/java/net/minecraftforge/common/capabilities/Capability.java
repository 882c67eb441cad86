// Stand-in for Forge's Capability: known by its identity.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
	Capability() {}
}
