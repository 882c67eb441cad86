/*
 * An egg that hatches a mini bat with the colour "basic".
 */
package alnoria.minipets.item;

import alnoria.minipets.init.MiniPetsModEntities;

public class MiniBatEggItem extends PetEggItem {
	public MiniBatEggItem() {
		super(MiniPetsModEntities.MINI_BAT, "basic");
	}
}
