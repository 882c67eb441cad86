/*
 * Client screen for MooGUIMenu, built like the bat screen but without a checkbox. The constructor
 * takes world, position and player from the menu. m_7856_ creates the name field and four buttons,
 * stores each in guistate and registers it. Each render draws a preview of whatever
 * ReturnMooEntityProcedure returns, and each click sends a MooGUIButtonMessage while also running
 * its action locally.
 */
package alnoria.minipets.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import alnoria.minipets.MiniPetsMod;
import alnoria.minipets.network.MooGUIButtonMessage;
import alnoria.minipets.procedures.ReturnMooEntityProcedure;
import alnoria.minipets.world.inventory.MooGUIMenu;

public class MooGUIScreen extends AbstractContainerScreen<MooGUIMenu> {
	/**
	 * The map is shared statically with MooGUIMenu, so entries from one open screen replace those
	 * of the last on every rebuild.
	 */
	private final static HashMap<String, Object> guistate = MooGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	EditBox pet_name;
	Button button_follow;
	Button button_stay;
	Button button_kill;
	Button button_despawn;

	public MooGUIScreen(MooGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// This panel is 176 by 166, and moo_gui.png is drawn at exactly this size in m_7286_.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("mini_pets:textures/screens/moo_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		pet_name.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// The procedure is called again on every frame, and nothing is drawn unless it returns a
		// LivingEntity. The anchor is left+23, top+26, while the pitch uses top-23: a mouse 40
		// pixels above top-23 gives atan(1), about 0.785.
		if (ReturnMooEntityProcedure.execute(world, x, y, z, entity) instanceof LivingEntity _ent)
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ + 23, this.f_97736_ + 26, 30,
					0.0F + (float) Math.atan((this.f_97735_ + 23 - mouseX) / 40.0),
					(float) Math.atan((this.f_97736_ - 23 - mouseY) / 40.0), _ent);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Blending is on only around the background blit, and the white shader colour keeps the
		// texture from being tinted.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_,
				this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// The 256 branch comes first and returns true, so the focused name field never sees that
		// key.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// A focused field keeps every other key from super, including keys that super would
		// otherwise handle.
		if (pet_name.m_93696_())
			return pet_name.m_7933_(key, b, c);
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
		pet_name.m_94120_();
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		// Reading before super and writing after lets the name survive if the field is recreated
		// during that call.
		String pet_nameValue = pet_name.m_94155_();
		super.m_6574_(minecraft, width, height);
		pet_name.m_94144_(pet_nameValue);
	}

	// Labels such as the title are not drawn.
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Every widget is offset from f_97735_ and f_97736_, so the layout moves with the panel.
		pet_name = new EditBox(this.f_96547_, this.f_97735_ + 50, this.f_97736_ + 7, 118, 18,
				Component.m_237115_("gui.mini_pets.moo_gui.pet_name"));
		pet_name.m_94199_(32767);
		guistate.put("text:pet_name", pet_name);
		this.m_7787_(this.pet_name);
		button_follow = Button
				.m_253074_(Component.m_237115_("gui.mini_pets.moo_gui.button_follow"), e -> {
					MiniPetsMod.PACKET_HANDLER.sendToServer(new MooGUIButtonMessage(0, x, y, z));
					MooGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
				}).m_252987_(this.f_97735_ + 61, this.f_97736_ + 30, 56, 20).m_253136_();
		guistate.put("button:button_follow", button_follow);
		this.m_142416_(button_follow);
		button_stay = Button
				.m_253074_(Component.m_237115_("gui.mini_pets.moo_gui.button_stay"), e -> {
					MiniPetsMod.PACKET_HANDLER.sendToServer(new MooGUIButtonMessage(1, x, y, z));
					MooGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
				}).m_252987_(this.f_97735_ + 121, this.f_97736_ + 30, 46, 20).m_253136_();
		guistate.put("button:button_stay", button_stay);
		this.m_142416_(button_stay);
		button_kill = Button
				.m_253074_(Component.m_237115_("gui.mini_pets.moo_gui.button_kill"), e -> {
					MiniPetsMod.PACKET_HANDLER.sendToServer(new MooGUIButtonMessage(2, x, y, z));
					MooGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
				}).m_252987_(this.f_97735_ + 121, this.f_97736_ + 54, 46, 20).m_253136_();
		guistate.put("button:button_kill", button_kill);
		this.m_142416_(button_kill);
		button_despawn = Button
				.m_253074_(Component.m_237115_("gui.mini_pets.moo_gui.button_despawn"), e -> {
					MiniPetsMod.PACKET_HANDLER.sendToServer(new MooGUIButtonMessage(3, x, y, z));
					MooGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
				}).m_252987_(this.f_97735_ + 55, this.f_97736_ + 54, 61, 20).m_253136_();
		guistate.put("button:button_despawn", button_despawn);
		this.m_142416_(button_despawn);
	}
}
