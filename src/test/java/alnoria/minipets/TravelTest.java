/*
 * Sends Steve to a new nether level with changeDimension and checks which pets come along as eggs,
 * and that a pet's own changeDimension is refused. Pets are hatched first, so the eggs they turn
 * back into can be found in Steve's inventory afterwards.
 */
package alnoria.minipets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import alnoria.minipets.init.MiniPetsModItems;

class TravelTest extends Play {
	@Test
	void travellingGetsBackHisOwnNearbyPetsAsEggsAndLeavesTheRest() {
		// His own pets up to 10 blocks away go back (bat at 9.5); the one 10.5 away stays.
		Entity moo = hatch(steve, MiniPetsModItems.MINI_MOO_EGG_BLUE, new BlockPos(2, 63, 0));
		Entity bat = hatch(steve, MiniPetsModItems.MINI_BAT_EGG_YELLOW, new BlockPos(0, 63, -2));
		bat.m_6034_(0, 64, -9.5);
		Entity far = hatch(steve, MiniPetsModItems.MINI_BAT_EGG, new BlockPos(0, 63, 2));
		far.m_6034_(0, 64, 10.5);
		ServerPlayer alex = Host.login(level, "Alex", -5, 64, 0);
		Entity alexs = hatch(alex, MiniPetsModItems.MINI_MOO_EGG, new BlockPos(-4, 63, 0));
		// Alex's login made him the local player, so Steve is set back before he travels.
		Minecraft.m_91087_().f_91074_ = steve;
		ServerLevel nether = Host.newLevel("the_nether");
		assertSame(steve, steve.changeDimension(nether));
		assertTrue(moo.m_213877_() && bat.m_213877_());
		assertFalse(far.m_213877_() || alexs.m_213877_());
		assertEquals(List.of(MiniPetsModItems.MINI_MOO_EGG_BLUE.get(), MiniPetsModItems.MINI_BAT_EGG_YELLOW.get()),
				IntStream.range(0, 36).mapToObj(i -> steve.m_150109_().m_8020_(i)).filter(s -> !s.m_41619_()).map(s -> s.m_41720_()).toList());
	}

	@Test
	void aPetCannotTravelOnItsOwn() {
		ServerLevel nether = Host.newLevel("the_nether");
		for (Entity pet : List.of(hatch(steve, MiniPetsModItems.MINI_MOO_EGG, new BlockPos(2, 63, 0)), hatch(steve, MiniPetsModItems.MINI_BAT_EGG, new BlockPos(0, 63, 2)))) {
			// Null means the move was refused; the pet must stay in the old level's list and keep
			// that level.
			assertNull(pet.changeDimension(nether));
			assertTrue(level.entities().contains(pet));
			assertSame(level, pet.m_9236_());
		}
	}
}
