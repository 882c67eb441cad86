/*
 * Runs on every tick while the pet GUI is open. On the first tick after opening, while the name
 * box is empty and init is false, it finds the stored pet within a 15-block cube. It puts the
 * pet's name into the box, copies the pet's item slots 0, 1 and 2 into the player's menu, and sets
 * init so this load does not repeat. On every tick it also cuts the box to 16 characters and
 * zeroes the pet's motion. If the box holds text, it writes that text into the pet's name data and
 * rebuilds its shown name through SetPetNameProcedure.
 */
package alnoria.minipets.procedures;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

import alnoria.minipets.entity.MiniMooEntity;
import alnoria.minipets.network.MiniPetsModVariables;

public class MooGUIWhileThisGUIIsOpenTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, HashMap guistate) {
		if (entity == null || guistate == null)
			return;
		String tempName = "";
		// Loading needs both an empty box and init false. The init flag is what stops a reload on
		// every tick when the pet's stored name is empty, since loading an empty name would leave
		// the box empty and the first condition true again.
		if (((guistate.containsKey("text:pet_name") ? ((EditBox) guistate.get("text:pet_name")).m_94155_() : "")).length() == 0
				&& !entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MiniPetsModVariables.PlayerVariables()).lastOpenedGUI_init) {
			{
				final Vec3 _center = new Vec3(x, y, z);
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(7.5D), e -> true).stream()
						.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				// This loop has no break, so every entity in range with the stored UUID is loaded.
				// Each one overwrites the box and the menu slots.
				for (Entity entityiterator : _entfound) {
					if (entityiterator.m_20149_().equals(entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MiniPetsModVariables.PlayerVariables()).lastOpenedGUI_UUID)) {
						// An entity that isn't a MiniMooEntity gives an empty name.
						tempName = (entityiterator instanceof MiniMooEntity _datEntS ? _datEntS.m_20088_().m_135370_(MiniMooEntity.DATA_name) : "");
						if (guistate.get("text:pet_name") instanceof EditBox _tf) {
							_tf.m_94144_(tempName);
						}
						// The slot is written only when the player's open menu is a Supplier of a
						// slot map. Otherwise this slot is skipped and keeps its item.
						if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
							// The inner helper returns a copy of the pet's slot, or the empty
							// stack if the pet has no item handler. It is called once for the
							// stack and once more for its count, so the menu slot receives an
							// equal copy and not the pet's own stack object.
							ItemStack _setstack = new Object() {
								public ItemStack getItemStack(int sltid, Entity entity) {
									AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
									entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
										_retval.set(capability.getStackInSlot(sltid).m_41777_());
									});
									return _retval.get();
								}
							}.getItemStack(0, entityiterator).m_41777_();
							_setstack.m_41764_(new Object() {
								public ItemStack getItemStack(int sltid, Entity entity) {
									AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
									entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
										_retval.set(capability.getStackInSlot(sltid).m_41777_());
									});
									return _retval.get();
								}
							}.getItemStack(0, entityiterator).m_41613_());
							((Slot) _slots.get(0)).m_5852_(_setstack);
							_player.f_36096_.m_38946_();
						}
						if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
							ItemStack _setstack = new Object() {
								public ItemStack getItemStack(int sltid, Entity entity) {
									AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
									entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
										_retval.set(capability.getStackInSlot(sltid).m_41777_());
									});
									return _retval.get();
								}
							}.getItemStack(2, entityiterator).m_41777_();
							_setstack.m_41764_(new Object() {
								public ItemStack getItemStack(int sltid, Entity entity) {
									AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
									entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
										_retval.set(capability.getStackInSlot(sltid).m_41777_());
									});
									return _retval.get();
								}
							}.getItemStack(2, entityiterator).m_41613_());
							((Slot) _slots.get(2)).m_5852_(_setstack);
							_player.f_36096_.m_38946_();
						}
						if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
							ItemStack _setstack = new Object() {
								public ItemStack getItemStack(int sltid, Entity entity) {
									AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
									entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
										_retval.set(capability.getStackInSlot(sltid).m_41777_());
									});
									return _retval.get();
								}
							}.getItemStack(1, entityiterator).m_41777_();
							_setstack.m_41764_(new Object() {
								public ItemStack getItemStack(int sltid, Entity entity) {
									AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
									entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
										_retval.set(capability.getStackInSlot(sltid).m_41777_());
									});
									return _retval.get();
								}
							}.getItemStack(1, entityiterator).m_41613_());
							((Slot) _slots.get(1)).m_5852_(_setstack);
							_player.f_36096_.m_38946_();
						}
					}
				}
			}
			{
				// Init is set even when no entity with the stored UUID was found. The load
				// therefore runs once per opening until the close procedure sets init back to
				// false.
				boolean _setval = true;
				entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.lastOpenedGUI_init = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Caps the name at 16 characters. For example, a 20-character entry is cut to its first 16
		// on this tick, before it is written to the pet below.
		if (((guistate.containsKey("text:pet_name") ? ((EditBox) guistate.get("text:pet_name")).m_94155_() : "")).length() > 16) {
			if (guistate.get("text:pet_name") instanceof EditBox _tf) {
				_tf.m_94144_((guistate.containsKey("text:pet_name") ? ((EditBox) guistate.get("text:pet_name")).m_94155_() : "").substring(0, 16));
			}
		}
		{
			final Vec3 _center = new Vec3(x, y, z);
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(7.5D), e -> true).stream()
					.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				if (entityiterator.m_20149_().equals(entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MiniPetsModVariables.PlayerVariables()).lastOpenedGUI_UUID)) {
					// The pet's motion is set to zero on every tick that the GUI stays open.
					entityiterator.m_20256_(new Vec3(0, 0, 0));
					// An empty box leaves the pet's stored name unchanged. A non-empty box is
					// written to the pet on every tick, and the shown name is rebuilt from it.
					if (!((guistate.containsKey("text:pet_name") ? ((EditBox) guistate.get("text:pet_name")).m_94155_() : "")).equals("")) {
						if (entityiterator instanceof MiniMooEntity _datEntSetS)
							_datEntSetS.m_20088_().m_135381_(MiniMooEntity.DATA_name,
									(guistate.containsKey("text:pet_name") ? ((EditBox) guistate.get("text:pet_name")).m_94155_() : ""));
						// The type string "minimoo" selects the MiniMooEntity branch of
						// SetPetNameProcedure.
						SetPetNameProcedure.execute(entityiterator, "minimoo");
					}
					break;
				}
			}
		}
	}
}
