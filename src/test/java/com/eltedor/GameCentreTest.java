package com.eltedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltedor.activity.GameListActivity;
import com.eltedor.activity.TopListActivity;
import com.eltedor.model.TopScale;
import com.eltedor.util.DHotelRestClient;
import com.eltedor.util.GameUnit;
import com.eltedor.util.ResUtils;

import gamecentre.GameCentreServer;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameCentreTest {
	GameCentreServer server;
	Activity host;

	@Before
	public void setUp() throws Exception {
		server = GameCentreServer.start();
		server.addGame("g1", "Alpha", "first <b>game</b>", "http://127.0.0.1/alpha.apk");
		server.addGame("g2", "Beta", "second game", "http://127.0.0.1/beta.apk");
		server.putConfig("ad", "off");
		DHotelRestClient.BASE_URL = server.url();
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 250 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("timed out", done.call());
	}

	static String text(Activity a, String id) {
		return ((TextView) a.findViewById(ResUtils.getID(ResUtils.ID, id))).getText().toString();
	}

	@Test
	public void initLoadsListDetailsConfigAndTime() throws Exception {
		GameUnit.init(host, 10, "g1");
		waitFor(() -> GameUnit.gameListState == GameUnit.GOT_SUCCESS && !GameUnit.getServerTime().isEmpty()
				&& GameUnit.getConfig("ad").equals("off") && GameUnit.getGame(host, "g1") != null);
		assertEquals("Alpha", GameUnit.getGame(host, "g1").getName());
	}

	@Test
	public void moreGamesShowsTheServersList() throws Exception {
		GameUnit.init(host, 10, "g1");
		waitFor(() -> GameUnit.gameListState == GameUnit.GOT_SUCCESS);
		assertEquals(0, GameUnit.openMoreGame(host, "g1"));
		Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
		GameListActivity list = Robolectric.buildActivity(GameListActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView lv = list.findViewById(ResUtils.getID(ResUtils.ID, "app_List"));
		assertEquals(2, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("Beta", ((TextView) row.findViewById(ResUtils.getID(ResUtils.ID, "name"))).getText().toString());
	}
}
