// Stand-in for the host's LivingEntity: an entity with effects.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

	/**
	 * Always replaces and returns true; the game may refuse or merge effects.
	 */
	public boolean m_7292_(MobEffectInstance effect) { effects.put(effect.effect, effect); return true; }

	public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
}
