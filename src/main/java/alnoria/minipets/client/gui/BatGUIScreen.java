/*
 * Client screen for BatGUIMenu: it draws a background image, a pet name field, a live preview of
 * the bat found by ReturnBatEntityProcedure, four command buttons and a checkbox. The constructor
 * copies world, position and player from the menu. m_7856_ builds every widget and records each
 * one in the static guistate map it shares with BatGUIMenu. A button click sends its id to the
 * server and also runs the same action on the client.
 */
package alnoria.minipets.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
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
import alnoria.minipets.network.BatGUIButtonMessage;
import alnoria.minipets.procedures.CheckLightProcedure;
import alnoria.minipets.procedures.ReturnBatEntityProcedure;
import alnoria.minipets.world.inventory.BatGUIMenu;

public class BatGUIScreen extends AbstractContainerScreen<BatGUIMenu> {
	/**
	 * This map is static and comes from BatGUIMenu, so every screen of this type writes into one
	 * map, and each m_7856_ call overwrites the same keys.
	 */
	private final static HashMap<String, Object> guistate = BatGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	EditBox pet_name;
	Checkbox Light;
	Button button_follow;
	Button button_stay;
	Button button_kill;
	Button button_despawn;

	public BatGUIScreen(BatGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// m_7286_ reuses these as both the drawn size and the texture size, so keep them in step
		// with bat_gui.png.
		this.f_97726_ = 186;
		this.f_97727_ = 197;
	}

	private static final ResourceLocation texture = new ResourceLocation("mini_pets:textures/screens/bat_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		pet_name.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// The preview is drawn only for a LivingEntity; a null or non-living result skips it. The
		// yaw argument is atan(offset/40), so a mouse 40 pixels left of left+28 gives atan(1),
		// about 0.785.
		if (ReturnBatEntityProcedure.execute(world, x, y, z, entity) instanceof LivingEntity _ent)
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ + 28, this.f_97736_ + 41, 30,
					0.0F + (float) Math.atan((this.f_97735_ + 28 - mouseX) / 40.0),
					(float) Math.atan((this.f_97736_ - 8 - mouseY) / 40.0), _ent);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// The colour is reset to white and blending is enabled only for this blit, then turned off
		// again.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_,
				this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key 256 is checked before the name field, so it works even while the field has focus,
		// and it consumes the key.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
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
		// The typed name is saved before super and restored after it, so the text survives if the
		// field is recreated during that call.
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
		pet_name = new EditBox(this.f_96547_, this.f_97735_ + 55, this.f_97736_ + 22, 118, 18,
				Component.m_237115_("gui.mini_pets.bat_gui.pet_name"));
		pet_name.m_94199_(32767);
		guistate.put("text:pet_name", pet_name);
		this.m_7787_(this.pet_name);
		button_follow = Button
				.m_253074_(Component.m_237115_("gui.mini_pets.bat_gui.button_follow"), e -> {
					MiniPetsMod.PACKET_HANDLER.sendToServer(new BatGUIButtonMessage(0, x, y, z));
					BatGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
				}).m_252987_(this.f_97735_ + 66, this.f_97736_ + 45, 56, 20).m_253136_();
		guistate.put("button:button_follow", button_follow);
		this.m_142416_(button_follow);
		button_stay = Button
				.m_253074_(Component.m_237115_("gui.mini_pets.bat_gui.button_stay"), e -> {
					MiniPetsMod.PACKET_HANDLER.sendToServer(new BatGUIButtonMessage(1, x, y, z));
					BatGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
				}).m_252987_(this.f_97735_ + 126, this.f_97736_ + 45, 46, 20).m_253136_();
		guistate.put("button:button_stay", button_stay);
		this.m_142416_(button_stay);
		button_kill = Button
				.m_253074_(Component.m_237115_("gui.mini_pets.bat_gui.button_kill"), e -> {
					MiniPetsMod.PACKET_HANDLER.sendToServer(new BatGUIButtonMessage(2, x, y, z));
					BatGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
				}).m_252987_(this.f_97735_ + 126, this.f_97736_ + 69, 46, 20).m_253136_();
		guistate.put("button:button_kill", button_kill);
		this.m_142416_(button_kill);
		button_despawn = Button
				.m_253074_(Component.m_237115_("gui.mini_pets.bat_gui.button_despawn"), e -> {
					MiniPetsMod.PACKET_HANDLER.sendToServer(new BatGUIButtonMessage(3, x, y, z));
					BatGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
				}).m_252987_(this.f_97735_ + 60, this.f_97736_ + 69, 61, 20).m_253136_();
		guistate.put("button:button_despawn", button_despawn);
		this.m_142416_(button_despawn);
		// The initial tick state is read from CheckLightProcedure once, when the widgets are
		// built; this screen never reads it again.
		Light = new Checkbox(this.f_97735_ + 90, this.f_97736_ + 93, 20, 20,
				Component.m_237115_("gui.mini_pets.bat_gui.Light"),
				CheckLightProcedure.execute(world, x, y, z, entity));
		guistate.put("checkbox:Light", Light);
		this.m_142416_(Light);
	}
}
