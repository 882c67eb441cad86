/*
 * Tests egg hatching. Each of the eight eggs must spawn its pet type and colour, centred on the
 * block above the one clicked and owned by the nearest player within 5 blocks. A despawned, named
 * moo must come back from its egg with the same name, colour and owner.
 */
package alnoria.minipets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.Host;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

import alnoria.minipets.client.gui.MooGUIScreen;
import alnoria.minipets.entity.MiniBatEntity;
import alnoria.minipets.entity.MiniMooEntity;
import alnoria.minipets.init.MiniPetsModItems;
import alnoria.minipets.world.inventory.MooGUIMenu;

class HatchingTest extends Play {
	/**
	 * Reads a string field from whichever pet type is given, choosing the moo or bat accessor by
	 * class.
	 */
	private static String data(Entity pet, EntityDataAccessor<String> moo, EntityDataAccessor<String> bat) {
		return pet.m_20088_().m_135370_(pet instanceof MiniMooEntity ? moo : bat);
	}

	/**
	 * Joins owner id and owner name with "/", so a pet with neither set reads "/".
	 */
	private static String owner(Entity pet) {
		return data(pet, MiniMooEntity.DATA_player, MiniBatEntity.DATA_player) + "/" + data(pet, MiniMooEntity.DATA_playerName, MiniBatEntity.DATA_playerName);
	}

	@Test
	void eachEggHatchesItsPetInItsColourOnTheBlockAboveOwnedByItsUser() {
		var eggs = List.of(MiniPetsModItems.MINI_MOO_EGG, MiniPetsModItems.MINI_MOO_EGG_RED, MiniPetsModItems.MINI_MOO_EGG_BLUE, MiniPetsModItems.MINI_MOO_EGG_PURPLE,
				MiniPetsModItems.MINI_BAT_EGG, MiniPetsModItems.MINI_BAT_EGG_BLUE, MiniPetsModItems.MINI_BAT_EGG_RED, MiniPetsModItems.MINI_BAT_EGG_YELLOW);
		var colours = List.of("basic", "red", "blue", "purple", "basic", "blue", "red", "yellow");
		// The first four eggs are moos and the last four are bats. Egg i is used on block (i - 4,
		// 63, 2), so egg 0 puts its moo at (-3.5, 64, 2.5), the centre of the block above.
		for (int i = 0; i < 8; i++) {
			Entity pet = hatch(steve, eggs.get(i), new BlockPos(i - 4, 63, 2));
			assertEquals(i < 4 ? MiniMooEntity.class : MiniBatEntity.class, pet.getClass());
			assertEquals(colours.get(i), data(pet, MiniMooEntity.DATA_color, MiniBatEntity.DATA_color));
			assertEquals(List.of(i - 3.5, 64.0, 2.5), List.of(pet.m_20185_(), pet.m_20186_(), pet.m_20189_()));
			assertEquals(steve.m_20149_() + "/Steve", owner(pet));
			// Slot 0 must be empty after each hatch, so the used egg is consumed.
			assertTrue(steve.m_150109_().m_8020_(0).m_41619_());
		}
	}

	@Test
	void thePetBelongsToTheNearestPlayerWithinFiveBlocksOrToNobody() {
		// Alex logs in at (3, 64, 0), right beside block (2, 63, 0), and the test expects Alex
		// rather than the egg's user to own the bat.
		ServerPlayer alex = Host.login(level, "Alex", 3, 64, 0);
		assertEquals(alex.m_20149_() + "/Alex", owner(hatch(steve, MiniPetsModItems.MINI_BAT_EGG, new BlockPos(2, 63, 0))));
		alex.m_6034_(-20, 64, 0);
		steve.m_6034_(20, 64, 0);
		// After one tick both players stand 20 blocks from the hatch, outside the 5-block cube, so
		// the moo gets no owner.
		tick(1);
		assertEquals("/", owner(hatch(steve, MiniPetsModItems.MINI_MOO_EGG, new BlockPos(0, 63, 0))));
	}

	@Test
	void aDespawnedNamedMooHatchesBackWithItsNameAndOwner() {
		BlockPos ground = new BlockPos(0, 63, 2);
		Entity moo = hatch(steve, MiniPetsModItems.MINI_MOO_EGG_RED, ground);
		assertInstanceOf(MooGUIScreen.class, rightClick(steve, moo));
		((EditBox) MooGUIMenu.guistate.get("text:pet_name")).m_94144_("Daisy");
		// One tick lets the typed name reach the moo before the despawn button is pressed.
		tick(1);
		((Button) MooGUIMenu.guistate.get("button:button_despawn")).m_5691_();
		assertTrue(moo.m_213877_());
		ItemStack egg = steve.m_150109_().m_8020_(0);
		assertEquals("Red Mini Moo Egg (Daisy)", egg.m_41611_().getString());
		// Setting the count to 2 shows that one use takes exactly one egg.
		egg.m_41764_(2);
		egg.m_41720_().m_6225_(new UseOnContext(steve, InteractionHand.MAIN_HAND, ground));
		assertEquals(1, egg.m_41613_());
		// The hatched moo is taken as the last entity in the level's list.
		Entity back = level.entities().get(level.entities().size() - 1);
		assertInstanceOf(MiniMooEntity.class, back);
		assertEquals(List.of("red", "Daisy", steve.m_20149_() + "/Steve", "Daisy (Steve)"),
				List.of(back.m_20088_().m_135370_(MiniMooEntity.DATA_color), back.m_20088_().m_135370_(MiniMooEntity.DATA_name), owner(back), back.m_7770_().getString()));
	}
}
