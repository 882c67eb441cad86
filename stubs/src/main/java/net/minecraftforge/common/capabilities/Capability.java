// Stand-in for Forge's Capability: known by its identity.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
	public final String name;

	Capability(String name) { this.name = name; }
}
