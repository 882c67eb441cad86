/*
 * Runs when the pet GUI closes. It searches a 15-block cube around the given point for the pet
 * whose UUID is stored in the player's lastOpenedGUI_UUID. It copies the player's open menu slots
 * 0, 1 and 2 into the same slots of that pet's item handler. It then clears the stored UUID, the
 * type and the init flag. Clearing init lets MooGUIWhileThisGUIIsOpenTickProcedure load the pet's
 * name and items again the next time the GUI opens.
 */
package alnoria.minipets.procedures;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
import net.minecraftforge.items.IItemHandlerModifiable;

import alnoria.minipets.network.MiniPetsModVariables;

public class MooGUIThisGUIIsClosedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, HashMap guistate) {
		if (entity == null || guistate == null)
			return;
		{
			// The box is the single point inflated by 7.5 on each side, giving a 15-block cube.
			// Results are sorted by squared distance, so the nearest entity with the stored UUID
			// is met first.
			final Vec3 _center = new Vec3(x, y, z);
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(7.5D), e -> true).stream()
					.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				// Items are written back only when the entity is the recorded pet and the name box
				// holds text. With an empty name the pet's inventory is left as it was.
				if (entityiterator.m_20149_()
						.equals(entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables()).lastOpenedGUI_UUID)
						&& !((guistate.containsKey("text:pet_name") ? ((EditBox) guistate.get("text:pet_name")).m_94155_() : "")).equals("")) {
					{
						int _slotid = 0;
						// Copies the item in slot 0 of the player's open menu, reached through a
						// Supplier that yields a map from slot index to Slot. If the player isn't
						// a Player or the menu isn't such a Supplier, the empty stack is used
						// instead, so the pet's slot would be cleared.
						ItemStack _setstack = (entity instanceof Player _plrSlotItem
								&& _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt
										? ((Slot) _slt.get(0)).m_7993_()
										: ItemStack.f_41583_)
								.m_41777_();
						// The copy's count is set to the source stack's count, so the stack
						// written to the pet holds the same amount as the menu slot.
						_setstack.m_41764_((entity instanceof Player _plrSlotItem
								&& _plrSlotItem.f_36096_ instanceof Supplier _splr
								&& _splr.get() instanceof Map _slt ? ((Slot) _slt.get(0)).m_7993_() : ItemStack.f_41583_)
										.m_41613_());
						// The write happens only if the pet's item handler is an
						// IItemHandlerModifiable. A pet with no handler, or with an unmodifiable
						// one, keeps its old item in this slot.
						entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
							if (capability instanceof IItemHandlerModifiable _modHandlerEnt)
								_modHandlerEnt.setStackInSlot(_slotid, _setstack);
						});
					}
					{
						// Slot 2 is written before slot 1. Each block reads and writes only its
						// own index, so this order does not change the result.
						int _slotid = 2;
						ItemStack _setstack = (entity instanceof Player _plrSlotItem
								&& _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt
										? ((Slot) _slt.get(2)).m_7993_()
										: ItemStack.f_41583_)
								.m_41777_();
						_setstack.m_41764_((entity instanceof Player _plrSlotItem
								&& _plrSlotItem.f_36096_ instanceof Supplier _splr
								&& _splr.get() instanceof Map _slt ? ((Slot) _slt.get(2)).m_7993_() : ItemStack.f_41583_)
										.m_41613_());
						entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
							if (capability instanceof IItemHandlerModifiable _modHandlerEnt)
								_modHandlerEnt.setStackInSlot(_slotid, _setstack);
						});
					}
					{
						int _slotid = 1;
						ItemStack _setstack = (entity instanceof Player _plrSlotItem
								&& _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt
										? ((Slot) _slt.get(1)).m_7993_()
										: ItemStack.f_41583_)
								.m_41777_();
						_setstack.m_41764_((entity instanceof Player _plrSlotItem
								&& _plrSlotItem.f_36096_ instanceof Supplier _splr
								&& _splr.get() instanceof Map _slt ? ((Slot) _slt.get(1)).m_7993_() : ItemStack.f_41583_)
										.m_41613_());
						entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
							if (capability instanceof IItemHandlerModifiable _modHandlerEnt)
								_modHandlerEnt.setStackInSlot(_slotid, _setstack);
						});
					}
					// the search stops at the recorded pet
					break;
				}
			}
		}
		{
			// These three resets run whether or not the pet was found and whether or not the name
			// was empty. Each reset syncs the player variables on its own.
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
	}
}
