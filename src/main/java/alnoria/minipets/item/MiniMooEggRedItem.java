/*
 * An egg that hatches a mini moo with the colour "red".
 */
package alnoria.minipets.item;

import alnoria.minipets.init.MiniPetsModEntities;

public class MiniMooEggRedItem extends PetEggItem {
	public MiniMooEggRedItem() {
		super(MiniPetsModEntities.MINI_MOO, "red");
	}
}
