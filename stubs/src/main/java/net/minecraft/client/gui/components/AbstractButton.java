// Stand-in for the host's AbstractButton: a widget that is pressed.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * No key handling: the game's AbstractButton presses on Enter or Space, this never does.
 */
public abstract class AbstractButton extends AbstractWidget {
	protected AbstractButton(Component message) { super(message); }

	public abstract void m_5691_();
}
