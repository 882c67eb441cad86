/*
 * Checks that loading the mod registers what the game asks for, as recorded in Host's tables. It
 * also checks that the eggs appear, in the EGGS order, in the mod's creative tab and in one
 * vanilla tab.
 */
package alnoria.minipets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.Host;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import alnoria.minipets.block.LightBlockBlock;
import alnoria.minipets.client.model.Modelbat;
import alnoria.minipets.client.renderer.MiniBatRenderer;
import alnoria.minipets.client.renderer.MiniMooRenderer;
import alnoria.minipets.init.MiniPetsModBlocks;
import alnoria.minipets.init.MiniPetsModEntities;
import alnoria.minipets.init.MiniPetsModItems;
import alnoria.minipets.init.MiniPetsModMenus;
import alnoria.minipets.init.MiniPetsModTabs;

class LoadingTest extends Play {
	/**
	 * Display names in the order both tabs must list them: four moo colours, then four bat
	 * colours.
	 */
	private static final List<String> EGGS = List.of("Mini Moo Egg", "Red Mini Moo Egg", "Blue Mini Moo Egg", "Purple Mini Moo Egg", "Mini Bat Egg", "Blue Mini Bat Egg", "Red Mini Bat Egg", "Yellow Mini Bat Egg");

	@Test
	void theModRegistersEverythingTheGameAsksFor() {
		assertInstanceOf(LightBlockBlock.class, ForgeRegistries.BLOCKS.getValue(MiniPetsModBlocks.LIGHT_BLOCK.getId()));
		// Nine items in the mini_pets namespace: the eight eggs plus the light block's item.
		assertEquals(9, ForgeRegistries.ITEMS.entries().keySet().stream().filter(key -> key.m_135827_().equals("mini_pets")).count());
		assertEquals(MiniPetsModItems.LIGHT_BLOCK.getId(), ForgeRegistries.ITEMS.getKey(MiniPetsModItems.LIGHT_BLOCK.get()));
		assertTrue(Host.ATTRIBUTES.containsKey(MiniPetsModEntities.MINI_MOO.get()) && Host.ATTRIBUTES.containsKey(MiniPetsModEntities.MINI_BAT.get()));
		assertInstanceOf(MiniMooRenderer.class, Host.RENDERERS.get(MiniPetsModEntities.MINI_MOO.get()));
		assertInstanceOf(MiniBatRenderer.class, Host.RENDERERS.get(MiniPetsModEntities.MINI_BAT.get()));
		assertTrue(Host.LAYERS.containsKey(Modelbat.LAYER_LOCATION));
		// Both menu types must have a screen factory in MenuScreens for their screens to open.
		assertTrue(MenuScreens.SCREENS.containsKey(MiniPetsModMenus.MOO_GUI.get()) && MenuScreens.SCREENS.containsKey(MiniPetsModMenus.BAT_GUI.get()));
	}

	@Test
	void theEggsAreListedInTheModTabAndTheSpawnEggTabOnly() {
		CreativeModeTab tab = MiniPetsModTabs.MINI_PETS_TAB.get();
		assertEquals("Mini Pets", tab.title.getString());
		// The mod tab's icon is the plain moo egg.
		assertEquals(MiniPetsModItems.MINI_MOO_EGG.get(), tab.icon().m_41720_());
		assertEquals(EGGS, names(Host.TABS.get(new ResourceKey<>(MiniPetsModTabs.MINI_PETS_TAB.getId()))));
		// The same eight names in the same order must appear under CreativeModeTabs.f_256731_,
		// while the tab at f_256788_ must list nothing.
		assertEquals(EGGS, names(Host.TABS.get(CreativeModeTabs.f_256731_)));
		assertEquals(List.of(), names(Host.TABS.get(CreativeModeTabs.f_256788_)));
		// Registries.f_279569_ must hold exactly one entry.
		assertEquals(1, Registries.f_279569_.entries().size());
	}

	/**
	 * Maps stacks to their display names so the lists compare directly against EGGS.
	 */
	private static List<String> names(List<ItemStack> items) {
		return items.stream().map(stack -> stack.m_41611_().getString()).toList();
	}
}
