/*
 * Checks the per-player record kept in the mod's capability: filled on login, carried over on
 * respawn, refreshed with the position each tick and copied to the local client player. That
 * client side is a second Player object with Steve's UUID, made the local player, so what the mod
 * sends to Steve's client should land in its record.
 */
package alnoria.minipets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import alnoria.minipets.network.MiniPetsModVariables.PlayerVariables;

class PlayerVariablesTest extends Play {
	private Player client() {
		// It becomes the local player after Steve's own login, so only events from here on can
		// reach it.
		Player client = new Player(new Level(level.dimension(), true), "Steve");
		client.setUUID(steve.m_20148_());
		Minecraft.m_91087_().f_91074_ = client;
		return client;
	}

	@Test
	void loginRecordsThePlayerAndClearsHisGuiRecordOnServerAndClient() {
		Player client = client();
		for (Entity p : List.of(steve, client)) {
			PlayerVariables v = vars(p);
			v.playerUUID = v.playerName = "old";
			v.lastOpenedGUI_UUID = "some pet";
			v.lastOpenedGUI_Type = "minimoo";
			v.lastOpenedGUI_init = true;
		}
		// Both records start with stale values, so the checks show that login overwrites the
		// identity fields and empties the GUI fields on both sides.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(steve));
		for (Entity p : List.of(steve, client)) {
			PlayerVariables v = vars(p);
			assertEquals(steve.m_20149_(), v.playerUUID);
			assertEquals("Steve", v.playerName);
			assertEquals("", v.lastOpenedGUI_UUID);
			assertEquals("", v.lastOpenedGUI_Type);
			assertFalse(v.lastOpenedGUI_init);
		}
	}

	@Test
	void aRespawnedPlayerKeepsHisValues() {
		steve.m_6034_(4, 70, -3);
		tick(1);
		// Set after the tick and never synced, so only the respawn's clone can carry it to the new
		// player.
		vars(steve).lastOpenedGUI_Type = "minibat";
		ServerPlayer again = Host.respawn(steve);
		PlayerVariables v = vars(again);
		assertEquals(List.of(steve.m_20149_(), "Steve", "minibat"), List.of(v.playerUUID, v.playerName, v.lastOpenedGUI_Type));
		assertEquals(List.of(4.0, 70.0, -3.0), List.of(v.playerX, v.playerY, v.playerZ));
	}

	@Test
	void aTickedPlayerRecordsWhereHeNowStandsAndHisClientLearnsIt() {
		Player client = client();
		steve.m_6034_(12.5, 80, -7.25);
		tick(1);
		for (Entity p : List.of(steve, client))
			assertEquals(List.of(12.5, 80.0, -7.25), List.of(vars(p).playerX, vars(p).playerY, vars(p).playerZ));
	}
}
