// Stand-in for the host's Item: named through its registry key.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
	/**
	 * Properties are dropped here; the game reads stack size and durability from them.
	 */
	public Item(Properties properties) {}

	@Override
	public Item m_5456_() { return this; }

	public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

	public String m_5524_() {
		ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
		return "item." + key.m_135827_() + "." + key.m_135815_();
	}

	public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5524_()); }

	public static class Properties {}
}
