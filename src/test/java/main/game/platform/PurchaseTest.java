package main.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game.SaveStore;
import app.util.AppUtils;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.PlatformTestBase;
import com.bridetra.platform.single.ui.DKPayCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** The game buys a coin pack with the pay center's SMS: sent, the coins arrive and are saved; not sent, it fails. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends PlatformTestBase {

    /** The game started and logged in to the platform, on a phone with or without SMS service. */
    private static Device started(boolean smsService) throws Exception {
        Device device = Device.launch(MainActivity.class);
        if (smsService) device.smsService();
        for (int i = 0; i < 100 && !DKPlatform.getInstance().isLogin(); i++) {
            device.frames(1);
            Thread.sleep(20);
        }
        return device;
    }

    @Test
    public void paidCoinPackIsCreditedAndSaved() throws Exception {
        Device device = started(true);
        int before = SaveStore.coinCount;
        AppUtils.notifier.pay("128", "金币", 2);
        device.frames(2);
        assertTrue(device.activity() instanceof DKPayCenterActivity);
        assertTrue(device.click("中国联通短信支付"));
        for (int i = 0; i < 500 && SaveStore.coinCount == before; i++) {
            device.frames(1);
            Thread.sleep(20);
        }
        assertEquals(before + 2000, SaveStore.coinCount);
        SaveStore.coinCount = 0;
        SaveStore.loadCoins();
        assertEquals(before + 2000, SaveStore.coinCount);
    }

    @Test
    public void aTextThePhoneCannotSendFailsThePaymentAtOnce() throws Exception {
        Device device = started(false);
        AppUtils.notifier.pay("128", "金币", 2);
        device.frames(2);
        assertTrue(device.click("中国联通短信支付"));
        String shown = "";
        for (int i = 0; i < 200 && !shown.contains("toast: 支付失败，errorcode=3001"); i++) { // a few seconds, not the 30 s query
            device.frames(1);
            shown = device.describe();
            Thread.sleep(20);
        }
        assertTrue(shown, shown.contains("toast: 支付失败，errorcode=3001"));
    }
}
