// The host example: does Forge's part in loading the mod, then lets a try or a test act as players do.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class Host {
	public static String modId;
	public static final Map<EntityType<?>, AttributeSupplier> ATTRIBUTES = new LinkedHashMap<>();
	public static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new LinkedHashMap<>();
	public static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();
	public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();

	public static synchronized void load() throws Exception {
		if (modId != null)
			return;
		URL toml = Host.class.getResource("/META-INF/mods.toml");
		String text;
		try (InputStream in = toml.openStream()) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
		id.find();
		modId = id.group(1);
		Language.load(modId);
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		Class<?> modClass = null;
		List<Class<?>> subscribers = new ArrayList<>();
		for (Class<?> type : classesBeside(toml)) {
			Mod mod = type.getAnnotation(Mod.class);
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (mod != null && mod.value().equals(modId))
				modClass = type;
			if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT))
				subscribers.add(type);
		}
		modClass.getDeclaredConstructor().newInstance();
		for (Class<?> type : subscribers)
			(type.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
		// Forge posts RegisterEvent for every registry; here only these five get one.
		for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.MENU_TYPES, Registries.f_279569_))
			modBus.post(new RegisterEvent(registry));
		modBus.post(new RegisterCapabilitiesEvent());
		modBus.post(new FMLCommonSetupEvent());
		EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
		modBus.post(attributes);
		ATTRIBUTES.putAll(attributes.attributes);
		EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
		// Only this one vanilla layer is defined, with an empty mesh on a 64 by 32 texture,
		// whereas the game defines all its layers with full models.
		layers.layers.put(ModelLayers.f_171284_, LayerDefinition.m_171565_(new MeshDefinition(), 64, 32));
		modBus.post(layers);
		LAYERS.putAll(layers.layers);
		EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
		modBus.post(renderers);
		EntityRendererProvider.Context context = new EntityRendererProvider.Context(LAYERS);
		renderers.renderers.forEach((type, provider) -> RENDERERS.put(type, provider.create(context)));
		modBus.post(new FMLClientSetupEvent());
		List<ResourceKey<CreativeModeTab>> tabs = new ArrayList<>(List.of(CreativeModeTabs.f_256788_, CreativeModeTabs.f_256731_));
		Registries.f_279569_.entries().keySet().forEach(key -> tabs.add(new ResourceKey<>(key)));
		for (ResourceKey<CreativeModeTab> key : tabs) {
			CreativeModeTab tab = Registries.f_279569_.getValue(key.location());
			List<ItemStack> contents = tab == null ? new ArrayList<>() : tab.buildContents();
			BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key);
			modBus.post(event);
			contents.addAll(event.entries);
			TABS.put(key, contents);
		}
	}

	private static List<Class<?>> classesBeside(URL resource) throws IOException, URISyntaxException, ClassNotFoundException {
		Path root = Path.of(resource.toURI()).getParent().getParent();
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
				classes.add(Class.forName(name.substring(0, name.length() - 6), false, Host.class.getClassLoader()));
			}
		}
		return classes;
	}

	public static ServerLevel newLevel(String dimension) { return new ServerLevel(new ResourceKey<>(new ResourceLocation(dimension))); }

	// A player logs in on this machine's client: it becomes the local player.
	public static ServerPlayer login(ServerLevel level, String name, double x, double y, double z) {
		ServerPlayer player = new ServerPlayer(level, name);
		player.m_6034_(x, y, z);
		level.m_7967_(player);
		// In the game the local player is a separate client-side LocalPlayer; here the server
		// player itself becomes it.
		Minecraft.m_91087_().f_91074_ = player;
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	// The player dies and comes back as a new entity, as the server does it.
	public static ServerPlayer respawn(ServerPlayer old) {
		ServerLevel level = (ServerLevel) old.m_9236_();
		// The old player leaves the level first, and its capabilities are invalidated with it.
		level.entities().remove(old);
		old.invalidateCaps();
		ServerPlayer player = new ServerPlayer(level, old.m_5446_().getString());
		player.setUUID(old.m_20148_());
		player.m_6034_(old.m_20185_(), old.m_20186_(), old.m_20189_());
		// Only Clone is posted, with death set; Forge also posts PlayerRespawnEvent after a
		// respawn, which never happens here.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
		level.m_7967_(player);
		if (Minecraft.m_91087_().f_91074_ == old)
			Minecraft.m_91087_().f_91074_ = player;
		return player;
	}

	public static void tick(Level level) {
		List<Entity> entities = new ArrayList<>(level.entities());
		for (Entity entity : entities)
			if (entity instanceof Mob mob && !mob.m_213877_())
				mob.m_6043_();
		for (Entity entity : entities)
			if (!entity.m_213877_())
				entity.m_8119_();
		for (Entity entity : entities)
			if (entity instanceof Player player && !player.m_213877_())
				MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
	}

	public static void main(String[] args) throws Exception {
		load();
		System.out.println("Loaded mod " + modId);
		System.out.println("Blocks: " + modEntries(ForgeRegistries.BLOCKS));
		System.out.println("Items: " + modEntries(ForgeRegistries.ITEMS));
		ForgeRegistries.ENTITY_TYPES.entries().forEach((key, type) -> {
			if (key.m_135827_().equals(modId))
				System.out.println("Entity type " + key + ": attributes " + (ATTRIBUTES.containsKey(type) ? ATTRIBUTES.get(type).values.keySet().stream().map(a -> a.name()).toList() : "MISSING") + ", renderer " + (RENDERERS.containsKey(type) ? RENDERERS.get(type).getClass().getSimpleName() : "MISSING"));
		});
		ForgeRegistries.MENU_TYPES.entries().forEach((key, type) -> System.out.println("Menu " + key + ": screen " + (MenuScreens.SCREENS.containsKey(type) ? "bound" : "MISSING")));
		LAYERS.keySet().forEach(layer -> System.out.println("Model layer " + layer.model() + "#" + layer.layer()));
		TABS.forEach((key, items) -> System.out.println("Tab " + key.location() + ": " + items.stream().map(stack -> stack.m_41611_().getString()).toList()));
	}

	private static List<ResourceLocation> modEntries(IForgeRegistry<?> registry) { return registry.entries().keySet().stream().filter(key -> key.m_135827_().equals(modId)).toList(); }
}
