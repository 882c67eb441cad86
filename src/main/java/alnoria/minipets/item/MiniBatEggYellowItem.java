/*
 * An egg that hatches a mini bat with the colour "yellow".
 */
package alnoria.minipets.item;

import alnoria.minipets.init.MiniPetsModEntities;

public class MiniBatEggYellowItem extends PetEggItem {
	public MiniBatEggYellowItem() {
		super(MiniPetsModEntities.MINI_BAT, "yellow");
	}
}
