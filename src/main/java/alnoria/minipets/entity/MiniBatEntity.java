/*
 * Mini bat pet. Its name, colour, owner id and name, order, light flag and three tick counters
 * live in synced entity data, so clients see them, and they are written to and read from NBT
 * alongside a one-slot inventory. The behaviour itself lives in procedures: one runs when the bat
 * first spawns, one runs every tick after the base tick, and one runs on right-click before the
 * BatGUIMenu screen opens at the bat's block position. Other code reaches the inventory through
 * the Forge item-handler capability.
 */
package alnoria.minipets.entity;

import javax.annotation.Nullable;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import alnoria.minipets.init.MiniPetsModEntities;
import alnoria.minipets.procedures.MiniBatOnEntityTickUpdateProcedure;
import alnoria.minipets.procedures.MiniBatOnInitialEntitySpawnProcedure;
import alnoria.minipets.procedures.MiniBatRightClickedOnEntityProcedure;
import alnoria.minipets.world.inventory.BatGUIMenu;

public class MiniBatEntity extends PathfinderMob {
	public static final EntityDataAccessor<String> DATA_name = SynchedEntityData.m_135353_(MiniBatEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> DATA_color = SynchedEntityData.m_135353_(MiniBatEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> DATA_player = SynchedEntityData.m_135353_(MiniBatEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> DATA_playerName = SynchedEntityData.m_135353_(MiniBatEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> DATA_order = SynchedEntityData.m_135353_(MiniBatEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * A flag saved as "Datalight"; it is false until something sets it.
	 */
	public static final EntityDataAccessor<Boolean> DATA_light = SynchedEntityData.m_135353_(MiniBatEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Three counters that start at 0 and persist across saves; nothing in this class changes them
	 * after the defaults are set.
	 */
	public static final EntityDataAccessor<Integer> DATA_tickElapsed = SynchedEntityData.m_135353_(MiniBatEntity.class, EntityDataSerializers.f_135028_);
	public static final EntityDataAccessor<Integer> DATA_tickElapsed2 = SynchedEntityData.m_135353_(MiniBatEntity.class, EntityDataSerializers.f_135028_);
	public static final EntityDataAccessor<Integer> DATA_tickElapsed3 = SynchedEntityData.m_135353_(MiniBatEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * One slot; it is not part of the synced data and is saved under "InventoryCustom".
	 */
	private final ItemStackHandler inventory = new ItemStackHandler(1);
	/**
	 * The optional hands out this same handler, so callers see and change the live contents.
	 */
	private final LazyOptional<IItemHandler> combined = LazyOptional.of(() -> inventory);

	public MiniBatEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(MiniPetsModEntities.MINI_BAT.get(), world);
	}

	public MiniBatEntity(EntityType<MiniBatEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Defaults for a fresh bat: the name and owner fields are empty, the colour is "basic" as
		// for the plain egg, and the order is "follow", the value that button id 0 sets.
		this.f_19804_.m_135372_(DATA_name, "");
		this.f_19804_.m_135372_(DATA_color, "basic");
		this.f_19804_.m_135372_(DATA_player, "");
		this.f_19804_.m_135372_(DATA_playerName, "");
		this.f_19804_.m_135372_(DATA_order, "follow");
		this.f_19804_.m_135372_(DATA_light, false);
		this.f_19804_.m_135372_(DATA_tickElapsed, 0);
		this.f_19804_.m_135372_(DATA_tickElapsed2, 0);
		this.f_19804_.m_135372_(DATA_tickElapsed3, 0);
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
		// The handler is given only while the bat is alive and only when no side is asked for;
		// every other request goes to the parent.
		if (this.m_6084_() && capability == ForgeCapabilities.ITEM_HANDLER && side == null)
			return combined.cast();
		return super.getCapability(capability, side);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Every key written here is read back under the same name in m_7378_.
		compound.m_128365_("InventoryCustom", inventory.serializeNBT());
		compound.m_128359_("Dataname", this.f_19804_.m_135370_(DATA_name));
		compound.m_128359_("Datacolor", this.f_19804_.m_135370_(DATA_color));
		compound.m_128359_("Dataplayer", this.f_19804_.m_135370_(DATA_player));
		compound.m_128359_("DataplayerName", this.f_19804_.m_135370_(DATA_playerName));
		compound.m_128359_("Dataorder", this.f_19804_.m_135370_(DATA_order));
		compound.m_128379_("Datalight", this.f_19804_.m_135370_(DATA_light));
		compound.m_128405_("DatatickElapsed", this.f_19804_.m_135370_(DATA_tickElapsed));
		compound.m_128405_("DatatickElapsed2", this.f_19804_.m_135370_(DATA_tickElapsed2));
		compound.m_128405_("DatatickElapsed3", this.f_19804_.m_135370_(DATA_tickElapsed3));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// The inventory is read without a presence check, unlike the data fields below.
		inventory.deserializeNBT(compound.m_128469_("InventoryCustom"));
		// Each field is set only when its key is present, so a save that lacks a key keeps the
		// default from m_8097_.
		if (compound.m_128441_("Dataname"))
			this.f_19804_.m_135381_(DATA_name, compound.m_128461_("Dataname"));
		if (compound.m_128441_("Datacolor"))
			this.f_19804_.m_135381_(DATA_color, compound.m_128461_("Datacolor"));
		if (compound.m_128441_("Dataplayer"))
			this.f_19804_.m_135381_(DATA_player, compound.m_128461_("Dataplayer"));
		if (compound.m_128441_("DataplayerName"))
			this.f_19804_.m_135381_(DATA_playerName, compound.m_128461_("DataplayerName"));
		if (compound.m_128441_("Dataorder"))
			this.f_19804_.m_135381_(DATA_order, compound.m_128461_("Dataorder"));
		if (compound.m_128441_("Datalight"))
			this.f_19804_.m_135381_(DATA_light, compound.m_128471_("Datalight"));
		if (compound.m_128441_("DatatickElapsed"))
			this.f_19804_.m_135381_(DATA_tickElapsed, compound.m_128451_("DatatickElapsed"));
		if (compound.m_128441_("DatatickElapsed2"))
			this.f_19804_.m_135381_(DATA_tickElapsed2, compound.m_128451_("DatatickElapsed2"));
		if (compound.m_128441_("DatatickElapsed3"))
			this.f_19804_.m_135381_(DATA_tickElapsed3, compound.m_128451_("DatatickElapsed3"));
	}

	/**
	 * The procedure records the bat for its owner first, so the screen finds it when it starts.
	 * The screen opens for any player; only the owner's record points it at this bat.
	 */
	@Override
	public InteractionResult m_6071_(Player sourceentity, InteractionHand hand) {
		MiniBatRightClickedOnEntityProcedure.execute(this, sourceentity);
		// Only the server opens the screen; on the client the procedure still runs and the result
		// below is returned.
		if (sourceentity instanceof ServerPlayer serverPlayer) {
			// The server builds its menu from a buffer that holds only this position, and the same
			// position is written for the client, so both sides open the menu at the same block.
			BlockPos pos = this.m_20183_();
			NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
				@Override
				public Component m_5446_() {
					// The screen title is the bat's own display name, so a custom name shows
					// there.
					return MiniBatEntity.this.m_5446_();
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					return new BatGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
				}
			}, buf -> buf.m_130064_(pos));
		}
		// The result is success on the client and consume on the server, chosen by the level's
		// client-side flag.
		return InteractionResult.m_19078_(this.m_9236_().m_5776_());
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		// The parent finishes its setup first, so the procedure sees the spawned bat; the parent's
		// result is returned unchanged.
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		MiniBatOnInitialEntitySpawnProcedure.execute(world, this);
		return retval;
	}

	// A pet waits for its owner however far away he goes; the host never despawns it.
	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// This runs after the base tick, so the procedure gets the position as moved during this
		// tick.
		MiniBatOnEntityTickUpdateProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	// Bats hatch from eggs only, so there are no natural spawn rules to register.
	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Base mob attributes, plus movement speed 0.3 and maximum health 10.
		return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.3).m_22268_(Attributes.f_22276_, 10);
	}
}
