package app.ui.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.game.BaseScreen;
import app.game.Config;
import app.game.GameData;
import app.game.Navigator;
import app.game.SaveStore;
import app.game.UiAssets;
import app.game.PlayScene;
import app.ui.levelselect.LevelSelectScreen;
import app.ui.scene.RoomScreen;
import app.util.AppUtils;
import app.util.PlatformNotifier;
import com.eltedor.util.DHotelRestClient;
import device.Device;
import game.level.LevelConfig;
import gamecentre.GameCentreServer;
import main.game.platform.GameMain;
import main.game.platform.MainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.DkBillingServer;

@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
	Device device;
	DkBillingServer billing;
	UiAssets res;
	final List<String> calls = new ArrayList<String>();

	@Before
	public void launch() throws java.io.IOException {
		billing = DkBillingServer.start(); // the payment platform's server, asked at start
		Config.startMode = 0;
		device = Device.launch(MainActivity.class);
		device.frames(20);
		res = UiAssets.getInstance();
		if (device.describe().contains(res.ratingMessage)) device.tap(561, 312);
		final PlatformNotifier real = AppUtils.notifier;
		AppUtils.notifier = (PlatformNotifier) Proxy.newProxyInstance(PlatformNotifier.class.getClassLoader(),
				new Class<?>[] { PlatformNotifier.class }, (p, m, a) -> {
					calls.add(m.getName() + (a == null ? "" : Arrays.asList(a)));
					// the pay center itself is tried in PurchaseTest
					return m.getName().equals("pay") ? null : m.invoke(real, a);
				});
	}

	@After
	public void splashFirst() {
		billing.stop();
		Config.startMode = 1;
	}

	LobbyScreen lobby() {
		device.frames(10);
		GameMain game = ((BaseScreen) device.screen()).getGame();
		game.setScreen(new LobbyScreen(game));
		device.frames(10);
		return (LobbyScreen) device.screen();
	}

	@Test
	public void goldStoreOnlineBattleAndChallengesGate() {
		device.tap(490, 449); // gold
		device.tap(326, 186); // the first pack
		assertTrue(calls.toString(), calls.contains("pay[128, 金币×2000, 2]"));
		device.tap(561, 350); // close
		assertFalse(device.describe().contains("[ClickListener]"));

		GameData.unlockedStages = 1;
		device.tap(178, 202);
		device.frames(1);
		assertEquals(res.campaignLockMessage, ShadowToast.getTextOfLatestToast());
		GameData.unlockedStages = Config.unlockRank + 1; // campaign stage 5 won
		int toasts = ShadowToast.shownToastCount();
		device.tap(178, 202);
		device.frames(10);
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(app.game.ui.modeselect.ModeSelectScreen.class, device.screen().getClass());
		GameData.unlockedStages = 1;
		lobby();

		SaveStore.coinCount = 0;
		device.tap(148, 322);
		assertTrue(device.describe().contains(" 100 coins when you defeated"));
		device.tap(244, 312);
		device.frames(10);
		assertEquals(PlayScene.class, device.screen().getClass());
		assertTrue(LevelConfig.aiMode);

		lobby();
		SaveStore.coinCount = 99 - 1000; // 99 coins
		device.tap(148, 322);
		assertTrue(device.describe().contains(res.roundGoldMessage));
		device.tap(244, 312);
		assertTrue(device.describe().contains("Label \"99\""));
	}

	@Test
	public void campaignTutorialPromptWeaponStoreHelpPagesAndBluetoothSearch() {
		Config.showTutorialPrompt = true;
		LobbyScreen lobby = lobby();
		device.tap(83, 142);
		assertTrue(device.describe().contains(res.tutorialPrompt));
		assertFalse(Config.showTutorialPrompt);
		device.tap(244, 312); // OK: the tutorial
		device.frames(10);
		assertEquals(PlayScene.class, device.screen().getClass());
		assertTrue(LevelConfig.tutorialMode);

		lobby = lobby();
		device.tap(83, 142);
		device.frames(10);
		assertEquals(LevelSelectScreen.class, device.screen().getClass());
		Config.showTutorialPrompt = true;
		lobby = lobby();
		device.tap(83, 142);
		device.tap(561, 312); // Cancel: the stage select
		device.frames(10);
		assertEquals(LevelSelectScreen.class, device.screen().getClass());
		lobby = lobby();
		device.tap(128, 382); // weapon store
		device.frames(10);
		assertEquals(LevelSelectScreen.class, device.screen().getClass());

		lobby();
		device.tap(580, 445); // help
		device.frames(20);
		HelpScreen help = (HelpScreen) device.screen();
		device.tap(763, 208);
		assertTrue(help.secondLabel.isVisible() && help.pageImage.isVisible());
		device.tap(763, 208);
		assertTrue(help.thirdLabel.isVisible() && !help.pageImage.isVisible());
		device.tap(37, 208);
		assertTrue(help.firstLabel.isVisible() && !help.thirdLabel.isVisible());
		device.tap(736, 451); // close
		device.frames(10);
		assertEquals(LobbyScreen.class, device.screen().getClass());

		lobby = lobby();
		new BluetoothClickListener(lobby).clicked(null, 0, 0);
		assertEquals(3, GameData.gameMode);
		device.tap(421 + 64, 216 - 24); // join
		assertEquals(1, GameData.mode);
		device.frames(40);
		assertTrue(device.describe(), device.describe().contains(res.searchingDevicesText + "."));
		device.tap(561, 350 - 24); // the search's close
		assertFalse(BluetoothPanel.searchPanel.root.isVisible());
		assertFalse(lobby.bluetoothPanel.rootGroup.isVisible());
		new BluetoothClickListener(lobby).clicked(null, 0, 0);
		device.tap(379 - 64, 216 - 24); // host
		device.frames(10);
		assertEquals(RoomScreen.class, device.screen().getClass());
	}

	@Test
	public void aboutOptionsShareDailyRatingRefusedRedeemCodeAndMoreGames() throws Exception {
		device.tap(710, 445);
		assertTrue(device.describe().contains("Label \"" + res.aboutText));
		device.tap(244, 312);

		device.tap(645, 445);
		assertTrue(device.click("Music on"));
		assertTrue(device.click("Vibrate on"));
		assertTrue(device.click(res.optionLabels[6] + res.optionLabels[8]));
		assertTrue(device.describe().contains("Music off") && device.describe().contains("Sound on"));
		GameData.volume = 1;
		Config.vibrate = true;
		Config.padMode = false;
		GameData.init(); // as at the next start
		assertTrue(GameData.volume == 0 && !Config.vibrate && Config.padMode && GameData.soundEnabled);
		device.tap(244, 312);

		device.tap(775, 445);
		assertTrue(calls.toString(), calls.contains("share[" + AppUtils.notifier.getGameName() + "]"));
		Field daily = Navigator.class.getDeclaredField("dailyChecked"); // a new run
		daily.setAccessible(true);
		daily.set(null, false);
		GameData.lastDailyTime = System.currentTimeMillis() - 2 * 86400000L;
		lobby();
		assertTrue(device.describe().contains(res.ratingMessage));
		device.tap(244, 312);
		assertTrue(calls.contains("rate"));
		daily.set(null, false);
		lobby();
		assertFalse(device.describe().contains(res.ratingMessage)); // once a day

		GameCentreServer server = GameCentreServer.start();
		try {
			DHotelRestClient.BASE_URL = server.url();
			device.tap(34, 445);
			((EditText) device.dialog().findViewById(android.R.id.custom).findFocus()).setText("money5000");
			device.click("Ok");
			for (int i = 0; i < 200 && !res.activationMessages[1].equals(ShadowToast.getTextOfLatestToast()); i++) {
				device.frames(1);
				Thread.sleep(10);
			}
			assertEquals(res.activationMessages[1], ShadowToast.getTextOfLatestToast());
		} finally {
			server.stop();
		}
		device.tap(752, 24);
		assertTrue(calls.contains("openMoreGames"));
	}
}
