// Stand-in for the host's Items: the vanilla item the mod names.
package net.minecraft.world.item;

public class Items {
	public static final Item f_42410_ = new Item(new Item.Properties());
}
