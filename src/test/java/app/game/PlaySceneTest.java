package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.ui.levelselect.LevelSelectScreen;
import device.Device;
import game.player.PlayerActor;
import game.level.RoleConfig;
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

	/** From the lobby through stage select's Start into stage 1. */
	private static PlayScene startStageOne(Device device) {
		device.frames(20);
		device.tap(561, 312); // Cancel on the daily rating prompt
		device.tap(83, 142); // campaign: the tutorial prompt first
		device.tap(561, 312); // Cancel: the stage select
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
		bot().botLevel = -1; // the bot stands still for this test
		bot().stopWalking();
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
		assertNotNull(scene.roundResult);
		assertTrue(device.describe().contains("toast: Level finished reward:gold×100"));
		assertEquals(coins + 100, Ammo.decode(SaveStore.coinCount));
		assertEquals(2, GameData.unlockedStages);

		device.frames(60);
		device.tap(618, 397); // share: +500 coins, once
		device.tap(618, 397);
		assertEquals(coins + 600, Ammo.decode(SaveStore.coinCount));
		assertFalse(Config.bonusPending);
		device.tap(400, 436); // OK
		device.frames(10);
		assertEquals(LevelSelectScreen.class, device.screen().getClass());
		// kept for the next start
		GameData.unlockedStages = 1;
		SaveStore.coinCount = 0;
		Navigator.loadPreferences();
		SaveStore.loadCoins();
		assertEquals(2, GameData.unlockedStages);
		assertEquals(coins + 600, Ammo.decode(SaveStore.coinCount));
	}

	@Test
	public void hitsPushDeathsCountPickupsApplyPauseFreezesAndNoLivesLoses() {
		Config.startMode = 0;
		Device device = Device.launch(MainActivity.class);
		PlayScene scene = startStageOne(device);
		PlayerActor bot = bot();
		bot.botLevel = -1;
		bot.stopWalking();
		device.frames(90);
		PlayerActor player = scene.mainPlayer;

		// pause freezes the world until resumed
		assertTrue(device.click("PAUSE"));
		assertEquals(1, scene.state);
		player.moveTo(player.getX(), 2000);
		device.frames(5);
		assertEquals(2000, player.getY(), 0);
		assertTrue(device.click("RESUME"));
		assertEquals(0, scene.state);
		device.frames(90);

		// one bullet where two bots stand hits one of them only
		PlayerActor second = new PlayerActor(RoleConfig.atlas, GameData.roleDir, bot.regionName);
		second.init(scene, true, false, bot.team, false, "2", -1, 0, -1, 0, -1);
		GameData.enemyGroup.addActor(second);
		float x = bot.getX(), y = bot.getY();
		second.moveTo(x, y);
		player.moveTo(x - 60, y);
		player.direction = 1;
		player.shoot();
		device.frames(12);
		assertTrue(bot.lastAttacker == player ^ second.lastAttacker == player);
		GameData.enemyGroup.removeActor(second);
		bot.moveTo(x, y); // back where it stood
		device.frames(60);

		// a shot pushes the bot away from the shooter; a shield halves the push
		player.moveTo(bot.getX() + 60, bot.getY());
		player.direction = 0;
		x = bot.getX();
		player.shoot();
		device.frames(12);
		float push = x - bot.getX();
		assertTrue(push > 50);
		assertTrue(bot.lastAttacker == player);
		bot.shield.activate(true, true);
		x = bot.getX();
		bot.takeHit(20, 0, player, player.weapon);
		device.frames(12);
		assertTrue(x - bot.getX() < push * 0.6);

		// falling off costs a life and counts a death, and a kill for the last attacker; then a respawn
		bot.moveTo(bot.getX(), -1000);
		device.frames(1);
		assertEquals(4, bot.lives);
		assertEquals(1, bot.deaths);
		assertEquals(1, player.kills);
		assertFalse(bot.isEnabled());
		device.frames(70);
		assertTrue(bot.isEnabled());

		// pick-ups: +1 life, grenades capped at 3, speed doubles the top speed
		device.frames(60);
		int lives = player.lives;
		PlayScene.spawnItemOfType(5, (int) player.getX(), (int) player.getY());
		PlayScene.spawnItemOfType(7, (int) player.getX(), (int) player.getY());
		PlayScene.spawnItemOfType(3, (int) player.getX(), (int) player.getY());
		// the items fall from where the player is; a player still in the air after the pushes meets them later
		for (int i = 0; i < 60 && player.lives == lives; i++) device.frames(1);
		assertEquals(lives + 1, player.lives);
		assertEquals(3, player.ammo);
		assertEquals(2 * player.gridSize, player.maxSlide, 0.01);
		device.frames(2);
		for (com.badlogic.gdx.scenes.scene2d.Actor item : GameData.itemGroup.getChildren())
			assertEquals(0, ((game.player.ItemEntry) item).typeId); // only a crate falling, if any

		// a held and let go grenade is thrown and spent
		device.down(730, 330);
		device.frames(5);
		device.up(730, 330);
		assertEquals(2, player.ammo);
		assertEquals(1, GameData.hazardGroup.getChildren().size);

		// no lives left: the round is lost, with no reward
		int coins = SaveStore.coinCount;
		int stages = GameData.unlockedStages;
		player.lives = 1;
		player.moveTo(player.getX(), -1000);
		device.frames(3);
		assertNotNull(scene.roundResult);
		assertEquals(coins, SaveStore.coinCount);
		assertEquals(stages, GameData.unlockedStages);
	}
}

