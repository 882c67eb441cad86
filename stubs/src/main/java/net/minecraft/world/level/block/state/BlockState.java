// Stand-in for the host's BlockState: a block's state and what its properties give it.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
	private final Block block;

	public BlockState(Block block) { this.block = block; }

	public Block m_60734_() { return block; }

	public int getLightEmission() { return block.properties.lightEmission.applyAsInt(this); }

	public boolean hasCollision() { return block.properties.hasCollision; }

	public RenderShape getRenderShape() { return block.m_7514_(this); }

	/**
	 * Calls with null level, position and context, unlike the game, which has them.
	 */
	public VoxelShape getShape() { return block.m_5940_(this, null, null, null); }

	public boolean canBeReplaced() { return block.properties.replaceable; }
}
