// Stand-in for the host's Blocks: air.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
	/**
	 * Air is not replaceable here, unlike the game's.
	 */
	public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_()) {
		@Override
		public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; }
	};
}
