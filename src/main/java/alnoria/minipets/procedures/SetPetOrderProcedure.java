/*
 * The search does not filter by type, so one call serves both screens. Each pet type then writes
 * its own DATA_order, which the tick procedures read to choose between walking and stopping.
 */
package alnoria.minipets.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import alnoria.minipets.entity.MiniBatEntity;
import alnoria.minipets.entity.MiniMooEntity;
import alnoria.minipets.network.MiniPetsModVariables;

/**
 * Gives the pet recorded for the player an order ("follow" or "stay"), finding it as
 * KillPetProcedure does.
 */
public class SetPetOrderProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String order) {
		// A null order returns before any search, leaving the pet's current order in place.
		if (entity == null || order == null)
			return;
		String petUUID = entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables()).lastOpenedGUI_UUID;
		final Vec3 _center = new Vec3(x, y, z);
		// 16 / 2d is 8.0, the same reach as ReturnBatEntityProcedure and ReturnMooEntityProcedure,
		// so any pet those can find can also be ordered.
		for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(16 / 2d), e -> e.m_20149_().equals(petUUID))) {
			if (entityiterator instanceof MiniMooEntity _datEntSetS)
				_datEntSetS.m_20088_().m_135381_(MiniMooEntity.DATA_order, order);
			if (entityiterator instanceof MiniBatEntity _datEntSetS)
				_datEntSetS.m_20088_().m_135381_(MiniBatEntity.DATA_order, order);
		}
	}
}
