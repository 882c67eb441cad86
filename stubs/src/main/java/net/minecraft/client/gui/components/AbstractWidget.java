// Stand-in for the host's AbstractWidget: position, message and focus.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	public final int x, y, width, height;
	public final Component message;
	private boolean focused;

	protected AbstractWidget(int x, int y, int width, int height, Component message) { this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; }

	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {}

	public boolean m_93696_() { return focused; }

	public void m_93692_(boolean focused) { this.focused = focused; }

	public boolean m_7933_(int key, int scanCode, int modifiers) { return false; }
}
