package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.game.ui.modeselect.ModeSelectScreen;
import app.ui.levelselect.LevelSelectScreen;
import app.ui.lobby.LobbyScreen;
import app.util.AppUtils;
import device.Device;
import game.level.LevelConfig;
import game.player.PlayerActor;
import main.game.platform.MainActivity;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The modes besides the campaign, each reached from the lobby and played to its end. */
@RunWith(RobolectricTestRunner.class)
public class PlayModesTest {
	Device device;

	@Before
	public void lobby() throws Exception {
		random(new Random(7));
		Config.startMode = 0;
		device = Device.launch(MainActivity.class);
		device.frames(20);
		if (device.describe().contains(UiAssets.getInstance().ratingMessage)) device.tap(561, 312);
	}

	@After
	public void splashFirst() throws Exception {
		Config.startMode = 1;
		random(new Random());
	}

	/** The random numbers the game draws (bots, stages, the online link's events). */
	static void random(Random random) throws Exception {
		Field rnd = AppUtils.class.getDeclaredField("rnd");
		rnd.setAccessible(true);
		rnd.set(null, random);
	}

	/** A Random whose every draw is the given value (or the highest below the bound). */
	static Random always(final int value) {
		return new Random() {
			@Override
			public int nextInt(int bound) {
				return Math.min(value, bound - 1);
			}
		};
	}

	static PlayerActor enemy(int i) {
		return (PlayerActor) GameData.enemyGroup.getChildren().get(i);
	}

	private ModeSelectScreen challenges() {
		GameData.unlockedStages = Config.unlockRank + 1;
		device.tap(178, 202);
		device.frames(20);
		return (ModeSelectScreen) device.screen();
	}

	@Test
	public void trainingWavesEndInTheTimedResultWithStarsAndBestTime() {
		challenges();
		assertTrue(device.click("1. Pistol"));
		device.frames(20);
		PlayScene scene = (PlayScene) device.screen();
		assertEquals(1, GameData.gameMode);
		int[] waves = { 2, 2, 3, 4, 5 };
		for (int wave = 0; wave < waves.length; wave++) {
			assertEquals(wave, scene.waveIndex);
			assertEquals(waves[wave], GameData.enemyGroup.getChildren().size);
			assertNull(scene.trainingResult);
			if (wave == waves.length - 1) scene.trainingTime = 30; // 30 s: within 38 and 33, not 28
			GameData.enemyGroup.clear(); // the wave is shot down
			device.frames(1);
		}
		assertEquals(4, scene.state);
		assertEquals(2, scene.trainingResult.stars);
		assertTrue(device.describe().contains("Best time:30s"));
		device.tap(400, 436); // OK
		device.frames(20);
		assertTrue(device.describe().contains("1. Pistol   Best time:30s")); // back at the challenges, kept
		assertEquals(30, app.game.ui.ResultOverlay.bestTime(1));
	}

	@Test
	public void testRoundTargetsStandShotsLessFallsCostNothingAndQuitGoesToTheLobby() {
		challenges();
		device.tap(250 + 64, 480 - 40 - 24); // the test round
		device.frames(20);
		PlayScene scene = (PlayScene) device.screen();
		assertEquals(5, GameData.gameMode);
		assertEquals(2, GameData.enemyGroup.getChildren().size);
		assertFalse(enemy(0).weapon.isEnabled());
		device.frames(90);
		enemy(0).moveTo(enemy(0).getX(), -1000); // knocked off: no life lost, back again
		scene.mainPlayer.moveTo(scene.mainPlayer.getX(), -1000);
		device.frames(3);
		assertEquals(5, enemy(0).lives);
		assertEquals(5, scene.mainPlayer.lives);
		device.frames(70);
		assertTrue(enemy(0).isEnabled());
		assertNull(scene.roundResult);
		assertTrue(device.click("PAUSE"));
		assertTrue(device.click("QUIT"));
		device.frames(10);
		assertEquals(LobbyScreen.class, device.screen().getClass());
	}

	private PlayScene online() throws Exception {
		random(always(50)); // the link's first roll (on the first frame) starts no event
		device.tap(148, 322);
		device.tap(244, 312); // OK to the stake
		device.frames(20);
		PlayScene scene = (PlayScene) device.screen();
		assertEquals(4, GameData.gameMode);
		scene.lastEventTime = System.currentTimeMillis() + 600000; // no link events for now
		random(new Random(7));
		device.frames(90);
		assertEquals(0, scene.state);
		return scene;
	}

	/** The points shown on the result's row of the player's name. */
	private String ownRow() {
		String[] lines = device.describe().split("\n");
		int row = 0;
		for (int i = 0; i < lines.length; i++) if (lines[i].contains("\"User\"")) row = i;
		return lines[row + 3];
	}

	@Test
	public void onlineBattleWonPaysItsStakeLostCostsItAndTheLinkFaltersAndBotsQuit() throws Exception {
		SaveStore.coinCount = 0; // 1000 coins
		int wins = GameData.onlineWins, losses = GameData.onlineLosses; // other tests' online rounds count too
		PlayScene scene = online();
		assertEquals("User", scene.mainPlayer.name); // the player's name from the start
		assertTrue(java.util.Arrays.asList(UiAssets.getInstance().playerNames).contains(enemy(0).name));
		for (int i = 0; i < GameData.enemyGroup.getChildren().size; i++) {
			enemy(i).lives = 1;
			enemy(i).moveTo(enemy(i).getX(), -1000);
		}
		device.frames(3);
		assertNotNull(scene.roundResult);
		assertEquals(1000 + LevelConfig.healthValues[0], Ammo.decode(SaveStore.coinCount)); // no kills: 0 stars
		assertEquals(wins + 1, GameData.onlineWins);
		device.frames(60);
		assertTrue(ownRow().contains("\"" + LevelConfig.healthValues[0] + "\"")); // the winners' reward on the player's own row
		device.tap(400, 436);
		device.frames(10);
		assertEquals(LobbyScreen.class, device.screen().getClass());

		int coins = Ammo.decode(SaveStore.coinCount);
		scene = online();
		scene.mainPlayer.lives = 1;
		scene.mainPlayer.moveTo(scene.mainPlayer.getX(), -1000);
		device.frames(3);
		assertEquals(coins - LevelConfig.baseHealth, Ammo.decode(SaveStore.coinCount));
		assertEquals(losses + 1, GameData.onlineLosses);
		device.frames(60);
		assertTrue(ownRow().contains("\"" + -LevelConfig.baseHealth + "\"")); // the loss on the player's own row
		device.tap(400, 436);
		device.frames(10);

		// the link falters: "connecting", a wait, then past 2 s the menu
		scene = online();
		random(always(0));
		scene.lastEventTime = 0;
		device.frames(1);
		assertEquals(5, scene.state);
		assertEquals(UiAssets.getInstance().connectionMessages[5], ShadowToast.getTextOfLatestToast());
		scene.lastEventTime -= 4000;
		device.frames(1);
		assertEquals(6, scene.state);
		com.badlogic.gdx.scenes.scene2d.Actor resume = scene.pauseMenu.stage.getActors().get(0);
		device.tap((int) (resume.getX() + resume.getWidth() / 2), (int) (480 - resume.getY() - resume.getHeight() / 2));
		assertEquals(0, scene.state);
		// a bot quits: with none left the round is won
		while (GameData.enemyGroup.getChildren().size > 0) {
			String name = enemy(0).name;
			random(always(100));
			scene.lastEventTime = 0;
			device.frames(1);
			assertEquals(name + UiAssets.getInstance().connectionMessages[6], ShadowToast.getTextOfLatestToast());
		}
		device.frames(1);
		assertNotNull(scene.roundResult);
		assertEquals(wins + 2, GameData.onlineWins);
	}

	@Test
	public void tutorialStepsAdvanceToTheResultThenTheStageSelect() {
		Config.showTutorialPrompt = true; // a first run
		main.game.platform.GameMain game = ((BaseScreen) device.screen()).getGame();
		game.setScreen(new LobbyScreen(game));
		device.frames(10);
		device.tap(83, 142);
		device.tap(244, 312); // OK: the tutorial
		device.frames(20);
		PlayScene scene = (PlayScene) device.screen();
		assertTrue(LevelConfig.tutorialMode);
		assertEquals(0, GameData.gameMode);
		int stages = GameData.unlockedStages, coins = SaveStore.coinCount;
		device.frames(60);
		PlayerActor player = scene.mainPlayer;
		assertEquals("User", player.name);
		device.down(40, 400); // 1 move
		device.frames(2);
		device.up(40, 400);
		assertEquals(0, GameData.decoyGroup.getChildren().size);
		assertTrue(device.click("JUMP")); // 2 jump
		for (int step = 2; step <= 4; step++) { // 3-5 touch the object
			device.frames(3);
			assertEquals(1, GameData.decoyGroup.getChildren().size);
			PlayerActor object = (PlayerActor) GameData.decoyGroup.getChildren().get(0);
			player.moveTo(object.getX(), object.getY());
		}
		device.frames(3);
		assertEquals(1, GameData.enemyGroup.getChildren().size); // 6 shoot the target
		GameData.enemyGroup.clear();
		device.frames(3);
		assertEquals(1, GameData.enemyGroup.getChildren().size); // 7 bomb the target
		GameData.enemyGroup.clear();
		device.frames(3);
		assertEquals(1, GameData.itemGroup.getChildren().size); // 8 take the crate
		GameData.itemGroup.clear();
		device.frames(3);
		assertEquals(0, GameData.enemyGroup.getChildren().size); // 9 the opponent comes after a while
		device.frames(100);
		assertEquals(1, GameData.enemyGroup.getChildren().size);
		enemy(0).moveTo(enemy(0).getX(), -1000);
		device.frames(3);
		assertNotNull(scene.roundResult);
		assertEquals(3, scene.state);
		assertEquals(stages, GameData.unlockedStages); // no campaign stage won, no reward
		assertEquals(coins, SaveStore.coinCount);
		device.frames(60);
		device.tap(400, 436);
		device.frames(20);
		assertEquals(LevelSelectScreen.class, device.screen().getClass());
	}
}
