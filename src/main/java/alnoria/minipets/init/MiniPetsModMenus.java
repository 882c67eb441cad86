/*
 * Registers the two menu types used by the moo and bat GUIs.
 */
package alnoria.minipets.init;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import alnoria.minipets.world.inventory.BatGUIMenu;
import alnoria.minipets.world.inventory.MooGUIMenu;

public class MiniPetsModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "mini_pets");
	/**
	 * IForgeMenuType.create wraps a factory that also receives the server's extra buffer. Each
	 * menu class therefore needs a constructor taking the window id, the player inventory and that
	 * buffer.
	 */
	public static final RegistryObject<MenuType<MooGUIMenu>> MOO_GUI = REGISTRY.register("moo_gui", () -> IForgeMenuType.create(MooGUIMenu::new));
	public static final RegistryObject<MenuType<BatGUIMenu>> BAT_GUI = REGISTRY.register("bat_gui", () -> IForgeMenuType.create(BatGUIMenu::new));
}
