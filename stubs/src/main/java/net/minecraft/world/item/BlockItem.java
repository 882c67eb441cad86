// Stand-in for the host's BlockItem: an item named after its block.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) { super(properties); this.block = block; }

	@Override
	public String m_5524_() {
		ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
		return "block." + key.m_135827_() + "." + key.m_135815_();
	}
}
