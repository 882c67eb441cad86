/*
 * Turns the pet id stored in the player's lastOpenedGUI_UUID into a live MiniBatEntity, searching
 * a cube that reaches 8 blocks along each axis around x, y, z.
 */
package alnoria.minipets.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import alnoria.minipets.entity.MiniBatEntity;
import alnoria.minipets.network.MiniPetsModVariables;

public class ReturnBatEntityProcedure {
	/**
	 * The bat recorded for the player within 8 blocks of x, y, z, or null.
	 */
	public static Entity execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return null;
		String petUUID = entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables()).lastOpenedGUI_UUID;
		final Vec3 _center = new Vec3(x, y, z);
		// Only bats are considered, so when the record holds a moo's id the result is null; with
		// several matches, the first one the level returns is used.
		return world.m_6443_(MiniBatEntity.class, new AABB(_center, _center).m_82400_(8), e -> e.m_20149_().equals(petUUID)).stream().findFirst().orElse(null);
	}
}
