// Stand-in for the host's DifficultyInstance.
package net.minecraft.world;

public class DifficultyInstance {}
