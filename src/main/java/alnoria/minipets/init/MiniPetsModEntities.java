/*
 * Registers the two mob entity types on the mod bus. It then runs each entity's static init during
 * common setup and supplies each type's attribute set. Both handlers call get() on the
 * RegistryObject fields, which works because registration events finish before these events fire.
 */
package alnoria.minipets.init;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import alnoria.minipets.entity.MiniBatEntity;
import alnoria.minipets.entity.MiniMooEntity;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MiniPetsModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "mini_pets");
	/**
	 * Creature category with tracking range 64 and an update interval of 3 ticks. The client
	 * factory lets the client construct the entity from its spawn packet.
	 */
	public static final RegistryObject<EntityType<MiniMooEntity>> MINI_MOO = register("mini_moo",
			EntityType.Builder.<MiniMooEntity>m_20704_(MiniMooEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MiniMooEntity::new).m_20719_().m_20699_(0.9f, 1.4f));
	/**
	 * Monster category with tracking range 10 against the moo's 64, and without the extra m_20719_
	 * builder call.
	 */
	public static final RegistryObject<EntityType<MiniBatEntity>> MINI_BAT = register("mini_bat",
			EntityType.Builder.<MiniBatEntity>m_20704_(MiniBatEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(10).setUpdateInterval(3)
					.setCustomClientFactory(MiniBatEntity::new).m_20699_(0.6f, 1.8f));

	/**
	 * The builder is captured and built only when the registry event runs the supplier.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork defers both init calls to the main thread, since this setup event may be
		// handled in parallel with other mods.
		event.enqueueWork(() -> {
			MiniMooEntity.init();
			MiniBatEntity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(MINI_MOO.get(), MiniMooEntity.createAttributes().m_22265_());
		event.put(MINI_BAT.get(), MiniBatEntity.createAttributes().m_22265_());
	}
}
