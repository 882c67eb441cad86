/*
 * An egg that hatches a mini moo with the colour "purple".
 */
package alnoria.minipets.item;

import alnoria.minipets.init.MiniPetsModEntities;

public class MiniMooEggPurpleItem extends PetEggItem {
	public MiniMooEggPurpleItem() {
		super(MiniPetsModEntities.MINI_MOO, "purple");
	}
}
