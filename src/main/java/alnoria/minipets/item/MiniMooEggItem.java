/*
 * An egg that hatches a mini moo with the colour "basic".
 */
package alnoria.minipets.item;

import alnoria.minipets.init.MiniPetsModEntities;

public class MiniMooEggItem extends PetEggItem {
	public MiniMooEggItem() {
		super(MiniPetsModEntities.MINI_MOO, "basic");
	}
}
