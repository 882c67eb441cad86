/*
 * On player login, refreshes the player's capability record. It stores two strings read from the
 * entity as playerUUID and playerName, then sets lastOpenedGUI_UUID and lastOpenedGUI_Type to
 * empty strings and lastOpenedGUI_init to false. Each field is written through its own capability
 * lookup followed by syncPlayerVariables, so a full run syncs five times. Clearing the GUI fields
 * means KillPetProcedure cannot act on a pet chosen before this login.
 */
package alnoria.minipets.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import alnoria.minipets.network.MiniPetsModVariables;

@Mod.EventBusSubscriber
public class GlobalConnectionProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		execute(event, event.getEntity());
	}

	/**
	 * Public entry point without an event, for callers outside the event bus; it runs the same
	 * reset.
	 */
	public static InteractionResult execute(Entity entity) {
		return execute(null, entity);
	}

	private static InteractionResult execute(@Nullable Event event, Entity entity) {
		// A null entity returns PASS before any field is written.
		if (entity == null)
			return InteractionResult.PASS;
		String UUID = entity.m_20149_();
		{
			String _setval = UUID;
			entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerUUID = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		String playername = entity.m_5446_().getString();
		{
			String _setval = playername;
			entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerName = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			String _setval = "";
			entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.lastOpenedGUI_UUID = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			String _setval = "";
			entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.lastOpenedGUI_Type = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			boolean _setval = false;
			entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.lastOpenedGUI_init = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// SUCCESS is returned even when the entity has no capability and every ifPresent skipped
		// its write.
		return InteractionResult.SUCCESS;
	}
}
