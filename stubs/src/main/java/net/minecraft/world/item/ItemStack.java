// Stand-in for the host's ItemStack: item, count, tag, and a custom name kept in the tag.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack(null, 0);
	private final Item item;
	private int count;
	private CompoundTag tag;

	public ItemStack(ItemLike item) { this(item, 1); }

	public ItemStack(@Nullable ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }

	public boolean m_41619_() { return item == null || count <= 0; }

	@Nullable
	public Item m_41720_() { return m_41619_() ? null : item; }

	public int m_41613_() { return m_41619_() ? 0 : count; }

	public void m_41764_(int count) { this.count = count; }

	public void m_41774_(int amount) { count -= amount; }

	public ItemStack m_41777_() {
		if (m_41619_())
			return f_41583_;
		ItemStack copy = new ItemStack(item, count);
		copy.tag = tag == null ? null : tag.m_6426_();
		return copy;
	}

	public boolean m_41782_() { return tag != null; }

	@Nullable
	public CompoundTag m_41783_() { return tag; }

	public CompoundTag m_41784_() {
		if (tag == null)
			tag = new CompoundTag();
		return tag;
	}

	public ItemStack m_41714_(Component name) {
		CompoundTag display = m_41784_().m_128469_("display");
		// Stores the plain text; the game stores the name as JSON.
		display.m_128359_("Name", name.getString());
		tag.m_128365_("display", display);
		return this;
	}

	public Component m_41611_() {
		CompoundTag display = tag == null ? null : tag.m_128469_("display");
		return display != null && display.m_128441_("Name") ? Component.m_237113_(display.m_128461_("Name")) : item.m_7626_(this);
	}

	public CompoundTag save() {
		CompoundTag saved = new CompoundTag();
		saved.m_128359_("id", ForgeRegistries.ITEMS.getKey(item).toString());
		// Count is written as an int here; the game writes a byte.
		saved.m_128405_("Count", count);
		if (tag != null)
			saved.m_128365_("tag", tag.m_6426_());
		return saved;
	}

	public static ItemStack of(CompoundTag saved) {
		ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("id"))), saved.m_128451_("Count"));
		if (saved.m_128441_("tag"))
			stack.tag = saved.m_128469_("tag").m_6426_();
		return stack;
	}
}
