/*
 * An egg that hatches a mini bat with the colour "red".
 */
package alnoria.minipets.item;

import alnoria.minipets.init.MiniPetsModEntities;

public class MiniBatEggRedItem extends PetEggItem {
	public MiniBatEggRedItem() {
		super(MiniPetsModEntities.MINI_BAT, "red");
	}
}
