// Stand-in for the host's InventoryScreen: records the entity it is asked to draw.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
	/**
	 * Only records the entity, where Minecraft actually draws it.
	 */
	public static void renderEntityInInventoryFollowsAngle(GuiGraphics guiGraphics, int x, int y, int scale, float angleX, float angleY, LivingEntity entity) { guiGraphics.drawn.add(entity); }
}
