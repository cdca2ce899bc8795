package main.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import app.game.Config;
import app.game.ui.DefaultScreen;
import app.ui.lobby.LobbyScreen;
import app.ui.lobby.HelpScreen;
import device.Device;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@After
	public void splashFirst() {
		Config.startMode = 1;
	}

	@Test
	public void startsThroughSplashAndTitleToTheLobbyWhoseHelpButtonOpensTheHelp() {
		Device device = Device.launch(MainActivity.class);
		device.frames(100);
		assertEquals(LobbyScreen.class, device.screen().getClass());
		device.tap(561, 312); // Cancel on the daily rating prompt over the lobby
		device.tap(580, 445); // the help button
		device.frames(10);
		assertEquals(HelpScreen.class, device.screen().getClass());
	}

	@Test
	public void backKeyAsksBeforeExitAndNoStays() {
		Config.startMode = 0;
		Device device = Device.launch(MainActivity.class);
		device.frames(20);
		assertEquals(LobbyScreen.class, device.screen().getClass());
		device.back();
		AlertDialog dialog = (AlertDialog) device.dialog();
		assertEquals("No", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertTrue(device.click("No"));
		assertNull(device.dialog());
		assertEquals(LobbyScreen.class, device.screen().getClass());
	}

	@Test
	public void otherStartModesOpenTheDefaultScreen() {
		Config.startMode = 2;
		Device device = Device.launch(MainActivity.class);
		device.frames(2);
		assertEquals(DefaultScreen.class, device.screen().getClass());
	}
}
