// Stand-in for the host's Mob: navigation, spawning, interaction and despawning far from players.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends LivingEntity {
	private final PathNavigation navigation = new PathNavigation();

	protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

	public static AttributeSupplier.Builder m_21552_() { return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22277_, 16); }

	public PathNavigation m_21573_() { return navigation; }

	@Nullable
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) { return spawnData; }

	public InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

	public boolean m_6785_(double distanceToClosestPlayer) { return true; }

	/**
	 * Only removal beyond 128 blocks is kept; the game also removes mobs at random beyond 32
	 * blocks and honours persistence.
	 */
	public void m_6043_() {
		Vec3 here = new Vec3(m_20185_(), m_20186_(), m_20189_());
		double nearest = m_9236_().entities().stream().filter(e -> e instanceof Player).mapToDouble(e -> e.m_20238_(here)).min().orElse(0);
		if (nearest > 128 * 128 && m_6785_(nearest))
			m_146870_();
	}
}
