/*
 * Base of the mod's tests: each subclass acts on the level and steve prepared before every test,
 * moves time only through tick, which calls Host.tick once per step, and reads a player's mod
 * record through vars.
 */
package alnoria.minipets;

import org.junit.jupiter.api.BeforeEach;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.registries.RegistryObject;

import alnoria.minipets.network.MiniPetsModVariables;

/**
 * Loads the mod through the host example once; each test gets its own world with the player
 * "Steve" logged in at (0, 64, 0) and ticked once, and acts as players do.
 */
public abstract class Play {
	protected ServerLevel level;
	protected ServerPlayer steve;

	@BeforeEach
	void start() throws Exception {
		// Host.load returns at once after its first run, so the mod loads once per JVM while each
		// test still gets a fresh level.
		Host.load();
		level = Host.newLevel("overworld");
		steve = Host.login(level, "Steve", 0, 64, 0);
		// A tick records where Steve stands, as the game has done long before he acts.
		tick(1);
	}

	/** The player holds one of the egg and uses it on the block at pos; returns the newest entity. */
	protected Entity hatch(ServerPlayer player, RegistryObject<? extends net.minecraft.world.item.Item> egg, BlockPos pos) {
		player.m_150109_().m_6836_(0, new ItemStack(egg.get()));
		egg.get().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, pos));
		// The newest entity is taken as the hatched pet; if using the egg adds nothing, this
		// returns whatever was added last, such as a player.
		return level.entities().get(level.entities().size() - 1);
	}

	/** The player right-clicks the pet and gets its screen, if it opens on this client. */
	protected Object rightClick(ServerPlayer player, Entity pet) {
		((Mob) pet).m_6071_(player, InteractionHand.MAIN_HAND);
		// The Minecraft instance is shared by every test, so a screen opened earlier is still
		// returned when this click opens none.
		return Minecraft.m_91087_().f_91080_;
	}

	protected void tick(int times) {
		for (int i = 0; i < times; i++)
			Host.tick(level);
	}

	protected static MiniPetsModVariables.PlayerVariables vars(Entity player) {
		return player.getCapability(MiniPetsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}
}
