/*
 * An egg that hatches a mini moo with the colour "blue".
 */
package alnoria.minipets.item;

import alnoria.minipets.init.MiniPetsModEntities;

public class MiniMooEggBlueItem extends PetEggItem {
	public MiniMooEggBlueItem() {
		super(MiniPetsModEntities.MINI_MOO, "blue");
	}
}
