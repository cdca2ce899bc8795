package main.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.game.GameData;
import app.game.UiAssets;
import app.ui.lobby.LobbyScreen;
import app.util.AppUtils;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eltedor.activity.GameListActivity;
import com.eltedor.util.DHotelRestClient;
import com.eltedor.util.GameUnit;
import com.eltedor.util.ResUtils;

import device.Device;
import gamecentre.GameCentreServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameCentreJoinTest {
	static GameCentreServer server;
	Device device;

	@Before
	public void setUp() throws Exception {
		if (server == null) {
			server = GameCentreServer.start();
			server.addGame(MainActivity.GAME_ID, "This game", "", "");
			server.addGame("2", "Game 2", "", "");
		}
		DHotelRestClient.BASE_URL = server.url();
		device = Device.launch(MainActivity.class);
	}

	void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			device.frames(1);
			Thread.sleep(20);
		}
		assertTrue("timed out", done.call());
	}

	@Test
	public void lobbyMoreButtonOpensTheGameListLoadedAtStart() throws Exception {
		toLobby();
		waitFor(() -> GameUnit.gameListState == GameUnit.GOT_SUCCESS);
		device.tap(752, 24);
		assertTrue(device.activity() instanceof GameListActivity);
		assertTrue(device.describe().contains("Game 2"));
	}

	@Test
	public void lobbyTopButtonShowsTheRoundsScoreUnderTheUserNameByTab() throws Exception {
		GameUnit.setUserName("Cid");
		server.addScore(MainActivity.GAME_ID, "1", "Old", "5*0", System.currentTimeMillis() - 8 * 86400000L);
		// An online round's wins and losses, handed over as the round result does.
		AppUtils.session.uploadScores(GameData.topGameId, GameData.topListId, "3", "1");
		toLobby();
		device.tap(64, 24);
		// Today's tab, asked again until the upload has landed.
		waitFor(() -> {
			device.frames(20);
			boolean shown = device.describe().contains("Cid  3/1  75%");
			if (!shown)
				device.tap(272, 24);
			return shown;
		});
		assertFalse(device.describe().contains("Old"));
		device.tap(528, 24); // all time
		waitFor(() -> device.describe().contains("1. Old  5/0"));
	}

	@Test
	public void setUserNameMessageOpensTheNameDialog() throws Exception {
		MessageHandler handler = MainActivity.instance.handler;
		handler.sendEmptyMessage(handler.MSG_SET_USER_NAME);
		device.frames(1);
		assertTrue(device.dialog().findViewById(ResUtils.getID(ResUtils.ID, "edt_username")).isShown());
	}

	void toLobby() throws Exception {
		waitFor(() -> device.screen() instanceof LobbyScreen);
		device.frames(5);
		device.tap(561, 312); // closes the daily panel
	}

	@Test
	public void lobbyShareButtonOpensTheChooser() throws Exception {
		toLobby();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			device.tap(775, 445);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains(Intent.ACTION_CHOOSER));
	}

	@Test
	public void lobbyGiftCodeIsRefused() throws Exception {
		toLobby();
		device.tap(34, 445);
		((EditText) ((ViewGroup) device.dialog().findViewById(android.R.id.custom)).getChildAt(0)).setText("ABCD-1234");
		device.click("Ok");
		waitFor(() -> UiAssets.getInstance().activationMessages[1].equals(ShadowToast.getTextOfLatestToast()));
	}
}
