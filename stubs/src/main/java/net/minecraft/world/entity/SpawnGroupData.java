// Stand-in for the host's SpawnGroupData.
package net.minecraft.world.entity;

public interface SpawnGroupData {}
