// Stand-in for the host's ResourceKey.
package net.minecraft.resources;

/**
 * Keeps only the location, while Minecraft's key also names its registry.
 */
public record ResourceKey<T>(ResourceLocation location) {}
