/*
 * Returns true only for a mini moo whose synced color is exactly "purple"; null, other entities
 * and other colors give false.
 */
package alnoria.minipets.procedures;

import net.minecraft.world.entity.Entity;

import alnoria.minipets.entity.MiniMooEntity;

public class MiniMooDisplayConditionPurpleCowProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity instanceof MiniMooEntity _datEntS ? _datEntS.m_20088_().m_135370_(MiniMooEntity.DATA_color) : "").equals("purple")) {
			return true;
		}
		return false;
	}
}
