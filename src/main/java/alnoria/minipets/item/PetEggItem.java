/*
 * The base for every pet egg; each subclass only fixes the entity type and the colour string.
 */
package alnoria.minipets.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.registries.RegistryObject;

import alnoria.minipets.entity.MiniBatEntity;
import alnoria.minipets.entity.MiniMooEntity;
import alnoria.minipets.procedures.SetPetNameProcedure;

/**
 * An egg used on a block hatches its pet on the block above, in the egg's colour. The pet is made
 * through its type's spawn, so its on-spawn procedure binds the nearest player. An egg that
 * DespawnPetProcedure gave back carries the pet's name in its minipet_name tag.
 */
public class PetEggItem extends Item {
	/**
	 * A registry entry, resolved only when the egg is used.
	 */
	private final RegistryObject<? extends EntityType<?>> pet;
	private final String color;

	public PetEggItem(RegistryObject<? extends EntityType<?>> pet, String color) {
		super(new Item.Properties());
		this.pet = pet;
		this.color = color;
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		if (context.m_43725_() instanceof ServerLevel _level) {
			ItemStack egg = context.m_43722_();
			// A stack with no tag and a tag without the key both give an empty name, which leaves
			// the pet's default name in place.
			String name = egg.m_41782_() ? egg.m_41783_().m_128461_("minipet_name") : "";
			// The pet is spawned one block above the clicked block; a result that is neither pet
			// type matches no branch below.
			Entity entity = pet.get().m_262496_(_level, context.m_8083_().m_7494_(), MobSpawnType.SPAWN_EGG);
			if (entity instanceof MiniMooEntity _moo) {
				// The colour is set after spawning, so the egg's colour replaces the default and
				// anything the spawn procedure wrote.
				_moo.m_20088_().m_135381_(MiniMooEntity.DATA_color, color);
				if (!name.isEmpty()) {
					_moo.m_20088_().m_135381_(MiniMooEntity.DATA_name, name);
					SetPetNameProcedure.execute(_moo, "minimoo");
				}
			} else if (entity instanceof MiniBatEntity _bat) {
				_bat.m_20088_().m_135381_(MiniBatEntity.DATA_color, color);
				if (!name.isEmpty()) {
					_bat.m_20088_().m_135381_(MiniBatEntity.DATA_name, name);
					SetPetNameProcedure.execute(_bat, "minibat");
				}
			}
			// One egg is used up for each hatch on the server.
			egg.m_41774_(1);
		}
		// The result is success on the client and consume on the server.
		return InteractionResult.m_19078_(context.m_43725_().m_5776_());
	}
}
