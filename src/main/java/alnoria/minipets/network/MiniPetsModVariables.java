/*
 * Gives every player a PlayerVariables object through a Forge capability. A provider is attached
 * to each player, a respawned player gets the old values copied over, and syncPlayerVariables
 * sends the whole set to that player's client, where the handler copies it into the local player's
 * object. Procedures read and change the fields directly, and the client sees a change only after
 * syncPlayerVariables is called.
 */
package alnoria.minipets.network;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import alnoria.minipets.MiniPetsMod;

/**
 * Per-player values the procedures share, attached to every player and copied to its client.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MiniPetsModVariables {
	/**
	 * Forge fills this in once PlayerVariables is registered in the RegisterCapabilitiesEvent
	 * handler below.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// The sync message is registered at common setup and takes the next channel id.
		MiniPetsMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		// A respawned player is a new entity; its values are carried over from the old one, whose
		// capabilities were invalidated when it left the level.
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// The old player's capabilities are revived so they can be read, then invalidated
			// again once the values are copied.
			event.getOriginal().reviveCaps();
			// If the old player has no variables, the defaults are copied.
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(clone -> clone.copyFrom(original));
			event.getOriginal().invalidateCaps();
		}

		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<?> event) {
			// The event fires for every kind of object; only players get a provider, on both
			// sides.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("mini_pets", "player_variables"), new PlayerVariablesProvider());
		}
	}

	/**
	 * The provider holds its values only in memory and does not serialize them, so a new player
	 * entity starts from the defaults unless the clone copy fills it.
	 */
	private static class PlayerVariablesProvider implements ICapabilityProvider {
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
			// Any other capability gets an empty optional.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}
	}

	public static class PlayerVariables {
		public String playerUUID = "";
		public String playerName = "";
		public String lastOpenedGUI_UUID = "";
		public String lastOpenedGUI_Type = "";
		public boolean lastOpenedGUI_init = false;
		/**
		 * The position doubles start at 0 for a new player.
		 */
		public double playerX = 0;
		public double playerY = 0;
		public double playerZ = 0;

		/**
		 * Only a server player is sent anything; on a client entity this does nothing.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				MiniPetsMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		/**
		 * Copies all eight fields; a new field must also be added here and to both the write and
		 * read sides of the sync message, in the same order.
		 */
		void copyFrom(PlayerVariables other) {
			playerUUID = other.playerUUID;
			playerName = other.playerName;
			lastOpenedGUI_UUID = other.lastOpenedGUI_UUID;
			lastOpenedGUI_Type = other.lastOpenedGUI_Type;
			lastOpenedGUI_init = other.lastOpenedGUI_init;
			playerX = other.playerX;
			playerY = other.playerY;
			playerZ = other.playerZ;
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			data = new PlayerVariables();
			// Fields are read in the same order that buffer writes them.
			data.playerUUID = buffer.m_130277_();
			data.playerName = buffer.m_130277_();
			data.lastOpenedGUI_UUID = buffer.m_130277_();
			data.lastOpenedGUI_Type = buffer.m_130277_();
			data.lastOpenedGUI_init = buffer.readBoolean();
			data.playerX = buffer.readDouble();
			data.playerY = buffer.readDouble();
			data.playerZ = buffer.readDouble();
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			// The strings go out length-prefixed, followed by the flag and the three doubles.
			buffer.m_130070_(message.data.playerUUID);
			buffer.m_130070_(message.data.playerName);
			buffer.m_130070_(message.data.lastOpenedGUI_UUID);
			buffer.m_130070_(message.data.lastOpenedGUI_Type);
			buffer.writeBoolean(message.data.lastOpenedGUI_init);
			buffer.writeDouble(message.data.playerX);
			buffer.writeDouble(message.data.playerY);
			buffer.writeDouble(message.data.playerZ);
		}

		// Runs on the client: the local player's copy takes the server's values.
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The copy is queued so it runs on the client's main thread; if the local player lacks
			// the capability, nothing changes.
			context.enqueueWork(() -> Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> variables.copyFrom(message.data)));
			context.setPacketHandled(true);
		}
	}
}
