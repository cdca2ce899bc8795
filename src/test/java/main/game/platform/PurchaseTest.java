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

/** The game buys a coin pack through the pay center; the billing stand-in marks it paid; the coins arrive and are saved. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends PlatformTestBase {

    @Test
    public void paidCoinPackIsCreditedAndSaved() throws Exception {
        Device device = Device.launch(MainActivity.class);
        for (int i = 0; i < 100 && !DKPlatform.getInstance().isLogin(); i++) {
            device.frames(1);
            Thread.sleep(20);
        }
        int before = SaveStore.coinCount;
        AppUtils.notifier.pay("128", "金币", 2);
        device.frames(2);
        assertTrue(device.activity() instanceof DKPayCenterActivity);
        assertTrue(device.click("中国联通短信支付"));
        for (int i = 0; i < 100 && server.orders.isEmpty(); i++) {
            device.frames(1);
            Thread.sleep(20);
        }
        server.markPaid(server.orders.keySet().iterator().next());
        for (int i = 0; i < 2000 && SaveStore.coinCount == before; i++) {
            device.frames(1);
            Thread.sleep(20);
        }
        assertEquals(before + 2000, SaveStore.coinCount);
        SaveStore.coinCount = 0;
        SaveStore.loadCoins();
        assertEquals(before + 2000, SaveStore.coinCount);
    }
}
