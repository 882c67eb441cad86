/*
 * Round-trips both pet kinds through save and load and compares everything an owner sets on them:
 * the synced data values and each inventory slot's item and count. The copy is a fresh entity of
 * the same type in the same level, so only what the save carries can match.
 */
package alnoria.minipets;

import static alnoria.minipets.entity.MiniBatEntity.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandlerModifiable;

import alnoria.minipets.entity.MiniMooEntity;
import alnoria.minipets.init.MiniPetsModItems;

class SavingTest extends Play {
	private static IItemHandlerModifiable slots(Entity pet) {
		return (IItemHandlerModifiable) pet.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null);
	}

	/**
	 * Reads the given keys' values in order, then one "item xcount" string per slot, so the lists
	 * differ if the copy has another number of slots or any count changes.
	 */
	private static List<Object> kept(Entity pet, EntityDataAccessor<?>... keys) {
		List<Object> all = new ArrayList<>();
		for (EntityDataAccessor<?> key : keys)
			all.add(pet.m_20088_().m_135370_(key));
		for (int i = 0; i < slots(pet).getSlots(); i++)
			all.add(slots(pet).getStackInSlot(i).m_41720_() + " x" + slots(pet).getStackInSlot(i).m_41613_());
		return all;
	}

	// Hatching gives the owner and colour.
	@Test
	void aSavedPetLoadsWithOwnerNameColourOrderLightAndSlots() {
		Entity bat = hatch(steve, MiniPetsModItems.MINI_BAT_EGG_YELLOW, new BlockPos(0, 63, 2));
		Entity moo = hatch(steve, MiniPetsModItems.MINI_MOO_EGG_PURPLE, new BlockPos(2, 63, 0));
		bat.m_20088_().m_135381_(DATA_name, "Flap");
		bat.m_20088_().m_135381_(DATA_order, "stay");
		bat.m_20088_().m_135381_(DATA_light, true);
		slots(bat).setStackInSlot(0, new ItemStack(Items.f_42410_, 7));
		moo.m_20088_().m_135381_(MiniMooEntity.DATA_name, "Daisy");
		moo.m_20088_().m_135381_(MiniMooEntity.DATA_order, "stay");
		for (int i = 0; i < 3; i++)
			slots(moo).setStackInSlot(i, new ItemStack(i == 1 ? MiniPetsModItems.MINI_BAT_EGG.get() : Items.f_42410_, i + 2));
		for (Entity pet : List.of(bat, moo)) {
			// The moo has no light key, so its list holds one value fewer.
			var k = pet == bat ? new EntityDataAccessor<?>[] {DATA_player, DATA_playerName, DATA_name, DATA_color, DATA_order, DATA_light}
					: new EntityDataAccessor<?>[] {MiniMooEntity.DATA_player, MiniMooEntity.DATA_playerName, MiniMooEntity.DATA_name, MiniMooEntity.DATA_color, MiniMooEntity.DATA_order};
			Entity copy = pet.m_6095_().m_20615_(level);
			copy.load(pet.save());
			assertEquals(kept(pet, k), kept(copy, k));
		}
	}
}
