/*
 * Creates the mod's own creative tab and also adds the eight egg items to one vanilla tab. Both
 * lists name the same items in the same order, so a new egg has to be added in both places.
 */
package alnoria.minipets.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MiniPetsModTabs {
	/**
	 * Tab entries register like other registry objects, keyed here by Registries.f_279569_ under
	 * the "mini_pets" namespace.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "mini_pets");
	/**
	 * The icon and contents lambdas are stored, not run, here, so the items' get() calls happen
	 * only after item registration.
	 */
	public static final RegistryObject<CreativeModeTab> MINI_PETS_TAB = REGISTRY.register("mini_pets_tab",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.mini_pets.mini_pets_tab")).m_257737_(() -> new ItemStack(MiniPetsModItems.MINI_MOO_EGG.get())).m_257501_((parameters, tabData) -> {
				tabData.m_246326_(MiniPetsModItems.MINI_MOO_EGG.get());
				tabData.m_246326_(MiniPetsModItems.MINI_MOO_EGG_RED.get());
				tabData.m_246326_(MiniPetsModItems.MINI_MOO_EGG_BLUE.get());
				tabData.m_246326_(MiniPetsModItems.MINI_MOO_EGG_PURPLE.get());
				tabData.m_246326_(MiniPetsModItems.MINI_BAT_EGG.get());
				tabData.m_246326_(MiniPetsModItems.MINI_BAT_EGG_BLUE.get());
				tabData.m_246326_(MiniPetsModItems.MINI_BAT_EGG_RED.get());
				tabData.m_246326_(MiniPetsModItems.MINI_BAT_EGG_YELLOW.get());
			}).withSearchBar().m_257652_());

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// Tab keys are compared by reference, so only the CreativeModeTabs.f_256731_ key instance
		// matches. Every other tab's build event leaves the tab untouched.
		if (tabData.getTabKey() == CreativeModeTabs.f_256731_) {
			tabData.m_246326_(MiniPetsModItems.MINI_MOO_EGG.get());
			tabData.m_246326_(MiniPetsModItems.MINI_MOO_EGG_RED.get());
			tabData.m_246326_(MiniPetsModItems.MINI_MOO_EGG_BLUE.get());
			tabData.m_246326_(MiniPetsModItems.MINI_MOO_EGG_PURPLE.get());
			tabData.m_246326_(MiniPetsModItems.MINI_BAT_EGG.get());
			tabData.m_246326_(MiniPetsModItems.MINI_BAT_EGG_BLUE.get());
			tabData.m_246326_(MiniPetsModItems.MINI_BAT_EGG_RED.get());
			tabData.m_246326_(MiniPetsModItems.MINI_BAT_EGG_YELLOW.get());
		}
	}
}
