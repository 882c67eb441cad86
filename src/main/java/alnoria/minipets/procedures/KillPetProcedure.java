/*
 * Discards the pet the player last opened a GUI for, but only when lastOpenedGUI_Type is "minimoo"
 * or "minibat"; any other type leaves everything unchanged. It lists every entity in a box around
 * (x, y, z). For each one whose m_20149_ string equals the stored lastOpenedGUI_UUID, it discards
 * that entity, clears both stored GUI fields with a sync, and calls m_6915_ on the player. Both
 * branches run the same steps.
 */
package alnoria.minipets.procedures;

import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import alnoria.minipets.network.MiniPetsModVariables;

public class KillPetProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// orElse supplies a new PlayerVariables when the capability is absent, so the type check
		// reads that object's field rather than failing.
		if ((entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).lastOpenedGUI_Type.equals("minimoo")) {
			{
				Vec3 _center = new Vec3(x, y, z);
				// Growing the zero-size box at _center by 16 / 2d = 8 on every side gives a
				// 16-block cube. Every Entity instance passes the filter, and the list is sorted
				// ascending by m_20238_(_center).
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(16 / 2d), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					// The stored UUID is re-read on every iteration, and a match clears it below,
					// so entities after a match are compared against the empty string.
					if (entityiterator.m_20149_().equals((entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).lastOpenedGUI_UUID)) {
						// Discarding happens only when m_5776_ on the entity's level is false; the
						// capability fields are cleared either way.
						if (!entityiterator.m_9236_().m_5776_())
							entityiterator.m_146870_();
						{
							String _setval = "";
							entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.lastOpenedGUI_UUID = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							String _setval = "";
							entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.lastOpenedGUI_Type = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						if (entity instanceof Player _player)
							_player.m_6915_();
					}
				}
			}
		} else if ((entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).lastOpenedGUI_Type.equals("minibat")) {
			{
				Vec3 _center = new Vec3(x, y, z);
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(16 / 2d), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if (entityiterator.m_20149_().equals((entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MiniPetsModVariables.PlayerVariables())).lastOpenedGUI_UUID)) {
						if (!entityiterator.m_9236_().m_5776_())
							entityiterator.m_146870_();
						{
							String _setval = "";
							entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.lastOpenedGUI_UUID = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							String _setval = "";
							entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.lastOpenedGUI_Type = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						if (entity instanceof Player _player)
							_player.m_6915_();
					}
				}
			}
		}
	}
}
