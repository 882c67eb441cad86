/*
 * Links each menu type to the screen the client opens for it.
 */
package alnoria.minipets.init;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import alnoria.minipets.client.gui.BatGUIScreen;
import alnoria.minipets.client.gui.MooGUIScreen;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class MiniPetsModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// MenuScreens registration is queued onto the main thread because client setup handlers
		// may run in parallel. The menu types are registered by then, so get() succeeds.
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(MiniPetsModMenus.MOO_GUI.get(), MooGUIScreen::new);
			MenuScreens.m_96206_(MiniPetsModMenus.BAT_GUI.get(), BatGUIScreen::new);
		});
	}
}
