/*
 * Reacts whenever any entity starts to travel to another dimension. When a player travels, it
 * searches a 20-block cube for MiniMoo and MiniBat pets whose stored owner matches the player's
 * playerUUID. For each such pet it records the pet's UUID and type in the player's variables, then
 * calls DespawnPetProcedure. When a pet itself tries to travel, the event is cancelled. The public
 * execute overload passes a null event, so through it nothing can be cancelled.
 */
package alnoria.minipets.procedures;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import alnoria.minipets.entity.MiniBatEntity;
import alnoria.minipets.entity.MiniMooEntity;
import alnoria.minipets.network.MiniPetsModVariables;

@Mod.EventBusSubscriber
public class SwitchDimensionProcedure {
	@SubscribeEvent
	public static void onEntityTravelToDimension(EntityTravelToDimensionEvent event) {
		// The traveling entity's current level and position are passed on, read when the event
		// fires.
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Players and pets are told apart by their registry key strings, not by their classes.
		if ((ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString()).equals("minecraft:player")) {
			{
				final Vec3 _center = new Vec3(x, y, z);
				// Inflating the point by 10 gives a 20-block cube, larger than the 15-block cube
				// that the GUI procedures search.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(10), e -> true).stream()
						.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				// This loop has no break, so every owned pet in range is handled in turn. Each pet
				// overwrites the stored UUID and type before its own despawn call.
				for (Entity entityiterator : _entfound) {
					if ((ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString()).equals("mini_pets:mini_moo")) {
						// The pet's stored player string is compared with the capability's
						// playerUUID. If the player has no capability, a fresh PlayerVariables is
						// used for the comparison.
						if ((entityiterator instanceof MiniMooEntity _datEntS ? _datEntS.m_20088_().m_135370_(MiniMooEntity.DATA_player) : "")
								.equals(entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new MiniPetsModVariables.PlayerVariables()).playerUUID)) {
							{
								// The UUID and type are set before DespawnPetProcedure runs, so
								// that call sees this pet's values in the player's variables.
								String _setval = entityiterator.m_20149_();
								entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.lastOpenedGUI_UUID = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							{
								String _setval = "minimoo";
								entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.lastOpenedGUI_Type = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							DespawnPetProcedure.execute(world, x, y, z, entity);
						}
					} else if ((ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString()).equals("mini_pets:mini_bat")) {
						if ((entityiterator instanceof MiniBatEntity _datEntS ? _datEntS.m_20088_().m_135370_(MiniBatEntity.DATA_player) : "")
								.equals(entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new MiniPetsModVariables.PlayerVariables()).playerUUID)) {
							{
								String _setval = entityiterator.m_20149_();
								entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.lastOpenedGUI_UUID = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							{
								String _setval = "minibat";
								entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.lastOpenedGUI_Type = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							DespawnPetProcedure.execute(world, x, y, z, entity);
						}
					}
				}
			}
		} else if ((ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString()).equals("mini_pets:mini_moo")
				|| (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString()).equals("mini_pets:mini_bat")) {
			// A pet's own dimension change is stopped here. When the event is null, which is the
			// case through the public overload, neither branch acts.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		}
	}
}
