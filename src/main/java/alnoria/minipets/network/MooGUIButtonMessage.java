/*
 * Moo screen button packet that reuses the bat packet's fields, encoding and handler unchanged;
 * only its class and its registration belong to it.
 */
package alnoria.minipets.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import alnoria.minipets.MiniPetsMod;

/**
 * The moo screen's buttons. The action depends on the pet recorded for the player, not on the
 * screen, so the moo's message does what the bat's does under its own registration.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MooGUIButtonMessage extends BatGUIButtonMessage {
	public MooGUIButtonMessage(FriendlyByteBuf buffer) {
		super(buffer);
	}

	public MooGUIButtonMessage(int buttonID, int x, int y, int z) {
		super(buttonID, x, y, z);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Runs once in common setup. The decoder is the buffer constructor, so each received
		// packet is rebuilt as this class before the inherited handler runs.
		MiniPetsMod.addNetworkMessage(MooGUIButtonMessage.class, MooGUIButtonMessage::buffer, MooGUIButtonMessage::new, MooGUIButtonMessage::handler);
	}
}
