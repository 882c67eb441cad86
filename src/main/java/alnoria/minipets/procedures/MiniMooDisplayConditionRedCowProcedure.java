/*
 * Returns true only for a mini moo whose synced color is exactly "red"; null, other entities and
 * other colors give false.
 */
package alnoria.minipets.procedures;

import net.minecraft.world.entity.Entity;

import alnoria.minipets.entity.MiniMooEntity;

public class MiniMooDisplayConditionRedCowProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity instanceof MiniMooEntity _datEntS ? _datEntS.m_20088_().m_135370_(MiniMooEntity.DATA_color) : "").equals("red")) {
			return true;
		}
		return false;
	}
}
