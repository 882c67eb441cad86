// Stand-in for the host's ResourceLocation: namespace and path, "minecraft" when none is given.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
	/**
	 * Unlike Minecraft, characters go unchecked.
	 */
	public ResourceLocation(String id) { this(id.indexOf(':') < 0 ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1)); }

	public String m_135815_() { return path; }

	public String m_135827_() { return namespace; }

	@Override
	public String toString() { return namespace + ":" + path; }
}
