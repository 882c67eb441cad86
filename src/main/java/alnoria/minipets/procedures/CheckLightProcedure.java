/*
 * Reports whether the player's last-opened bat has its light on, finding the bat through
 * ReturnBatEntityProcedure.
 */
package alnoria.minipets.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import alnoria.minipets.entity.MiniBatEntity;

public class CheckLightProcedure {
	/**
	 * Whether the bat recorded for the player has its light on; false when there is no such bat.
	 */
	public static boolean execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null or non-bat result fails the pattern test, so the method returns false in those
		// cases.
		return ReturnBatEntityProcedure.execute(world, x, y, z, entity) instanceof MiniBatEntity _datEntL && _datEntL.m_20088_().m_135370_(MiniBatEntity.DATA_light);
	}
}
