// Stand-in for the host's PathNavigation: records where the mob is sent; there is no path finding.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	private Vec3 target;

	/**
	 * Always succeeds, unlike the game, which fails when no path is found.
	 */
	public boolean m_26519_(double x, double y, double z, double speed) { target = new Vec3(x, y, z); return true; }

	public void m_26573_() { target = null; }

	@Nullable
	public Vec3 getTarget() { return target; }
}
