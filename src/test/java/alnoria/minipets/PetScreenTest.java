/*
 * End-to-end tests of the pet screens. An owner's right-click records the pet and opens its
 * screen, and the first open tick loads the pet's name and slots. Later ticks hold the pet still
 * and apply a name cut to 16 characters, and closing hands the slot items to a named pet. The
 * follow, stay, kill and despawn buttons act on the recorded pet. The private helpers read pet
 * data and item handlers, widgets from a menu's guistate, and the slots of the player's open menu.
 */
package alnoria.minipets;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandlerModifiable;

import alnoria.minipets.client.gui.BatGUIScreen;
import alnoria.minipets.client.gui.MooGUIScreen;
import alnoria.minipets.entity.MiniBatEntity;
import alnoria.minipets.entity.MiniMooEntity;
import alnoria.minipets.init.MiniPetsModItems;
import alnoria.minipets.world.inventory.BatGUIMenu;
import alnoria.minipets.world.inventory.MooGUIMenu;

class PetScreenTest extends Play {
	@Test
	void ownersRightClickOpensTheScreenAndRecordsThePet() {
		Entity bat = hatch(steve, MiniPetsModItems.MINI_BAT_EGG, new BlockPos(2, 63, 0));
		assertInstanceOf(BatGUIScreen.class, rightClick(steve, bat));
		BatGUIMenu menu = (BatGUIMenu) steve.f_36096_;
		// The bat stands on block (2, 64, 0), and the menu's x, y, z hold that block position.
		assertEquals(new BlockPos(2, 64, 0), new BlockPos(menu.x, menu.y, menu.z));
		assertEquals(bat.m_20149_(), vars(steve).lastOpenedGUI_UUID);
		assertEquals("minibat", vars(steve).lastOpenedGUI_Type);
		// A new bat's light is off, so the checkbox opens unticked.
		assertFalse(((Checkbox) BatGUIMenu.guistate.get("checkbox:Light")).m_93840_());
	}

	@Test
	void theMooIsRecordedByItsTypeAndAStrangersClickRecordsNothing() {
		Entity moo = hatch(steve, MiniPetsModItems.MINI_MOO_EGG, new BlockPos(2, 63, 0));
		ServerPlayer alex = Host.login(level, "Alex", 3, 64, 0);
		rightClick(alex, moo);
		assertEquals("", vars(alex).lastOpenedGUI_UUID);
		assertEquals("", vars(alex).lastOpenedGUI_Type);
		// The client's player is set back to steve so that the screen his click opens is his.
		Minecraft.m_91087_().f_91074_ = steve;
		assertInstanceOf(MooGUIScreen.class, rightClick(steve, moo));
		assertEquals(moo.m_20149_(), vars(steve).lastOpenedGUI_UUID);
		assertEquals("minimoo", vars(steve).lastOpenedGUI_Type);
	}

	@Test
	void theOpenScreenLoadsTheBatThenHoldsRenamesAndLightsIt() {
		Entity bat = hatch(steve, MiniPetsModItems.MINI_BAT_EGG, new BlockPos(2, 63, 0));
		bat.m_20088_().m_135381_(MiniBatEntity.DATA_name, "Bob");
		bat.m_20088_().m_135381_(MiniBatEntity.DATA_light, true);
		// Name, light and three items are set on the bat before opening, so the screen has state
		// to load.
		slots(bat).setStackInSlot(0, new ItemStack(Items.f_42410_, 3));
		BatGUIScreen screen = (BatGUIScreen) rightClick(steve, bat);
		Checkbox light = (Checkbox) BatGUIMenu.guistate.get("checkbox:Light");
		// The checkbox already shows the light before any tick runs.
		assertTrue(light.m_93840_());
		// One tick runs the open-screen procedure, which loads the name and slot and sets the init
		// flag.
		tick(1);
		assertEquals("Bob", box(BatGUIMenu.guistate).m_94155_());
		assertEquals(3, slot(0).m_41613_());
		assertTrue(vars(steve).lastOpenedGUI_init);
		box(BatGUIMenu.guistate).m_94144_("ABCDEFGHIJKLMNOPQRST");
		// Velocity is set before the tick to show that an open screen stops the pet; afterwards
		// its motion is zero.
		bat.m_20256_(new Vec3(0.3, 0.2, 0.1));
		// Pressing the ticked checkbox turns the bat's light off.
		light.m_5691_();
		tick(1);
		// Twenty typed letters become the first 16 after a tick, in the box, in DATA_name and in
		// the shown name, which adds the owner's name in parentheses.
		assertEquals("ABCDEFGHIJKLMNOP", box(BatGUIMenu.guistate).m_94155_());
		assertEquals(new Vec3(0, 0, 0), bat.m_20184_());
		assertEquals("ABCDEFGHIJKLMNOP", data(bat, MiniBatEntity.DATA_name));
		assertEquals("ABCDEFGHIJKLMNOP (Steve)", bat.m_7770_().getString());
		assertFalse(data(bat, MiniBatEntity.DATA_light));
		GuiGraphics graphics = new GuiGraphics();
		// Rendering the open screen must draw the bat itself.
		screen.m_88315_(graphics, 0, 0, 0);
		assertTrue(graphics.drawn.contains(bat));
	}

	@Test
	void theMooLoadsEachSlotOnceAndItsNameIsCutTo16() {
		Entity moo = hatch(steve, MiniPetsModItems.MINI_MOO_EGG, new BlockPos(2, 63, 0));
		moo.m_20088_().m_135381_(MiniMooEntity.DATA_name, "Bessie");
		// Slot i gets i + 1 items, so each slot's count shows which pet slot it came from.
		for (int i = 0; i < 3; i++)
			slots(moo).setStackInSlot(i, new ItemStack(Items.f_42410_, i + 1));
		rightClick(steve, moo);
		tick(1);
		assertEquals("Bessie", box(MooGUIMenu.guistate).m_94155_());
		for (int i = 0; i < 3; i++)
			assertEquals(i + 1, slot(i).m_41613_());
		// The player empties the box and a slot: a later tick must not load the pet over them.
		box(MooGUIMenu.guistate).m_94144_("");
		menuSlots().get(0).m_5852_(ItemStack.f_41583_);
		tick(1);
		assertEquals("", box(MooGUIMenu.guistate).m_94155_());
		assertEquals(0, slot(0).m_41613_());
		box(MooGUIMenu.guistate).m_94144_("ABCDEFGHIJKLMNOPQRST");
		// The same checks as for the bat: the moo's velocity is zeroed and the 20-letter name is
		// cut to 16.
		moo.m_20256_(new Vec3(0.3, 0, 0));
		tick(1);
		assertEquals("ABCDEFGHIJKLMNOP", box(MooGUIMenu.guistate).m_94155_());
		assertEquals(new Vec3(0, 0, 0), moo.m_20184_());
		assertEquals("ABCDEFGHIJKLMNOP", data(moo, MiniMooEntity.DATA_name));
		assertEquals("ABCDEFGHIJKLMNOP (Steve)", moo.m_7770_().getString());
	}

	@Test
	void closingANamedPetGivesItTheSlotsItemsAndClearsTheRecord() {
		// A bat hatched beside it stands as near to the screen's block corner.
		hatch(steve, MiniPetsModItems.MINI_BAT_EGG, new BlockPos(1, 63, 0));
		// The screen is opened on the second bat, so its items must go to the recorded pet, not
		// whichever bat stands nearest.
		Entity bat = hatch(steve, MiniPetsModItems.MINI_BAT_EGG, new BlockPos(2, 63, 0));
		rightClick(steve, bat);
		tick(1);
		box(BatGUIMenu.guistate).m_94144_("Bob");
		menuSlots().get(0).m_5852_(new ItemStack(Items.f_42410_, 4));
		steve.m_6915_();
		// Because the pet is named "Bob", it takes the slot's 4 items when the player closes the
		// screen.
		assertEquals(4, slots(bat).getStackInSlot(0).m_41613_());
		assertCleared();
	}

	@Test
	void closingTheMooMovesEachSlotToItsIndexOnlyWhenNamed() {
		hatch(steve, MiniPetsModItems.MINI_MOO_EGG, new BlockPos(2, 63, -1));
		Entity moo = hatch(steve, MiniPetsModItems.MINI_MOO_EGG, new BlockPos(2, 63, 0));
		slots(moo).setStackInSlot(0, new ItemStack(Items.f_42410_, 7));
		rightClick(steve, moo);
		tick(1);
		// The pet has no name yet, so on close its slot 0 keeps its 7 items and the 2 items put in
		// the menu are not moved.
		menuSlots().get(0).m_5852_(new ItemStack(Items.f_42410_, 2));
		steve.m_6915_();
		assertEquals(7, slots(moo).getStackInSlot(0).m_41613_());
		assertCleared();
		rightClick(steve, moo);
		tick(1);
		box(MooGUIMenu.guistate).m_94144_("Bessie");
		// After naming, the i + 1 items in slot i go to pet slot i.
		for (int i = 0; i < 3; i++)
			menuSlots().get(i).m_5852_(new ItemStack(Items.f_42410_, i + 1));
		steve.m_6915_();
		for (int i = 0; i < 3; i++)
			assertEquals(i + 1, slots(moo).getStackInSlot(i).m_41613_());
		assertCleared();
	}

	@Test
	void followAndStayButtonsSetThePetsOrder() {
		Entity bat = hatch(steve, MiniPetsModItems.MINI_BAT_EGG, new BlockPos(2, 63, 0));
		rightClick(steve, bat);
		press(BatGUIMenu.guistate, "button:button_stay");
		assertEquals("stay", data(bat, MiniBatEntity.DATA_order));
		press(BatGUIMenu.guistate, "button:button_follow");
		assertEquals("follow", data(bat, MiniBatEntity.DATA_order));
		// The bat screen is closed before the moo's opens, so the order buttons act through the
		// moo's record.
		steve.m_6915_();
		Entity moo = hatch(steve, MiniPetsModItems.MINI_MOO_EGG, new BlockPos(-2, 63, 0));
		rightClick(steve, moo);
		press(MooGUIMenu.guistate, "button:button_stay");
		assertEquals("stay", data(moo, MiniMooEntity.DATA_order));
		press(MooGUIMenu.guistate, "button:button_follow");
		assertEquals("follow", data(moo, MiniMooEntity.DATA_order));
	}

	@Test
	void killRemovesThatPetOnly() {
		Entity bat = hatch(steve, MiniPetsModItems.MINI_BAT_EGG, new BlockPos(2, 63, 0));
		Entity moo = hatch(steve, MiniPetsModItems.MINI_MOO_EGG, new BlockPos(-2, 63, 0));
		rightClick(steve, moo);
		press(MooGUIMenu.guistate, "button:button_kill");
		assertTrue(moo.m_213877_());
		// Only the recorded moo is removed and the bat is untouched; killing also clears the
		// record and closes the screen.
		assertFalse(bat.m_213877_());
		assertCleared();
		rightClick(steve, bat);
		press(BatGUIMenu.guistate, "button:button_kill");
		assertTrue(bat.m_213877_());
		assertCleared();
	}

	@Test
	void despawnGivesTheColouredEggNamedAfterThePet() {
		Entity moo = hatch(steve, MiniPetsModItems.MINI_MOO_EGG_RED, new BlockPos(2, 63, 0));
		rightClick(steve, moo);
		tick(1);
		box(MooGUIMenu.guistate).m_94144_("Bessie");
		// A second tick lets the typed name reach the moo before it is despawned.
		tick(1);
		press(MooGUIMenu.guistate, "button:button_despawn");
		assertTrue(moo.m_213877_());
		assertCleared();
		int eggs = 0;
		// Counts eggs over the 36 inventory slots. Every non-empty stack must be the red egg named
		// after the pet, with the name under "minipet_name", and there must be exactly one egg.
		for (int i = 0; i < 36; i++) {
			ItemStack stack = steve.m_150109_().m_8020_(i);
			if (stack.m_41619_())
				continue;
			eggs += stack.m_41613_();
			assertEquals(MiniPetsModItems.MINI_MOO_EGG_RED.get(), stack.m_41720_());
			assertEquals("Red Mini Moo Egg (Bessie)", stack.m_41611_().getString());
			assertEquals("Bessie", stack.m_41784_().m_128461_("minipet_name"));
		}
		assertEquals(1, eggs);
	}

	/**
	 * Passes when the record is emptied, no client screen is open, and the player's open menu is
	 * again the f_36095_ menu.
	 */
	private void assertCleared() {
		assertEquals("", vars(steve).lastOpenedGUI_UUID);
		assertEquals("", vars(steve).lastOpenedGUI_Type);
		assertFalse(vars(steve).lastOpenedGUI_init);
		assertNull(Minecraft.m_91087_().f_91080_);
		assertSame(steve.f_36095_, steve.f_36096_);
	}

	private static <T> T data(Entity pet, EntityDataAccessor<T> key) {
		return pet.m_20088_().m_135370_(key);
	}

	/**
	 * Returns the pet's item handler cast to its modifiable form, or null when the pet has none.
	 */
	private static IItemHandlerModifiable slots(Entity pet) {
		return (IItemHandlerModifiable) pet.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null);
	}

	private static EditBox box(Map<String, Object> guistate) {
		return (EditBox) guistate.get("text:pet_name");
	}

	private static void press(Map<String, Object> guistate, String button) {
		((Button) guistate.get(button)).m_5691_();
	}

	/**
	 * Both menus implement a Supplier of their custom slots, so one cast reads the pet slots of
	 * whichever screen is open, keyed from 0.
	 */
	@SuppressWarnings("unchecked")
	private Map<Integer, Slot> menuSlots() {
		return ((Supplier<Map<Integer, Slot>>) steve.f_36096_).get();
	}

	private ItemStack slot(int i) {
		return menuSlots().get(i).m_7993_();
	}
}
