// Stand-in for Forge's ItemStackHandler: a fixed number of slots, saved to and read from a tag.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
	protected final ItemStack[] stacks;

	public ItemStackHandler(int size) { stacks = new ItemStack[size]; Arrays.fill(stacks, ItemStack.f_41583_); }

	@Override
	public int getSlots() { return stacks.length; }

	@Override
	public ItemStack getStackInSlot(int slot) { return stacks[slot]; }

	@Override
	public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }

	/**
	 * Keys are Slot plus the index with no size entry, unlike Forge's Items list, so neither reads
	 * the other's tags.
	 */
	public CompoundTag serializeNBT() {
		CompoundTag tag = new CompoundTag();
		for (int i = 0; i < stacks.length; i++)
			if (!stacks[i].m_41619_())
				tag.m_128365_("Slot" + i, stacks[i].save());
		return tag;
	}

	public void deserializeNBT(CompoundTag tag) {
		for (int i = 0; i < stacks.length; i++)
			stacks[i] = tag.m_128441_("Slot" + i) ? ItemStack.of(tag.m_128469_("Slot" + i)) : ItemStack.f_41583_;
	}
}
