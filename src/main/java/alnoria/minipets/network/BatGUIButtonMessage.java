/*
 * Carries a pet-screen button press from the client to the server as four ints: the id, then x, y
 * and z. The handler queues the work on the server's main thread, where the id picks which
 * procedure runs for the sending player.
 */
package alnoria.minipets.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import alnoria.minipets.MiniPetsMod;
import alnoria.minipets.procedures.DespawnPetProcedure;
import alnoria.minipets.procedures.KillPetProcedure;
import alnoria.minipets.procedures.SetPetOrderProcedure;

/**
 * A button pressed on a pet screen: ids 0 to 3 are follow, stay, kill and despawn. The pet is the
 * one recorded for the player, searched around x, y, z.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class BatGUIButtonMessage {
	private final int buttonID, x, y, z;

	public BatGUIButtonMessage(FriendlyByteBuf buffer) {
		// The read order must match the write order in buffer.
		this(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
	}

	public BatGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(BatGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(BatGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The work is queued rather than run at once, because packets arrive off the main thread
		// and the procedures change the world.
		context.enqueueWork(() -> handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z));
		// The packet is marked handled here; the queued work runs later.
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		// Ids other than 0 to 3 match no branch and do nothing.
		if (buttonID == 0)
			SetPetOrderProcedure.execute(world, x, y, z, entity, "follow");
		if (buttonID == 1)
			SetPetOrderProcedure.execute(world, x, y, z, entity, "stay");
		if (buttonID == 2)
			KillPetProcedure.execute(world, x, y, z, entity);
		if (buttonID == 3)
			DespawnPetProcedure.execute(world, x, y, z, entity);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Registered during common setup, taking the next channel id.
		MiniPetsMod.addNetworkMessage(BatGUIButtonMessage.class, BatGUIButtonMessage::buffer, BatGUIButtonMessage::new, BatGUIButtonMessage::handler);
	}
}
