// Stand-in for the host's Screen: holds its widgets, which init builds anew.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component f_96539_;
	protected Minecraft f_96541_;
	protected Font f_96547_;
	public int f_96543_, f_96544_;
	public final List<AbstractWidget> widgets = new ArrayList<>();
	private final List<AbstractWidget> renderables = new ArrayList<>();

	protected Screen(Component title) { f_96539_ = title; }

	public final void m_6575_(Minecraft minecraft, int width, int height) {
		f_96541_ = minecraft;
		f_96547_ = minecraft.f_91062_;
		f_96543_ = width;
		f_96544_ = height;
		widgets.clear();
		renderables.clear();
		m_7856_();
	}

	protected void m_7856_() {}

	public void m_6574_(Minecraft minecraft, int width, int height) { m_6575_(minecraft, width, height); }

	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) { for (AbstractWidget widget : renderables) widget.m_88315_(guiGraphics, mouseX, mouseY, partialTick); }

	/**
	 * Draws nothing in this stub, unlike Minecraft's Screen, which fills the background.
	 */
	public void m_280273_(GuiGraphics guiGraphics) {}

	/**
	 * Always false in this stub, unlike Minecraft's Screen, which handles Escape and focus keys.
	 */
	public boolean m_7933_(int key, int scanCode, int modifiers) { return false; }

	protected <T extends AbstractWidget> T m_7787_(T widget) { widgets.add(widget); return widget; }

	protected <T extends AbstractWidget> T m_142416_(T widget) { renderables.add(widget); return m_7787_(widget); }
}
