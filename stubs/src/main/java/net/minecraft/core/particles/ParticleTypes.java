// Stand-in for the host's ParticleTypes: the particle the mod names.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final ParticleOptions f_123750_ = new ParticleOptions() {};
}
