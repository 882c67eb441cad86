/*
 * Turns the pet of the menu the player last opened back into its egg item. The player's
 * lastOpenedGUI_Type selects a moo branch or a bat branch. Each branch searches a box widened by
 * 10 for the entity whose m_20149_ string equals lastOpenedGUI_UUID and converts the first match
 * in m_20238_ order. The egg variant follows the pet's DATA_color, and the stack's tag records the
 * egg's default name and the pet's name. One copy goes to the player, the pet is removed, the
 * three lastOpenedGUI variables are cleared and m_6915_ is called on the player. When the type
 * matches neither branch or no pet is found, nothing changes.
 */
package alnoria.minipets.procedures;

import java.util.Comparator;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.ItemHandlerHelper;

import alnoria.minipets.entity.MiniBatEntity;
import alnoria.minipets.entity.MiniMooEntity;
import alnoria.minipets.init.MiniPetsModItems;
import alnoria.minipets.network.MiniPetsModVariables;

public class DespawnPetProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// _stack keeps ItemStack.f_41583_ unless DATA_color equals one of the four colour names
		// the active branch checks.
		ItemStack _stack = ItemStack.f_41583_;
		// The two branches differ only in entity class, egg items and colour names: moo accepts
		// basic, red, blue and purple, while bat accepts basic, blue, red and yellow.
		if ((entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MiniPetsModVariables.PlayerVariables())).lastOpenedGUI_Type.equals("minimoo")) {
			{
				final Vec3 _center = new Vec3(x, y, z);
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(10), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
						.toList();
				for (Entity entityiterator : _entfound) {
					if (entityiterator.m_20149_()
							.equals((entity
									.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY,
											null)
									.orElse(new MiniPetsModVariables.PlayerVariables())).lastOpenedGUI_UUID)) {
						// A matched entity that is not a MiniMooEntity reads as an empty colour
						// and an empty name.
						if ((entityiterator instanceof MiniMooEntity _datEntL ? _datEntL.m_20088_().m_135370_(MiniMooEntity.DATA_color) : "").equals("basic")) {
							_stack = new ItemStack(MiniPetsModItems.MINI_MOO_EGG.get());
							// original_name comes from a fresh egg stack's m_41611_ string, so it
							// holds the egg's default name and not the custom name set on _stack
							// below.
							_stack.m_41784_().m_128359_("original_name", new ItemStack(MiniPetsModItems.MINI_MOO_EGG.get()).m_41611_().getString());
						} else if ((entityiterator instanceof MiniMooEntity _datEntL ? _datEntL.m_20088_().m_135370_(MiniMooEntity.DATA_color) : "").equals("red")) {
							_stack = new ItemStack(MiniPetsModItems.MINI_MOO_EGG_RED.get());
							_stack.m_41784_().m_128359_("original_name", new ItemStack(MiniPetsModItems.MINI_MOO_EGG_RED.get()).m_41611_().getString());
						} else if ((entityiterator instanceof MiniMooEntity _datEntL ? _datEntL.m_20088_().m_135370_(MiniMooEntity.DATA_color) : "").equals("blue")) {
							_stack = new ItemStack(MiniPetsModItems.MINI_MOO_EGG_BLUE.get());
							_stack.m_41784_().m_128359_("original_name", new ItemStack(MiniPetsModItems.MINI_MOO_EGG_BLUE.get()).m_41611_().getString());
						} else if ((entityiterator instanceof MiniMooEntity _datEntL ? _datEntL.m_20088_().m_135370_(MiniMooEntity.DATA_color) : "").equals("purple")) {
							_stack = new ItemStack(MiniPetsModItems.MINI_MOO_EGG_PURPLE.get());
							_stack.m_41784_().m_128359_("original_name", new ItemStack(MiniPetsModItems.MINI_MOO_EGG_PURPLE.get()).m_41611_().getString());
						}
						_stack.m_41784_().m_128359_("minipet_name", (entityiterator instanceof MiniMooEntity _datEntL ? _datEntL.m_20088_().m_135370_(MiniMooEntity.DATA_name) : ""));
						// The custom name joins both tag strings, so original_name "Egg" and
						// minipet_name "Pip" give "Egg (Pip)", and an unnamed pet gives "Egg ()".
						_stack.m_41714_(Component.m_237113_((_stack.m_41784_().m_128461_("original_name") + " (" + _stack.m_41784_().m_128461_("minipet_name") + ")")));
						if (entity instanceof Player _player) {
							// The player receives a one-item copy;
							// ItemHandlerHelper.giveItemToPlayer puts it into the inventory and
							// drops what does not fit.
							ItemStack _setstack = _stack.m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
						// The pet is removed only when m_5776_ of its level is false, but the item
						// is handed out either way.
						if (!entityiterator.m_9236_().m_5776_())
							entityiterator.m_146870_();
						{
							// The UUID, type and init variables are each cleared and synced on
							// their own; all three are emptied before m_6915_ runs.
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
						{
							boolean _setval = false;
							entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.lastOpenedGUI_init = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						// m_6915_ runs after the reset, so if it leads to the bat close procedure,
						// that procedure sees an empty lastOpenedGUI_UUID, matches no pet and
						// copies no item.
						if (entity instanceof Player _player)
							_player.m_6915_();
						break;
					}
				}
			}
		} else if ((entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MiniPetsModVariables.PlayerVariables())).lastOpenedGUI_Type.equals("minibat")) {
			{
				final Vec3 _center = new Vec3(x, y, z);
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(10), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
						.toList();
				for (Entity entityiterator : _entfound) {
					if (entityiterator.m_20149_()
							.equals((entity
									.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY,
											null)
									.orElse(new MiniPetsModVariables.PlayerVariables())).lastOpenedGUI_UUID)) {
						if ((entityiterator instanceof MiniBatEntity _datEntL ? _datEntL.m_20088_().m_135370_(MiniBatEntity.DATA_color) : "").equals("basic")) {
							_stack = new ItemStack(MiniPetsModItems.MINI_BAT_EGG.get());
							_stack.m_41784_().m_128359_("original_name", new ItemStack(MiniPetsModItems.MINI_BAT_EGG.get()).m_41611_().getString());
						} else if ((entityiterator instanceof MiniBatEntity _datEntL ? _datEntL.m_20088_().m_135370_(MiniBatEntity.DATA_color) : "").equals("blue")) {
							_stack = new ItemStack(MiniPetsModItems.MINI_BAT_EGG_BLUE.get());
							_stack.m_41784_().m_128359_("original_name", new ItemStack(MiniPetsModItems.MINI_BAT_EGG_BLUE.get()).m_41611_().getString());
						} else if ((entityiterator instanceof MiniBatEntity _datEntL ? _datEntL.m_20088_().m_135370_(MiniBatEntity.DATA_color) : "").equals("red")) {
							_stack = new ItemStack(MiniPetsModItems.MINI_BAT_EGG_RED.get());
							_stack.m_41784_().m_128359_("original_name", new ItemStack(MiniPetsModItems.MINI_BAT_EGG_RED.get()).m_41611_().getString());
						} else if ((entityiterator instanceof MiniBatEntity _datEntL ? _datEntL.m_20088_().m_135370_(MiniBatEntity.DATA_color) : "").equals("yellow")) {
							_stack = new ItemStack(MiniPetsModItems.MINI_BAT_EGG_YELLOW.get());
							_stack.m_41784_().m_128359_("original_name", new ItemStack(MiniPetsModItems.MINI_BAT_EGG_YELLOW.get()).m_41611_().getString());
						}
						// minipet_name comes from MiniBatEntity.DATA_name, the same field the bat
						// menu's tick procedure fills from the name box.
						_stack.m_41784_().m_128359_("minipet_name", (entityiterator instanceof MiniBatEntity _datEntL ? _datEntL.m_20088_().m_135370_(MiniBatEntity.DATA_name) : ""));
						_stack.m_41714_(Component.m_237113_((_stack.m_41784_().m_128461_("original_name") + " (" + _stack.m_41784_().m_128461_("minipet_name") + ")")));
						if (entity instanceof Player _player) {
							ItemStack _setstack = _stack.m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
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
						{
							boolean _setval = false;
							entity.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.lastOpenedGUI_init = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						if (entity instanceof Player _player)
							_player.m_6915_();
						break;
					}
				}
			}
		}
	}
}
