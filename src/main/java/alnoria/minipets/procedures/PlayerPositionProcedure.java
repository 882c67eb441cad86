/*
 * Keeps each player's capability position current, so pet procedures can measure the distance to
 * their owner from the stored values without looking the player up.
 */
package alnoria.minipets.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import alnoria.minipets.network.MiniPetsModVariables;

/**
 * Registered on the Forge event bus, so every player's position is written into playerX, playerY
 * and playerZ at the end of each of its ticks. The pets follow these values.
 */
@Mod.EventBusSubscriber
public class PlayerPositionProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so the stored values show the position after that tick's
		// movement and are written once per tick rather than twice.
		if (event.phase == TickEvent.Phase.END)
			execute(event, event.player);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.playerX = entity.m_20185_();
			capability.playerY = entity.m_20186_();
			capability.playerZ = entity.m_20189_();
			capability.syncPlayerVariables(entity);
		});
	}
}
