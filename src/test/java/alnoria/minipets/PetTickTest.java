/*
 * Drives hatched pets through whole ticks and checks what they do: following or holding still by
 * their order, teleporting to a far owner, lighting the air around a lit bat and eating from a
 * bat's slot. Each test acts through Play's hatch and tick and by placing Steve, then reads the
 * pets' synced data, navigation target and nearby blocks. Steve's recorded position is updated
 * only at the end of a tick, so pets see a move one tick later.
 */
package alnoria.minipets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandlerModifiable;

import alnoria.minipets.entity.MiniBatEntity;
import alnoria.minipets.entity.MiniMooEntity;
import alnoria.minipets.init.MiniPetsModBlocks;
import alnoria.minipets.init.MiniPetsModItems;

class PetTickTest extends Play {
	/**
	 * Assigned only by the first test and read by order and targets, so those helpers work only
	 * after both pets are set.
	 */
	private Mob bat, moo;

	@Test
	void petsWalkToTheOwnerUnderFollowStopUnderStayAndTeleportWhenTenBlocksAway() {
		bat = (Mob) hatch(steve, MiniPetsModItems.MINI_BAT_EGG, new BlockPos(2, 63, 0));
		moo = (Mob) hatch(steve, MiniPetsModItems.MINI_MOO_EGG, new BlockPos(2, 63, 0));
		// Both stand at (2.5, 64, 0.5); a stranger 6.5 blocks away is not followed.
		Entity alex = Host.login(level, "Alex", -4, 64, 0);
		tick(3);
		targets(null);
		// The record follows Steve at the end of a tick, so the pets react on the second tick.
		walk(-4, 0);
		// From (2.5, 64, 0.5) to (-4, 64, 0) is about 6.52 blocks, past 5, so both pets aim at
		// Steve's exact recorded spot.
		targets(new Vec3(-4, 64, 0));
		order("stay");
		tick(1);
		targets(null);
		order("follow");
		// The first tick still walks toward -4; within 5 blocks "follow" leaves the path alone.
		walk(0, 0);
		targets(new Vec3(-4, 64, 0));
		order("stay");
		tick(1);
		targets(null);
		// 10.6 blocks away, yet within 10 blocks of the pets on each axis: teleported, whatever the order.
		walk(-5.5, -6.5);
		// Both land at Steve's Z and two blocks further toward -X than he stands (-5.5 - 2 =
		// -7.5), although the order is still "stay".
		for (Mob pet : List.of(bat, moo))
			assertEquals(new Vec3(-7.5, 64, -6.5), new Vec3(pet.m_20185_(), pet.m_20186_(), pet.m_20189_()));
		// Alex leaves and Steve goes far away: the pets wait for him, the host despawns neither.
		alex.m_146870_();
		walk(200, 0);
		for (Mob pet : List.of(bat, moo))
			assertFalse(pet.m_213877_());
	}

	@Test
	void aLitBatFillsOneAirSpotAroundItEveryTenTicksInTheCodesOrder() {
		Entity lit = hatch(steve, MiniPetsModItems.MINI_BAT_EGG, new BlockPos(2, 63, 0));
		hatch(steve, MiniPetsModItems.MINI_BAT_EGG, new BlockPos(20, 63, 0));
		lit.m_20088_().m_135381_(MiniBatEntity.DATA_light, true);
		// light is the block's default state, the very instance a placement must use for
		// assertSame to pass. taken is a separate state object of the same block, so the check at
		// +X tells it apart from anything the bat places.
		BlockState light = MiniPetsModBlocks.LIGHT_BLOCK.get().m_49966_(), taken = new BlockState(MiniPetsModBlocks.LIGHT_BLOCK.get());
		// Own block, above, below, +X, -X, +Z, -Z; +X is taken and must be kept.
		List<BlockPos> spots = List.of(new BlockPos(2, 64, 0), new BlockPos(2, 65, 0), new BlockPos(2, 63, 0), new BlockPos(3, 64, 0), new BlockPos(1, 64, 0), new BlockPos(2, 64, 1), new BlockPos(2, 64, -1));
		level.m_7731_(spots.get(3), taken, 3);
		tick(10);
		assertSame(Blocks.f_50016_, level.m_8055_(spots.get(0)).m_60734_());
		for (int i = 0; i < 7; i++) {
			if (i == 3)
				continue;
			// The first light needs one tick past the ten, and each next spot ten more. Skipping i
			// = 3 shows the taken spot costs no ten-tick step, so -X fills ten ticks after below,
			// and -Z after 10 + 1 + 5 × 10 = 61 ticks.
			tick(i == 0 ? 1 : 10);
			for (int j = 0; j < 7; j++)
				assertSame(j == 3 ? taken : j <= i ? light : Blocks.f_50016_.m_49966_(), level.m_8055_(spots.get(j)), i + "/" + j);
		}
		// The second bat's light is off.
		assertSame(Blocks.f_50016_, level.m_8055_(new BlockPos(20, 64, 0)).m_60734_());
		assertEquals(15, light.getLightEmission());
		assertFalse(light.hasCollision());
		assertEquals(RenderShape.INVISIBLE, light.getRenderShape());
		// No outline either, so it catches none of the player's clicks, and it may be built over.
		assertTrue(light.getShape().isEmpty());
		assertTrue(light.canBeReplaced());
	}

	@Test
	void aBatEatsOneAppleEveryFourHundredTicksAndGivesItsOwnerNightVision() {
		Entity bat = hatch(steve, MiniPetsModItems.MINI_BAT_EGG, new BlockPos(2, 63, 0));
		IItemHandlerModifiable slot = (IItemHandlerModifiable) bat.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null);
		slot.setStackInSlot(0, new ItemStack(MiniPetsModItems.LIGHT_BLOCK.get(), 2));
		tick(401);
		assertEquals(2, slot.getStackInSlot(0).m_41613_());
		assertNull(steve.getEffect(MobEffects.f_19611_));
		slot.setStackInSlot(0, new ItemStack(Items.f_42410_, 2));
		// The counter restarted on the 401st tick.
		tick(399);
		assertEquals(2, slot.getStackInSlot(0).m_41613_());
		assertNull(steve.getEffect(MobEffects.f_19611_));
		tick(1);
		assertEquals(1, slot.getStackInSlot(0).m_41613_());
		MobEffectInstance vision = steve.getEffect(MobEffects.f_19611_);
		assertEquals(List.of(600, 1), List.of(vision.duration, vision.amplifier));
	}

	/**
	 * Puts Steve at (x, 64, z) and ticks twice: the first tick ends by recording the new spot, the
	 * second lets the pets react to it.
	 */
	private void walk(double x, double z) {
		steve.m_6034_(x, 64, z);
		tick(2);
	}

	private void order(String order) {
		bat.m_20088_().m_135381_(MiniBatEntity.DATA_order, order);
		moo.m_20088_().m_135381_(MiniMooEntity.DATA_order, order);
	}

	/**
	 * Null means no path; otherwise the target must equal the given point exactly.
	 */
	private void targets(Vec3 target) {
		assertEquals(target, bat.m_21573_().getTarget());
		assertEquals(target, moo.m_21573_().getTarget());
	}
}
