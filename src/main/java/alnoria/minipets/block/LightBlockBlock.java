/*
 * A light source that cannot be seen or touched; all of its behaviour comes from the properties
 * and the two overrides below.
 */
package alnoria.minipets.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The bat's light: gives light level 15, has no collision and is not drawn. It has no outline
 * either, so it hides neither the bat nor the blocks beside it, and a block placed there replaces
 * it.
 */
public class LightBlockBlock extends Block {
	public LightBlockBlock() {
		// The light function ignores the state and returns 15 for every state.
		super(BlockBehaviour.Properties.m_284310_().m_60910_().m_60953_(s -> 15).m_280170_());
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		// With INVISIBLE, nothing is drawn for any state.
		return RenderShape.INVISIBLE;
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// The empty shape is returned for every state, position and context.
		return Shapes.m_83040_();
	}
}
