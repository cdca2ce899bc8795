package com.bridetra.platform.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bridetra.platform.single.channelamount.ChannelAmountStore;
import com.bridetra.platform.single.channelamount.DatabaseHelper;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.protocol.ResponseDispatcher;
import com.bridetra.platform.single.query.ChannelAmount;
import com.bridetra.platform.single.util.DateUtil;
import com.bridetra.platform.single.util.PreferenceHelper;
import com.bridetra.platform.single.util.UdidHelper;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The platform start (onStart/onStop) and each start query, against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DKPlatformStartTest extends PlatformTestBase {

    @Test
    public void startRunsEachStartQueryAgainstTheServer() throws Exception {
        DKPlatform.getInstance().onStart(activity);
        waitFor(() -> server.count(1) + server.count(8) + server.count(43) + server.count(44) == 4);
        assertEquals("1001", server.requests.get(0).getString("appid"));
    }

    @Test
    public void paidNonConsumableIsStoredAndUnlockedOncePerDay() throws Exception {
        server.orders.put("N1", new JSONObject().put("itemid", "127"));
        server.markPaid("N1");
        DKPlatform.getInstance().onStart(activity);
        waitFor(() -> events.contains("nonconsumer [127]"));
        assertNotNull(OrderDatabase.getInstance(activity).queryPaidOrder("127"));

        DKPlatform.getInstance().onStart(activity);
        waitFor(() -> server.count(44) == 2);
        assertEquals(1, server.count(1));
    }

    @Test
    public void serverErrorOnNonConsumablesUnlocksNothingAndAsksAgain() throws Exception {
        server.failTag = 1;
        DKPlatform.getInstance().onStart(activity);
        waitFor(() -> server.count(44) == 1);
        DKPlatform.getInstance().onStart(activity);
        waitFor(() -> server.count(1) == 2);
        assertTrue(events.isEmpty());
    }

    @Test
    public void channelTableIsStoredAndKeptAcrossRestartWithoutRefetch() throws Exception {
        DKPlatform.getInstance().onStart(activity);
        waitFor(() -> !ChannelAmountStore.getInstance(activity).queryByAmount(6).isEmpty());
        restart("channelamount.ChannelAmountStore");
        DKPlatform.getInstance().onStart(activity);
        waitFor(() -> server.count(44) == 2);
        List channels = ChannelAmountStore.getInstance(activity).queryByAmount(6);
        assertEquals("cuhj", ((ChannelAmount) channels.get(0)).channelName);
        assertEquals(1, server.count(8));
    }

    @Test
    public void latestChannelOfTheSimOperatorIsFound() throws Exception {
        DKPlatform.getInstance().onStart(activity);
        waitFor(() -> !ChannelAmountStore.getInstance(activity).queryByAmount(6).isEmpty());
        assertEquals("cuhj", ChannelAmountStore.getInstance(activity).queryLatest().channelName);
    }

    @Test
    public void serverErrorCodeIsKeptInEachReply() throws Exception {
        for (int tag : new int[] { 1, 5, 44 }) {
            assertEquals(1001, ResponseDispatcher.parseResponse(tag, "{errorcode:1001,errormsg:'inner error'}")
                    .getErrorCode());
        }
    }

    @Test
    public void simAndDeviceLimitsAreStored() throws Exception {
        server.simInfo.put("paid_udid", 7);
        DKPlatform.getInstance().onStart(activity);
        PreferenceHelper prefs = PreferenceHelper.getInstance(activity);
        waitFor(() -> "cuhj".equals(prefs.getString(PHONE)));
        assertEquals(30, prefs.getLong(PHONE + ".cuhj"));
        String udid = UdidHelper.getUdid(activity);
        assertEquals(50, prefs.getLong(udid + ".cu"));
        assertEquals(7, OrderDatabase.getInstance(activity).queryPayMoneyUdid(DateUtil.getToday(), "cu", udid));
        assertTrue(DKPlatform.getInstance().isLogin());
    }

    @Test
    public void recommendedGamesShowTheFloatingButton() throws Exception {
        server.games.put(new JSONObject("{game_id:'1',game_name:'g',game_icon_url:'',game_download_url:''}"));
        DKPlatform.getInstance().onStart(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        waitFor(() -> content.getChildCount() > 0);
        View v = content.getChildAt(content.getChildCount() - 1);
        assertEquals("更多游戏(1)", ((Button) v).getText().toString());
    }

    @Test
    public void playTimeIsRecordedOnStopAndUploadedNextDay() throws Exception {
        DKPlatform.getInstance().onStart(activity);
        DKPlatform.getInstance().onStop(activity);
        assertEquals(1, OrderDatabase.getInstance(activity).getUnuploadedGameOnline().size());
        assertEquals(0, server.count(6));

        PreferenceHelper.getInstance(activity).put("online_last_date", "2000-01-01");
        DKPlatform.getInstance().onStart(activity);
        waitFor(() -> OrderDatabase.getInstance(activity).getUnuploadedGameOnline().isEmpty());
        JSONObject upload = null;
        for (JSONObject r : server.requests) {
            upload = r.optInt("tag") == 6 ? r : upload;
        }
        assertEquals(DateUtil.getToday(), upload.getJSONArray("data").getJSONObject(0).getString("date"));
        assertFalse(DateUtil.getToday().equals("2000-01-01"));
    }

    @Test
    public void playTimeBeyondOneUploadBatchIsKeptForTheNext() throws Exception {
        SQLiteDatabase db = new DatabaseHelper(activity).getWritableDatabase();
        for (int i = 0; i < 301; i++) {
            db.execSQL("insert into game_online_info (date, duration, version, upload_status) values (?, '1', 'v', '0')",
                    new Object[] { "2000-01-01 " + i });
        }
        db.close();
        PreferenceHelper.getInstance(activity).put("online_last_date", "2000-01-01");
        DKPlatform.getInstance().onStart(activity);
        waitFor(() -> DateUtil.getToday().equals(PreferenceHelper.getInstance(activity).getString("online_last_date")));
        assertEquals(1, OrderDatabase.getInstance(activity).getUnuploadedGameOnline().size());
    }
}
