/*
 * Sets up the mod. The constructor hooks the five content registries onto the mod event bus, and
 * one shared network channel carries every message the mod sends. Message classes call
 * addNetworkMessage during common setup, and each takes the next number from a shared counter.
 */
package alnoria.minipets;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import alnoria.minipets.init.MiniPetsModBlocks;
import alnoria.minipets.init.MiniPetsModEntities;
import alnoria.minipets.init.MiniPetsModItems;
import alnoria.minipets.init.MiniPetsModMenus;
import alnoria.minipets.init.MiniPetsModTabs;

@Mod("mini_pets")
public class MiniPetsMod {
	public static final String MODID = "mini_pets";
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * The client and the server each compare the other side's version string with "1", so a peer
	 * that reports anything else is refused.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	private static int messageID = 0;

	public MiniPetsMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		MiniPetsModBlocks.REGISTRY.register(bus);
		MiniPetsModItems.REGISTRY.register(bus);
		MiniPetsModEntities.REGISTRY.register(bus);
		MiniPetsModTabs.REGISTRY.register(bus);
		MiniPetsModMenus.REGISTRY.register(bus);
	}

	/**
	 * Each message registers itself at common setup and takes the next id.
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		// Ids follow call order starting at 0, so both sides must register the same messages in
		// the same order.
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}
}
