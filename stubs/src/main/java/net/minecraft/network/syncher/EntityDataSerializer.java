// Stand-in for the host's EntityDataSerializer.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
