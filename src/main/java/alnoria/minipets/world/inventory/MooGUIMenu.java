/*
 * Container for the moo screen. The constructor reads a block position from the opening packet
 * into x, y, z, then adds three pet slots backed by a fresh three-slot handler, followed by 27
 * inventory and 9 hotbar slots. Closing the menu, and each player tick while it is open, pass
 * world, x, y, z, the player and the shared guistate to the moo procedures. get exposes the pet
 * slots by index.
 */
package alnoria.minipets.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import alnoria.minipets.init.MiniPetsModMenus;
import alnoria.minipets.procedures.MooGUIThisGUIIsClosedProcedure;
import alnoria.minipets.procedures.MooGUIWhileThisGUIIsOpenTickProcedure;

/**
 * The moo's screen: three pet slots, then the player's inventory and hotbar. x, y, z are the moo's
 * block position when the screen opened. The procedures carry the slots' items to and from the
 * moo, so nothing is handed back to the player on close.
 */
@Mod.EventBusSubscriber
public class MooGUIMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	/**
	 * Static, so one map is shared by every open moo screen. The tests read the name box from it
	 * under "text:pet_name" and the buttons under keys such as "button:button_kill".
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	/**
	 * Created per menu, so all three slots start empty on every opening.
	 */
	private final ItemStackHandler internal = new ItemStackHandler(3);
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	public MooGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(MiniPetsModMenus.MOO_GUI.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		BlockPos pos = extraData.m_130135_();
		this.x = pos.m_123341_();
		this.y = pos.m_123342_();
		this.z = pos.m_123343_();
		// Three slots side by side at x 61, 79 and 97, all at y 56, with each customSlots key
		// equal to its handler index.
		for (int slot = 0; slot < 3; ++slot)
			this.customSlots.put(slot, this.m_38897_(new SlotItemHandler(internal, slot, 61 + slot * 18, 56)));
		// Example: si = 1, sj = 0 is inventory index 18, drawn at (8, 102).
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
		for (int si = 0; si < 9; ++si)
			this.m_38897_(new Slot(inv, si, 8 + si * 18, 142));
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		// Returning an empty stack means a shift-click moves nothing.
		return ItemStack.f_41583_;
	}

	@Override
	public void m_6877_(Player playerIn) {
		super.m_6877_(playerIn);
		MooGUIThisGUIIsClosedProcedure.execute(world, x, y, z, entity, guistate);
	}

	@Override
	public Map<Integer, Slot> get() {
		return customSlots;
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		Player entity = event.player;
		// Acts only while the player's open menu is a MooGUIMenu, and passes the player's position
		// rather than the stored x, y, z.
		if (event.phase == TickEvent.Phase.END && entity.f_36096_ instanceof MooGUIMenu)
			MooGUIWhileThisGUIIsOpenTickProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, guistate);
	}
}
