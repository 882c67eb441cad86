// Stand-in for the host's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
	public final Properties properties;

	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }

	public static class Properties {
		public boolean hasCollision = true;
		public boolean replaceable;
		public ToIntFunction<BlockState> lightEmission = state -> 0;

		public static Properties m_284310_() { return new Properties(); }

		/**
		 * The game's version also makes the block not occlude; this one only drops collision.
		 */
		public Properties m_60910_() { hasCollision = false; return this; }

		public Properties m_280170_() { replaceable = true; return this; }

		public Properties m_60953_(ToIntFunction<BlockState> lightEmission) { this.lightEmission = lightEmission; return this; }
	}
}
