// Stand-in for the host's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.RenderShape;

public abstract class BlockBehaviour {
	public final Properties properties;

	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

	public static class Properties {
		public boolean hasCollision = true;
		public ToIntFunction<BlockState> lightEmission = state -> 0;

		public static Properties m_284310_() { return new Properties(); }

		public Properties m_60910_() { hasCollision = false; return this; }

		public Properties m_60953_(ToIntFunction<BlockState> lightEmission) { this.lightEmission = lightEmission; return this; }
	}
}
