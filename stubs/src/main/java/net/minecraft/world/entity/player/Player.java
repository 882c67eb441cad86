// Stand-in for the host's Player: name, inventory, the open menu, and dropping items.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private final String name;
	private final Inventory inventory = new Inventory(this);
	public final InventoryMenu f_36095_ = new InventoryMenu();
	public AbstractContainerMenu f_36096_ = f_36095_;

	public Player(Level level, String name) { super(EntityType.f_20532_, level); this.name = name; }

	public Inventory m_150109_() { return inventory; }

	@Override
	public Component m_5446_() { return Component.m_237113_(name); }

	/**
	 * The off hand is always empty here, unlike the game.
	 */
	public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(inventory.f_35977_) : ItemStack.f_41583_; }

	public void m_6915_() {
		AbstractContainerMenu closing = f_36096_;
		closing.m_6877_(this);
		f_36096_ = f_36095_;
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91080_ instanceof AbstractContainerScreen<?> screen && screen.m_6262_() == closing)
			minecraft.m_91152_(null);
	}

	public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
		// Spawns it at the feet with no throw; the game tosses it from near eye level.
		ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
		m_9236_().m_7967_(item);
		return item;
	}
}
