// Stand-in for the host's AbstractContainerMenu: a menu type, an id and slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final List<Slot> f_38839_ = new ArrayList<>();
	private final MenuType<?> type;

	/**
	 * containerId is dropped here, while the game keeps it on the menu.
	 */
	protected AbstractContainerMenu(@Nullable MenuType<?> type, int containerId) { this.type = type; }

	public MenuType<?> m_6772_() { return type; }

	protected Slot m_38897_(Slot slot) { f_38839_.add(slot); return slot; }

	public void m_38946_() {}

	public void m_6877_(Player player) {}

	public abstract boolean m_6875_(Player player);

	public abstract ItemStack m_7648_(Player player, int index);
}
