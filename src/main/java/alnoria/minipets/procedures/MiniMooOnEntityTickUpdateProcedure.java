/*
 * Keeps a moo near its owner on each tick. The owner is found by matching nearby entity ids
 * against the moo's DATA_player. The distance is then taken to the position
 * PlayerPositionProcedure stores in the owner's capability, and that distance together with
 * DATA_order decides whether the moo is teleported, sent walking or stopped.
 */
package alnoria.minipets.procedures;

import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import alnoria.minipets.entity.MiniMooEntity;
import alnoria.minipets.network.MiniPetsModVariables;

/**
 * Per-tick logic for a MiniMooEntity: stay near its owner, as the bat does. The moo has no light
 * and eats nothing.
 */
public class MiniMooOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity player = null;
		{
			Vec3 _center = new Vec3(x, y, z);
			// The owner is the nearest entity within 10 blocks whose id matches the stored owner.
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(10), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				if (entityiterator.m_20149_().equals(entity instanceof MiniMooEntity _datEntL ? _datEntL.m_20088_().m_135370_(MiniMooEntity.DATA_player) : "")) {
					player = entityiterator;
					break;
				}
			}
		}
		// With no owner found, the moo keeps whatever path it already has.
		if (player != null) {
			// Distance is measured to the owner's stored playerX/Y/Z, as for the bat.
			MiniPetsModVariables.PlayerVariables owner = player.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables());
			// Example: a moo at (0, 64, 0) with a stored owner position of (6, 64, 8) gives
			// sqrt(36 + 0 + 64) = 10, so the moo is placed at (4, 64, 8).
			double Distance = Math.sqrt(Math.pow(x - owner.playerX, 2) + Math.pow(y - owner.playerY, 2) + Math.pow(z - owner.playerZ, 2));
			String order = entity instanceof MiniMooEntity _datEntS ? _datEntS.m_20088_().m_135370_(MiniMooEntity.DATA_order) : "";
			if (Distance >= 10) {
				// Placed 2 blocks toward -X of the stored position.
				entity.m_6021_(owner.playerX - 2, owner.playerY, owner.playerZ);
			} else if (Distance >= 5) {
				// Walks toward the owner only under "follow"; any other order stops it.
				if (entity instanceof Mob _entity) {
					if (order.equals("follow"))
						_entity.m_21573_().m_26519_(owner.playerX, owner.playerY, owner.playerZ, 1);
					else
						_entity.m_21573_().m_26573_();
				}
			} else if (order.equals("stay") && entity instanceof Mob _entity) {
				// Within 5 blocks, only "stay" stops it.
				_entity.m_21573_().m_26573_();
			}
		}
	}
}
