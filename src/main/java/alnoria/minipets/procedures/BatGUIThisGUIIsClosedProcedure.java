/*
 * Handles the bat pet menu closing. It finds the entity whose m_20149_ string equals the player's
 * stored lastOpenedGUI_UUID and writes the menu's slot 0 stack into that entity's item handler
 * slot 0. It then resets the player's three lastOpenedGUI variables. The write must come first,
 * because the match reads lastOpenedGUI_UUID and an emptied value would find no pet.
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

public class BatGUIThisGUIIsClosedProcedure {
	/**
	 * Runs when the bat menu closes. If the stored pet is within 8 blocks and the name box is not
	 * empty, menu slot 0 is copied into the pet's item slot 0. The player's
	 * last-opened-GUI variables are cleared either way.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, HashMap guistate) {
		if (entity == null || guistate == null)
			return;
		{
			final Vec3 _center = new Vec3(x, y, z);
			// The predicate accepts every entity and the loop does the filtering. Sorting is
			// ascending by m_20238_ from the center, so the first match in that order receives the
			// item.
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
					.toList();
			// the search stops at the recorded pet
			for (Entity entityiterator : _entfound) {
				// The name text counts as empty when the "text:pet_name" key is absent, so a
				// missing box also blocks the write.
				if (entityiterator.m_20149_()
						.equals((entity
								.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MiniPetsModVariables.PlayerVariables())).lastOpenedGUI_UUID)
						&& !(guistate.containsKey("text:pet_name") ? ((EditBox) guistate.get("text:pet_name")).m_94155_() : "").equals("")) {
					{
						final int _slotid = 0;
						// Slots are read from f_36096_ only when it is a Supplier yielding a Map
						// keyed by slot id; otherwise ItemStack.f_41583_ is copied instead.
						ItemStack _setstack = ((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _s && _s.get() instanceof Map _m ? ((Slot) _m.get(_slotid)).m_7993_() : ItemStack.f_41583_)
								.m_41777_());
						_setstack
								.m_41764_((entity instanceof Player _plr && _plr.f_36096_ instanceof Supplier _s && _s.get() instanceof Map _m ? ((Slot) _m.get(_slotid)).m_7993_() : ItemStack.f_41583_)
										.m_41613_());
						entityiterator.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
							// Only a modifiable item handler takes the stack; with any other
							// handler, or none, the pet's slot stays as it was.
							if (capability instanceof IItemHandlerModifiable _modHandlerEnt)
								_modHandlerEnt.setStackInSlot(_slotid, _setstack);
						});
					}
					break;
				}
			}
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
			// Putting lastOpenedGUI_init back to false lets the open-tick procedure load the pet's
			// name and item again the next time the menu opens.
			boolean _setval = false;
			entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.lastOpenedGUI_init = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
