/*
 * Registers the mod's items: eight egg items built by their own classes and one BlockItem for the
 * light block. The block helper takes the item name from the block's RegistryObject id.
 */
package alnoria.minipets.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import alnoria.minipets.item.MiniBatEggBlueItem;
import alnoria.minipets.item.MiniBatEggItem;
import alnoria.minipets.item.MiniBatEggRedItem;
import alnoria.minipets.item.MiniBatEggYellowItem;
import alnoria.minipets.item.MiniMooEggBlueItem;
import alnoria.minipets.item.MiniMooEggItem;
import alnoria.minipets.item.MiniMooEggPurpleItem;
import alnoria.minipets.item.MiniMooEggRedItem;

public class MiniPetsModItems {

	/**
	 * Each entry's supplier runs once, when the item registry event fires.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "mini_pets");
	public static final RegistryObject<Item> MINI_MOO_EGG_RED = REGISTRY.register("mini_moo_egg_red", () -> new MiniMooEggRedItem());
	public static final RegistryObject<Item> MINI_MOO_EGG = REGISTRY.register("mini_moo_egg", () -> new MiniMooEggItem());
	public static final RegistryObject<Item> MINI_MOO_EGG_BLUE = REGISTRY.register("mini_moo_egg_blue", () -> new MiniMooEggBlueItem());
	public static final RegistryObject<Item> MINI_MOO_EGG_PURPLE = REGISTRY.register("mini_moo_egg_purple", () -> new MiniMooEggPurpleItem());
	public static final RegistryObject<Item> MINI_BAT_EGG = REGISTRY.register("mini_bat_egg", () -> new MiniBatEggItem());
	/**
	 * Referencing MiniPetsModBlocks.LIGHT_BLOCK here triggers that class's static initialization
	 * first, so the field passed in is not null.
	 */
	public static final RegistryObject<Item> LIGHT_BLOCK = block(MiniPetsModBlocks.LIGHT_BLOCK);
	public static final RegistryObject<Item> MINI_BAT_EGG_BLUE = REGISTRY.register("mini_bat_egg_blue", () -> new MiniBatEggBlueItem());
	public static final RegistryObject<Item> MINI_BAT_EGG_RED = REGISTRY.register("mini_bat_egg_red", () -> new MiniBatEggRedItem());
	public static final RegistryObject<Item> MINI_BAT_EGG_YELLOW = REGISTRY.register("mini_bat_egg_yellow", () -> new MiniBatEggYellowItem());

	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		// getId() is known as soon as the block was added to its register. block.get() stays
		// inside the supplier because the block only exists after block registration, which Forge
		// runs before items.
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}

}
