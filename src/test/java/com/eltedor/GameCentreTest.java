package com.eltedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tiger.net.DHotelRequestParams;
import com.eltedor.activity.GameListActivity;
import com.eltedor.activity.TopListActivity;
import com.eltedor.model.TopScale;
import com.eltedor.util.DHotelRestClient;
import com.eltedor.util.GameUnit;
import com.eltedor.util.MyUtils;
import com.eltedor.util.ResUtils;

import gamecentre.GameCentreServer;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameCentreTest {
	// One server for the class: the request client is static and keeps its connections.
	static GameCentreServer server;
	Activity host;

	@Before
	public void setUp() throws Exception {
		if (server == null) {
			server = GameCentreServer.start();
			server.addGame("g1", "Alpha", "first <b>game</b>", "http://127.0.0.1/alpha.apk");
			server.addGame("g2", "Beta", "second game", "http://127.0.0.1/beta.apk");
			for (int i = 3; i <= 12; i++)
				server.addGame("g" + i, "Game " + i, "", "");
			server.putConfig("ad", "off");
		}
		DHotelRestClient.BASE_URL = server.url();
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 250 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("timed out", done.call());
	}

	/** Lets answers still on their way arrive. */
	static void settle() throws Exception {
		for (int i = 0; i < 25; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	static String text(Activity a, String id) {
		return ((TextView) a.findViewById(ResUtils.getID(ResUtils.ID, id))).getText().toString();
	}

	static int rows(ListView lv) {
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getFooterViewsCount();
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
		assertEquals(10, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("Beta", ((TextView) row.findViewById(ResUtils.getID(ResUtils.ID, "name"))).getText().toString());
		// Scrolled to the end, the next page is asked for; when that fails, nothing is added.
		DHotelRestClient.BASE_URL = server.url() + "gone/";
		lv.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		list.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		View more = list.findViewById(ResUtils.getID(ResUtils.ID, "more_loading"));
		waitFor(() -> more.getVisibility() == View.GONE);
		assertEquals(10, lv.getAdapter().getCount());
		// Asked for twice before it comes, the next page is appended once.
		DHotelRestClient.BASE_URL = server.url();
		list.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		list.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> lv.getAdapter().getCount() >= 12);
		settle();
		assertEquals(12, lv.getAdapter().getCount());
		row = lv.getAdapter().getView(11, null, lv);
		assertEquals("Game 12", ((TextView) row.findViewById(ResUtils.getID(ResUtils.ID, "name"))).getText().toString());
	}

	@Test
	public void downloadInBigPictureWithNoGamesOpensNothing() throws Exception {
		server.listType = "2";
		try {
			// A page past the catalogue: the server returns no games.
			Intent intent = new Intent(host, GameListActivity.class).putExtra("page", 5);
			GameListActivity list = Robolectric.buildActivity(GameListActivity.class, intent).setup().get();
			View none = list.findViewById(ResUtils.getID(ResUtils.ID, "big_no_tv"));
			waitFor(() -> none.getVisibility() == View.VISIBLE);
			list.downApp(none);
			assertNull(shadowOf(list).getNextStartedActivity());
		} finally {
			server.listType = "1";
		}
	}

	@Test
	public void topListPageAskedForTwiceIsShownOnce() throws Exception {
		for (int i = 1; i <= 35; i++)
			server.addScore("g3", "8", "P" + i, "" + i, System.currentTimeMillis());
		GameUnit.openTopBoard(host, "g3", "8");
		TopListActivity top = Robolectric.buildActivity(TopListActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		ListView lv = top.findViewById(ResUtils.getID(ResUtils.ID, "foodcate_content_list"));
		waitFor(() -> rows(lv) == 30);
		lv.setSelection(30);
		shadowOf(Looper.getMainLooper()).idle();
		top.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		top.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> rows(lv) >= 35);
		settle();
		assertEquals(35, rows(lv));
	}

	@Test
	public void onlineBoardRowsSurviveAParcel() throws Exception {
		server.addScore("g2", "5", "Bob", "3*1", System.currentTimeMillis());
		final Bundle[] got = new Bundle[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got[0] = msg.getData();
			}
		};
		GameUnit.getTopScaleList(host, handler, 1, "g2", "5", "3", "0", "30");
		waitFor(() -> got[0] != null);
		Parcel parcel = Parcel.obtain();
		got[0].writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Bundle back = Bundle.CREATOR.createFromParcel(parcel);
		back.setClassLoader(TopScale.class.getClassLoader());
		ArrayList<TopScale> rows = back.getParcelableArrayList("topScaleList");
		assertEquals("Bob", rows.get(1).getUserName());
		assertEquals("3", rows.get(1).getWin());
	}

	@Test
	public void uploadedScoreShowsInTopListUnderUserNameAndTabsSwitch() throws Exception {
		GameUnit.setUserName("Ann");
		server.addScore("g1", "7", "Old", "500", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
		GameUnit.uploadData(host, "g1", "7", "120", true);
		waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		GameUnit.openTopBoard(host, "g1", "7");
		TopListActivity top = Robolectric.buildActivity(TopListActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		ListView lv = top.findViewById(ResUtils.getID(ResUtils.ID, "foodcate_content_list"));
		waitFor(() -> rows(lv) == 1);
		assertEquals("Ann 的排名：1", text(top, "tv_myTop"));
		assertEquals("Alpha", text(top, "title_name"));
		top.findViewById(ResUtils.getID(ResUtils.ID, "tab2Button")).performClick();
		waitFor(() -> rows(lv) == 2);
		assertEquals("Ann 的排名：2", text(top, "tv_myTop"));
	}

	@Test
	public void userNameDialogSavesTheName() throws Exception {
		GameUnit.setUserName(host);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) d.findViewById(ResUtils.getID(ResUtils.ID, "edt_username"))).setText("玩家一");
		d.findViewById(ResUtils.getID(ResUtils.ID, "button_yes")).performClick();
		assertEquals("昵称设置成功", ShadowToast.getTextOfLatestToast());
		assertFalse(d.isShowing());
		assertEquals("玩家一", GameUnit.getUserName());
	}

	@Test
	public void userNameDialogRefusesEmptyAndTooLongNames() throws Exception {
		GameUnit.setUserName(host);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		EditText edit = d.findViewById(ResUtils.getID(ResUtils.ID, "edt_username"));
		View ok = d.findViewById(ResUtils.getID(ResUtils.ID, "button_yes"));
		edit.setText("  ");
		ok.performClick();
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		// Full-width characters count 2: six of them are 12 > 10, eleven letters are 11 > 10.
		for (String name : new String[] { "一二三四五六", "abcdefghijk" }) {
			edit.setText(name);
			ok.performClick();
			assertEquals("昵称不能超过10个字符（中文算2个）", ShadowToast.getTextOfLatestToast());
		}
		assertTrue(d.isShowing());
		edit.setText("一二三四五");
		ok.performClick();
		assertEquals("一二三四五", GameUnit.getUserName());
	}

	@Test
	public void unsetNameIsUserWithReversedImeiTail() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(host.getSystemService(TelephonyManager.class)).setDeviceId("861234567890123");
		assertEquals("User321098", GameUnit.getUserName());
	}

	@Test
	public void redeemCodeIsRefused() throws Exception {
		final String[] result = new String[1];
		GameUnit.uploadActivationCode(host, (r, content, uuid) -> result[0] = r, "g1", "ABCD-1234");
		waitFor(() -> result[0] != null);
		assertEquals("0", result[0]);
	}

	@Test
	public void shareOpensChooserWithTheGamesLink() throws Exception {
		GameUnit.getGameDetails(host, "g1");
		waitFor(() -> GameUnit.getGame(host, "g1") != null);
		GameUnit.share(host, "Play ");
		Intent chooser = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Play http://127.0.0.1/alpha.apk", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("text/plain", send.getType());
	}

	@Test
	public void cacheKeysOfPagesTwelveAndTwentyOneDiffer() {
		assertNotEquals(new DHotelRequestParams("pageno", "12").getCacheKey(),
				new DHotelRequestParams("pageno", "21").getCacheKey());
	}

	@Test
	public void characterOutsideTheBasicPlaneIsEncodedWhole() {
		assertEquals("A%F0%9F%98%80", MyUtils.Utf8URLencode("A\uD83D\uDE00"));
	}

	@Test
	public void rawResourcesAreFoundByName() {
		assertEquals(main.game.platform.R$raw.json_paychannel, ResUtils.getID(ResUtils.RAW, "json_paychannel"));
	}

	@Test
	public void answerWaitingForTheMainThreadSurvivesGarbageCollection() throws Exception {
		final String[] result = new String[1];
		GameUnit.uploadActivationCode(host, (r, content, uuid) -> result[0] = r, "g1", "X");
		Thread.sleep(1000); // answered; its messages wait in the main queue
		System.gc();
		System.gc();
		waitFor(() -> result[0] != null);
	}
}
