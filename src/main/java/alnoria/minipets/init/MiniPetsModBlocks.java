/*
 * Holds the deferred block register for the "mini_pets" namespace and its single block entry.
 */
package alnoria.minipets.init;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import alnoria.minipets.block.LightBlockBlock;

public class MiniPetsModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "mini_pets");
	/**
	 * The supplier builds a new LightBlockBlock only when the register's event runs, not when this
	 * class loads.
	 */
	public static final RegistryObject<Block> LIGHT_BLOCK = REGISTRY.register("light_block", () -> new LightBlockBlock());
}
