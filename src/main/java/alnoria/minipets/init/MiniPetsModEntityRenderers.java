/*
 * Binds each mod entity type to its renderer, on the client only.
 */
package alnoria.minipets.init;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import alnoria.minipets.client.renderer.MiniBatRenderer;
import alnoria.minipets.client.renderer.MiniMooRenderer;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class MiniPetsModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Renderer constructors are passed as factories that are called later with a context.
		// get() needs the entity types already registered, which they are by this client event.
		event.registerEntityRenderer(MiniPetsModEntities.MINI_MOO.get(), MiniMooRenderer::new);
		event.registerEntityRenderer(MiniPetsModEntities.MINI_BAT.get(), MiniBatRenderer::new);
	}
}
