// Stand-in for the host's VoxelShape: a block's outline, whole or empty.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
	private final boolean empty;

	VoxelShape(boolean empty) { this.empty = empty; }

	public boolean isEmpty() { return empty; }
}
