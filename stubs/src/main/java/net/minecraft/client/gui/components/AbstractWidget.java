// Stand-in for the host's AbstractWidget: its message and focus; it is not drawn.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	public final Component message;
	private boolean focused;

	protected AbstractWidget(Component message) { this.message = message; }

	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {}

	public boolean m_93696_() { return focused; }

	public void m_93692_(boolean focused) { this.focused = focused; }

	public boolean m_7933_(int key, int scanCode, int modifiers) { return false; }
}
