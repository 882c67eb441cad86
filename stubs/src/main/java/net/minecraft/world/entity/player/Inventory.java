// Stand-in for the host's Inventory: the player's 36 slots, the hotbar first.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public final Player f_35978_;
	public int f_35977_;
	private final ItemStack[] items = new ItemStack[36];

	public Inventory(Player player) { f_35978_ = player; Arrays.fill(items, ItemStack.f_41583_); }

	@Override
	public ItemStack m_8020_(int slot) { return items[slot]; }

	@Override
	public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

	public boolean m_36054_(ItemStack stack) {
		for (int i = 0; i < items.length; i++) {
			ItemStack held = items[i];
			// Takes the first empty or fully fitting slot, capped at 64, never split; the game
			// fills matching stacks first and can split.
			if (held.m_41619_() || held.m_41720_() == stack.m_41720_() && Objects.equals(held.m_41783_(), stack.m_41783_()) && held.m_41613_() + stack.m_41613_() <= 64) {
				ItemStack merged = stack.m_41777_();
				merged.m_41764_(held.m_41613_() + stack.m_41613_());
				items[i] = merged;
				stack.m_41764_(0);
				return true;
			}
		}
		return false;
	}
}
