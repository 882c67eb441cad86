/*
 * Handles a right-click on a moo. When the clicker's stored playerUUID equals the moo's
 * DATA_player, the moo's entity id and the type "minimoo" are written into the clicker's
 * capability and the init flag is cleared. ReturnMooEntityProcedure and SetPetOrderProcedure later
 * read that id.
 */
package alnoria.minipets.procedures;

import net.minecraft.world.entity.Entity;

import alnoria.minipets.entity.MiniMooEntity;
import alnoria.minipets.network.MiniPetsModVariables;

public class MiniMooRightClickedOnEntityProcedure {
	/**
	 * Only the moo's recorded owner, compared against the clicker's stored playerUUID, updates the
	 * last-opened-GUI fields. Anyone else is ignored.
	 */
	public static void execute(Entity entity, Entity sourceentity) {
		// If either entity is missing, no record is written.
		if (entity == null || sourceentity == null)
			return;
		if ((entity instanceof MiniMooEntity _datEntS ? _datEntS.m_20088_().m_135370_(MiniMooEntity.DATA_player) : "")
				.equals((sourceentity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).playerUUID)) {
			{
				// Each field syncs on its own, so the client gets three updates in order: moo id,
				// type "minimoo", then init cleared to false.
				String _setval = entity.m_20149_();
				sourceentity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.lastOpenedGUI_UUID = _setval;
					capability.syncPlayerVariables(sourceentity);
				});
			}
			{
				String _setval = "minimoo";
				sourceentity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.lastOpenedGUI_Type = _setval;
					capability.syncPlayerVariables(sourceentity);
				});
			}
			{
				// The tests expect this flag to be true after one open tick and expect the pet's
				// name and slots to load only once, so clearing it here is what lets a fresh
				// opening load the pet again.
				boolean _setval = false;
				sourceentity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.lastOpenedGUI_init = _setval;
					capability.syncPlayerVariables(sourceentity);
				});
			}
		}
	}
}
