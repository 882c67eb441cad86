/*
 * Runs on each update of a mini bat. It first finds the bat's owner nearby, then places light
 * blocks around the bat on a timer and periodically uses one item from the bat's inventory to
 * apply an effect to the owner. Finally it moves or halts the bat by its distance to the owner's
 * saved coordinates. Three counters in the bat's synced data drive the timers. Each is checked and
 * reset near the top and raised by one at the very end.
 */
package alnoria.minipets.procedures;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandlerModifiable;

import alnoria.minipets.entity.MiniBatEntity;
import alnoria.minipets.init.MiniPetsModBlocks;
import alnoria.minipets.network.MiniPetsModVariables;

public class MiniBatOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double Zs = 0;
		double Ys = 0;
		double Xs = 0;
		double Distance = 0;
		Entity player = null;
		{
			Vec3 _center = new Vec3(x, y, z);
			// Collects every entity in a box reaching 10 blocks out from the given position,
			// nearest first, so the loop below stops at the closest match.
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(10), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				// The owner is the entity whose string UUID equals the bat's DATA_player value. If
				// none is inside the box, player stays null, so the effect and the whole movement
				// block are skipped.
				if (entityiterator.m_20149_().equals(entity instanceof MiniBatEntity _datEntL ? _datEntL.m_20088_().m_135370_(MiniBatEntity.DATA_player) : "")) {
					player = entityiterator;
					break;
				}
			}
		}
		// Light timer: the end of the method adds one after this reset, so the values seen at this
		// check run 10, 1, 2 … 9, 10. That makes the placement happen once every 10 calls.
		if ((entity instanceof MiniBatEntity _datEntI ? _datEntI.m_20088_().m_135370_(MiniBatEntity.DATA_tickElapsed3) : 0) >= 10) {
			if (entity instanceof MiniBatEntity _datEntSetI)
				_datEntSetI.m_20088_().m_135381_(MiniBatEntity.DATA_tickElapsed3, 0);
			if (entity instanceof MiniBatEntity _datEntL && _datEntL.m_20088_().m_135370_(MiniBatEntity.DATA_light)) {
				// Tries the bat's own block, then above, below, +x, -x, +z and -z, and fills only
				// the first one that is the Blocks.f_50016_ block. If all seven differ, nothing is
				// placed this round.
				if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == Blocks.f_50016_) {
					world.m_7731_(BlockPos.m_274561_(x, y, z), MiniPetsModBlocks.LIGHT_BLOCK.get().m_49966_(), 3);
				} else if (world.m_8055_(BlockPos.m_274561_(x, (y + 1), z)).m_60734_() == Blocks.f_50016_) {
					world.m_7731_(BlockPos.m_274561_(x, (y + 1), z), MiniPetsModBlocks.LIGHT_BLOCK.get().m_49966_(), 3);
				} else if (world.m_8055_(BlockPos.m_274561_(x, (y - 1), z)).m_60734_() == Blocks.f_50016_) {
					world.m_7731_(BlockPos.m_274561_(x, (y - 1), z), MiniPetsModBlocks.LIGHT_BLOCK.get().m_49966_(), 3);
				} else if (world.m_8055_(BlockPos.m_274561_((x + 1), y, z)).m_60734_() == Blocks.f_50016_) {
					world.m_7731_(BlockPos.m_274561_((x + 1), y, z), MiniPetsModBlocks.LIGHT_BLOCK.get().m_49966_(), 3);
				} else if (world.m_8055_(BlockPos.m_274561_((x - 1), y, z)).m_60734_() == Blocks.f_50016_) {
					world.m_7731_(BlockPos.m_274561_((x - 1), y, z), MiniPetsModBlocks.LIGHT_BLOCK.get().m_49966_(), 3);
				} else if (world.m_8055_(BlockPos.m_274561_(x, y, (z + 1))).m_60734_() == Blocks.f_50016_) {
					world.m_7731_(BlockPos.m_274561_(x, y, (z + 1)), MiniPetsModBlocks.LIGHT_BLOCK.get().m_49966_(), 3);
				} else if (world.m_8055_(BlockPos.m_274561_(x, y, (z - 1))).m_60734_() == Blocks.f_50016_) {
					world.m_7731_(BlockPos.m_274561_(x, y, (z - 1)), MiniPetsModBlocks.LIGHT_BLOCK.get().m_49966_(), 3);
				}
			}
		}
		if ((entity instanceof MiniBatEntity _datEntI ? _datEntI.m_20088_().m_135370_(MiniBatEntity.DATA_tickElapsed2) : 0) >= 400) {
			if (entity instanceof MiniBatEntity _datEntSetI)
				_datEntSetI.m_20088_().m_135381_(MiniBatEntity.DATA_tickElapsed2, 0);
			// Item timer, every 400 calls by the same counting: slot 0 must hold at least one
			// Items.f_42410_. Only copies of the stack are read, so the inventory is unchanged
			// until the replacement below.
			if (entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).map(capability -> capability.getStackInSlot(0).m_41777_()).orElse(ItemStack.f_41583_).m_41720_() == Items.f_42410_ && entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).map(capability -> capability.getStackInSlot(0).m_41777_()).orElse(ItemStack.f_41583_).m_41613_() >= 1) {
				{
					int _slotid = 0;
					ItemStack _setstack = new ItemStack(Items.f_42410_).m_41777_();
					// The replacement is the same item with one fewer, so 5 becomes 4 and 1
					// becomes 0. It is written only if the handler allows setting slots, and the
					// item is used up even when no owner was found.
					_setstack.m_41764_(entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).map(capability -> capability.getStackInSlot(0).m_41777_()).orElse(ItemStack.f_41583_).m_41613_() - 1);
					entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable _ihmReplaceItem)
							_ihmReplaceItem.setStackInSlot(_slotid, _setstack);
					});
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123750_, x, y, z, 3, 0.4, 0.2, 0.4, 0.1);
				// The effect lasts 600 ticks at amplifier 1 and is applied only server-side to a
				// living owner.
				if (player instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 600, 1, false, false));
			}
		}
		// This counter is only reset here, every 100 calls; this method uses it for nothing else.
		if ((entity instanceof MiniBatEntity _datEntI ? _datEntI.m_20088_().m_135370_(MiniBatEntity.DATA_tickElapsed) : 0) >= 100) {
			if (entity instanceof MiniBatEntity _datEntSetI)
				_datEntSetI.m_20088_().m_135381_(MiniBatEntity.DATA_tickElapsed, 0);
		}
		if (player != null) {
			// Distance is measured to the coordinates saved in the owner's variables capability,
			// not to the owner's live position. For example, a bat at (0, 64, 0) and a saved spot
			// of (6, 64, 8) give sqrt(36 + 0 + 64) = 10.
			Xs = Math.pow((x - (player.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).playerX), 2);
			Ys = Math.pow((y - (player.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).playerY), 2);
			Zs = Math.pow((z - (player.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).playerZ), 2);
			Distance = Xs + Ys + Zs;
			Distance = Math.sqrt(Distance);
			// At 10 or more the bat jumps to 2 blocks on the negative x side of the saved spot,
			// whatever its order. In the example above it lands at (4, 64, 8).
			if (Distance >= 10) {
				{
					Entity _ent = entity;
					_ent.m_6021_((player.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).playerX - 2,
							(player.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).playerY,
							(player.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).playerZ);
					if (_ent instanceof ServerPlayer _serverPlayer)
						_serverPlayer.f_8906_.m_9774_((player.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).playerX - 2,
								(player.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).playerY,
								(player.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).playerZ, _ent.m_146908_(), _ent.m_146909_());
				}
			} else if (Distance >= 5) {
				// Between 5 and 10, a "follow" order paths toward the saved spot at speed 1, and
				// any other order halts navigation.
				if ((entity instanceof MiniBatEntity _datEntS ? _datEntS.m_20088_().m_135370_(MiniBatEntity.DATA_order) : "").equals("follow")) {
					if (entity instanceof Mob _entity)
						_entity.m_21573_().m_26519_((player.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).playerX,
								(player.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).playerY,
								(player.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).playerZ, 1);
				} else {
					if (entity instanceof Mob _entity)
						_entity.m_21573_().m_26573_();
				}
			} else {
				// Under 5, only a "stay" order halts navigation; otherwise the current path
				// continues.
				if ((entity instanceof MiniBatEntity _datEntS ? _datEntS.m_20088_().m_135370_(MiniBatEntity.DATA_order) : "").equals("stay")) {
					if (entity instanceof Mob _entity)
						_entity.m_21573_().m_26573_();
				}
			}
		}
		// All three counters advance on every call, even when no owner was found.
		if (entity instanceof MiniBatEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(MiniBatEntity.DATA_tickElapsed, (entity instanceof MiniBatEntity _datEntI ? _datEntI.m_20088_().m_135370_(MiniBatEntity.DATA_tickElapsed) : 0) + 1);
		if (entity instanceof MiniBatEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(MiniBatEntity.DATA_tickElapsed2, (entity instanceof MiniBatEntity _datEntI ? _datEntI.m_20088_().m_135370_(MiniBatEntity.DATA_tickElapsed2) : 0) + 1);
		if (entity instanceof MiniBatEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(MiniBatEntity.DATA_tickElapsed3, (entity instanceof MiniBatEntity _datEntI ? _datEntI.m_20088_().m_135370_(MiniBatEntity.DATA_tickElapsed3) : 0) + 1);
	}
}
