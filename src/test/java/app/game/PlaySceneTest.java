package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ui.levelselect.LevelSelectScreen;
import device.Device;
import game.player.PlayerActor;
import main.game.platform.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaySceneTest {
	@After
	public void splashFirst() {
		Config.startMode = 1;
	}

	/** From the lobby through stage select's Start into stage 1, where the bot is pushed off. */
	private static PlayScene startStageOne(Device device) {
		device.frames(20);
		device.tap(561, 312); // Cancel on the daily rating prompt
		device.tap(83, 142); // campaign: the tutorial prompt first
		device.tap(561, 312);
		device.tap(83, 142); // campaign
		device.frames(20);
		device.tap(734, 454); // Start
		device.frames(20);
		return (PlayScene) device.screen();
	}

	private static PlayerActor bot() {
		return (PlayerActor) GameData.enemyGroup.getChildren().get(0);
	}

	@Test
	public void playsStageOneToTheResultWithRewardAndNextStageKept() {
		Config.startMode = 0;
		Device device = Device.launch(MainActivity.class);
		PlayScene scene = startStageOne(device);
		assertEquals(1, GameData.enemyGroup.getChildren().size);
		bot().slot = -1; // the bot stands still for this test
		device.frames(90); // both have landed
		PlayerActor player = scene.mainPlayer;
		assertFalse(player.falling);
		float x = player.getX();
		device.down(40, 400); // the pad's left third: walk left
		device.frames(10);
		device.up(40, 400);
		assertTrue(player.getX() < x);
		assertTrue(device.click("JUMP"));
		assertTrue(player.falling);
		device.frames(40);

		PlayerActor bot = bot();
		bot.lives = 1;
		player.moveTo(bot.getX() + 60, bot.getY());
		player.direction = 0;
		int coins = Ammo.decode(SaveStore.coinCount);
		device.down(730, 420); // FIRE
		device.frames(3);
		device.up(730, 420);
		assertTrue(bot.lastAttacker == player);
		bot.moveTo(bot.getX(), -1000); // the push carries it off the stage
		device.frames(3);
		assertEquals(1, player.kills);
		assertEquals(1, bot.deaths);
		assertNotNull(scene.transition);
		assertTrue(device.describe().contains("toast: Level finished reward:gold×100"));
		assertEquals(coins + 100, Ammo.decode(SaveStore.coinCount));
		assertEquals(2, GameData.unlockedStages);

		device.frames(60);
		device.tap(400, 436); // OK
		device.frames(10);
		assertEquals(LevelSelectScreen.class, device.screen().getClass());
		// kept for the next start
		GameData.unlockedStages = 1;
		SaveStore.coinCount = 0;
		Navigator.loadPreferences();
		SaveStore.loadCoins();
		assertEquals(2, GameData.unlockedStages);
		assertEquals(coins + 100, Ammo.decode(SaveStore.coinCount));
	}
}
