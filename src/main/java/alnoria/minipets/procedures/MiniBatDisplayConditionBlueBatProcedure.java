/*
 * Returns true only for a MiniBatEntity whose DATA_color entry equals "blue"; a null entity or any
 * other entity type gives false.
 */
package alnoria.minipets.procedures;

import net.minecraft.world.entity.Entity;

import alnoria.minipets.entity.MiniBatEntity;

public class MiniBatDisplayConditionBlueBatProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity instanceof MiniBatEntity _datEntI ? _datEntI.m_20088_().m_135370_(MiniBatEntity.DATA_color) : "").equals("blue")) {
			return true;
		}
		return false;
	}
}
