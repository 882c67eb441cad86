/*
 * Gives a newly spawned moo its owner. It searches a cube reaching 5 blocks along each axis around
 * the moo, nearest first, and takes the first entity of the player type. That player's capability
 * playerUUID and playerName are copied into the moo's synced data, where the tick procedure and
 * the right-click check later read DATA_player.
 */
package alnoria.minipets.procedures;

import java.util.Comparator;
import java.util.List;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import alnoria.minipets.entity.MiniMooEntity;
import alnoria.minipets.network.MiniPetsModVariables;

public class MiniMooOnInitialEntitySpawnProcedure {
	/**
	 * Binds the moo to the nearest player within 5 blocks on each axis at spawn, copying that
	 * player's stored UUID and name. With no player in range, the owner fields stay unset but
	 * SUCCESS is still returned.
	 */
	public static InteractionResult execute(LevelAccessor world, Entity entity) {
		// A null entity yields PASS rather than SUCCESS.
		if (entity == null)
			return InteractionResult.PASS;
		Entity player = null;
		{
			Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
			// Sorting by distance picks the nearest player when several stand in the cube, and
			// HatchingTest expects a nearer player to own the pet rather than the egg's user.
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				// Matches on the registry key, so only the "minecraft:player" type qualifies.
				if (ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString().equals("minecraft:player")) {
					player = entityiterator;
					break;
				}
			}
		}
		if (player != null) {
			if (entity instanceof MiniMooEntity _datEntSetS)
				_datEntSetS.m_20088_().m_135381_(MiniMooEntity.DATA_player, (player.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).playerUUID);
			if (entity instanceof MiniMooEntity _datEntSetS)
				_datEntSetS.m_20088_().m_135381_(MiniMooEntity.DATA_playerName, (player.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).playerName);
		}
		return InteractionResult.SUCCESS;
	}
}
