/*
 * Sets an entity's custom name to its stored pet name followed by its stored owner name in
 * parentheses. The type string chooses whether MiniMoo or MiniBat data is read. For example, a
 * stored name "Daisy" and owner name "Sam" give "Daisy (Sam)".
 */
package alnoria.minipets.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

import alnoria.minipets.entity.MiniBatEntity;
import alnoria.minipets.entity.MiniMooEntity;

public class SetPetNameProcedure {
	public static void execute(Entity entity, String entityType) {
		if (entity == null || entityType == null)
			return;
		// Any other type string leaves the name unchanged. If the entity isn't the class that the
		// string names, both parts are empty and the name becomes " ()".
		if (entityType.equals("minimoo")) {
			entity.m_6593_(Component
					.m_237113_((entity instanceof MiniMooEntity _datEntS ? _datEntS.m_20088_().m_135370_(MiniMooEntity.DATA_name) : "") + " ("
							+ (entity instanceof MiniMooEntity _datEntS ? _datEntS.m_20088_().m_135370_(MiniMooEntity.DATA_playerName) : "") + ")"));
		} else if (entityType.equals("minibat")) {
			entity.m_6593_(Component
					.m_237113_((entity instanceof MiniBatEntity _datEntS ? _datEntS.m_20088_().m_135370_(MiniBatEntity.DATA_name) : "") + " ("
							+ (entity instanceof MiniBatEntity _datEntS ? _datEntS.m_20088_().m_135370_(MiniBatEntity.DATA_playerName) : "") + ")"));
		}
	}
}
