/*
 * Registers the bat model's layer definition on the client mod bus.
 */
package alnoria.minipets.init;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import alnoria.minipets.client.model.Modelbat;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class MiniPetsModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Renderers baking Modelbat.LAYER_LOCATION get their mesh from createBodyLayer; without
		// this line, baking that location finds no definition.
		event.registerLayerDefinition(Modelbat.LAYER_LOCATION, Modelbat::createBodyLayer);
	}
}
