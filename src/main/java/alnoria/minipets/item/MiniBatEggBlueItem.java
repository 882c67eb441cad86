/*
 * An egg that hatches a mini bat with the colour "blue".
 */
package alnoria.minipets.item;

import alnoria.minipets.init.MiniPetsModEntities;

public class MiniBatEggBlueItem extends PetEggItem {
	public MiniBatEggBlueItem() {
		super(MiniPetsModEntities.MINI_BAT, "blue");
	}
}
