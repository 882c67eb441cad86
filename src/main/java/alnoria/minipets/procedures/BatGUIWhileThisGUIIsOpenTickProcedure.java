/*
 * Runs every tick while the bat pet menu is open and keeps the pet and the menu in step. On the
 * first tick with an empty name box, it copies the pet's DATA_name into the box and the pet's item
 * handler slot 0 into menu slot 0. It then sets lastOpenedGUI_init so this load happens once,
 * until the close procedure clears the flag. After limiting the name to 16 characters, each tick
 * it finds the pet again, sets its m_20256_ to a zero vector and pushes the light checkbox and any
 * non-empty name into the pet's data.
 */
package alnoria.minipets.procedures;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

import alnoria.minipets.entity.MiniBatEntity;
import alnoria.minipets.network.MiniPetsModVariables;

public class BatGUIWhileThisGUIIsOpenTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, HashMap guistate) {
		if (entity == null || guistate == null)
			return;
		String _tempName = "";
		// Loading needs both an empty box and a false init flag, so text the player clears later
		// is not refilled from the pet.
		if ((guistate.containsKey("text:pet_name") ? ((EditBox) guistate.get("text:pet_name")).m_94155_() : "").length() == 0) {
			if (!(entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).lastOpenedGUI_init) {
				{
					final Vec3 _center = new Vec3(x, y, z);
					// This lookup widens the box by 7.5, less than the 8 used below and by the
					// close procedure, so a pet that lies only inside the larger box is updated
					// but never loaded.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(7.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator.m_20149_()
								.equals((entity
										.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY,
												null)
										.orElse(new MiniPetsModVariables.PlayerVariables())).lastOpenedGUI_UUID)) {
							// A matched entity that is not a MiniBatEntity yields an empty name.
							_tempName = (entityiterator instanceof MiniBatEntity _datEntL
									? _datEntL.m_20088_().m_135370_(MiniBatEntity.DATA_name)
									: "");
							if (guistate.get("text:pet_name") instanceof EditBox _tbGet)
								_tbGet.m_94144_(_tempName);
							if (entity instanceof Player _player
									&& _player.f_36096_ instanceof Supplier _s
									&& _s.get() instanceof Map _slt) {
								// The helper copies the pet's handler slot sltid and falls back to
								// ItemStack.f_41583_ when the pet has no item handler; its second
								// call below only supplies the count.
								ItemStack _setstack = new Object() {
									public ItemStack getItemStack(int sltid, Entity entity) {
										AtomicReference<ItemStack> retval = new AtomicReference<>(ItemStack.f_41583_);
										entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> retval.set(capability.getStackInSlot(sltid).m_41777_()));
										return retval.get();
									}
								}.getItemStack(0, entityiterator).m_41777_();
								_setstack.m_41764_(new Object() {
									public ItemStack getItemStack(int sltid, Entity entity) {
										AtomicReference<ItemStack> retval = new AtomicReference<>(ItemStack.f_41583_);
										entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> retval.set(capability.getStackInSlot(sltid).m_41777_()));
										return retval.get();
									}
								}.getItemStack(0, entityiterator).m_41613_());
								((Slot) _slt.get(0)).m_5852_(_setstack);
								_player.f_36096_.m_38946_();
							}
							break;
						}
					}
				}
				{
					// The flag is set even when no pet matched, so the load is not retried until
					// the close procedure resets it.
					boolean _setval = true;
					entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.lastOpenedGUI_init = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
		// A 20-character name is cut to its first 16 characters; names of 16 or fewer pass through
		// unchanged.
		if ((guistate.containsKey("text:pet_name") ? ((EditBox) guistate.get("text:pet_name")).m_94155_() : "").length() > 16) {
			if (guistate.get("text:pet_name") instanceof EditBox _tbGet)
				_tbGet.m_94144_((guistate.containsKey("text:pet_name") ? ((EditBox) guistate.get("text:pet_name")).m_94155_() : "").substring(0, 16));
		}
		{
			final Vec3 _center = new Vec3(x, y, z);
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
					.toList();
			for (Entity entityiterator : _entfound) {
				if (entityiterator.m_20149_()
						.equals((entity
								.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MiniPetsModVariables.PlayerVariables())).lastOpenedGUI_UUID)) {
					entityiterator.m_20256_(new Vec3(0, 0, 0));
					// The shown name is built from DATA_name before the write below, so text typed
					// this tick reaches this call on the following tick.
					entityiterator.m_6593_(Component
							.m_237113_((entityiterator instanceof MiniBatEntity _datEntL ? _datEntL.m_20088_().m_135370_(MiniBatEntity.DATA_name) : "")));
					if (entityiterator instanceof MiniBatEntity _peL0)
						_peL0.m_20088_().m_135381_(MiniBatEntity.DATA_light, guistate.containsKey("checkbox:Light") && ((Checkbox) guistate.get("checkbox:Light")).m_93840_());
					// An empty box leaves DATA_name untouched, so the stored name survives until
					// the first-tick load fills the box.
					if (!(guistate.containsKey("text:pet_name") ? ((EditBox) guistate.get("text:pet_name")).m_94155_() : "").equals("")) {
						if (entityiterator instanceof MiniBatEntity _peL0)
							_peL0.m_20088_().m_135381_(MiniBatEntity.DATA_name, guistate.containsKey("text:pet_name") ? ((EditBox) guistate.get("text:pet_name")).m_94155_() : "");
						SetPetNameProcedure.execute(entityiterator, "minibat");
					}
					break;
				}
			}
		}
	}
}
