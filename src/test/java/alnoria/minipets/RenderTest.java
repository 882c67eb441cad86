/*
 * Renders each pet colour through the renderer the host built for its entity type, recording which
 * textures are requested and the scale the pose ends with. Each colour must draw the base texture
 * first and then only its own layer, and each pet kind has one scale for all its colours.
 */
package alnoria.minipets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import host.Host;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

import alnoria.minipets.init.MiniPetsModItems;

class RenderTest extends Play {
	@Test
	void eachColourDrawsOnlyItsOwnLayerOverTheBaseAtThePetsScale() {
		draws(MiniPetsModItems.MINI_BAT_EGG, 0.5f, "bat");
		draws(MiniPetsModItems.MINI_BAT_EGG_BLUE, 0.5f, "bat", "batblue");
		draws(MiniPetsModItems.MINI_BAT_EGG_RED, 0.5f, "bat", "batred");
		draws(MiniPetsModItems.MINI_BAT_EGG_YELLOW, 0.5f, "bat", "batyellow");
		draws(MiniPetsModItems.MINI_MOO_EGG, 0.3f, "cow");
		draws(MiniPetsModItems.MINI_MOO_EGG_RED, 0.3f, "cow", "redcow");
		draws(MiniPetsModItems.MINI_MOO_EGG_BLUE, 0.3f, "cow", "bluecow");
		draws(MiniPetsModItems.MINI_MOO_EGG_PURPLE, 0.3f, "cow", "purplecow");
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void draws(RegistryObject<Item> egg, float scale, String... textures) {
		Entity pet = hatch(steve, egg, new BlockPos(0, 63, 0));
		List<String> seen = new ArrayList<>();
		PoseStack pose = new PoseStack();
		((LivingEntityRenderer) Host.RENDERERS.get(pet.m_6095_())).render((LivingEntity) pet, pose, type -> {
			seen.add(type.texture().toString());
			return new VertexConsumer() {};
		});
		assertEquals(List.of(textures).stream().map(t -> "mini_pets:textures/entities/" + t + ".png").toList(), seen);
		// The pose starts at 1 on each axis and scalings multiply, so the product of all scalings
		// on each axis must equal the pet's factor, 0.5 for bats and 0.3 for moos.
		assertArrayEquals(new float[] { scale, scale, scale }, pose.scale);
	}
}
