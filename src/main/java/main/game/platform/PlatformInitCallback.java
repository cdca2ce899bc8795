/*
 * Handles platform initialisation results. The non-consumable list unlocks the purchase when it
 * holds "127". onOrderPaymentSuccess grants the orders reported here, using the same prefix
 * mapping as PaymentResultListener.
 */
package main.game.platform;

import app.game.SaveStore;
import app.ui.HudPanel;
import app.util.AppUtils;

import com.bridetra.platform.single.callback.DKInitializedCallBack;

import java.util.ArrayList;

final class PlatformInitCallback implements DKInitializedCallBack {
    final MainActivity activity;

    PlatformInitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNonConsumerListReceived(ArrayList paramArrayList) {
        // Each element is cast to String, so any other element type throws ClassCastException.
        // Null and empty entries are skipped, and only an exact "127" unlocks, unlike the prefix
        // test used for orders.
        for (int i = 0;i < paramArrayList.size();i ++) {
            String str = (String)paramArrayList.get(i);
            if ((str != null) && (!str.equals("")) && (str.equals("127")))
            	MainActivity.unlockPurchase();
        }
    }

    @Override
    public final void onOrderPaymentSuccess(String paramString1, String paramString2, String paramString3) {
        // The second argument carries the product id. 127 unlocks, while 128 to 131 parse column 1
        // of coinPacks rows 0 to 3, add that amount and save the new coin total at once.
        if (paramString2.startsWith("127")) {
        	MainActivity.unlockPurchase();
        }
        
        if (paramString2.startsWith("128")) {
        	int soceIncome = Integer.parseInt(HudPanel.coinPacks[0][1]);
        	SaveStore.coinCount = SaveStore.coinCount+soceIncome;
        	SaveStore.saveCoins(SaveStore.coinCount);
        	AppUtils.notifier.showMessage("获得了金币×"+HudPanel.coinPacks[0][1]);
        }
        
        if (paramString2.startsWith("129")) {
        	int soceIncome = Integer.parseInt(HudPanel.coinPacks[1][1]);
        	SaveStore.coinCount = SaveStore.coinCount+soceIncome;
        	SaveStore.saveCoins(SaveStore.coinCount);
        	AppUtils.notifier.showMessage("获得了金币×"+HudPanel.coinPacks[1][1]);
        }
        
        if (paramString2.startsWith("130")) {
        	int soceIncome = Integer.parseInt(HudPanel.coinPacks[2][1]);
        	SaveStore.coinCount = SaveStore.coinCount+soceIncome;
        	SaveStore.saveCoins(SaveStore.coinCount);
        	AppUtils.notifier.showMessage("获得了金币×"+HudPanel.coinPacks[2][1]);
        }
        
        if (paramString2.startsWith("131")) {
        	int soceIncome = Integer.parseInt(HudPanel.coinPacks[3][1]);
        	SaveStore.coinCount = SaveStore.coinCount+soceIncome;
        	SaveStore.saveCoins(SaveStore.coinCount);
        	AppUtils.notifier.showMessage("获得了金币×"+HudPanel.coinPacks[3][1]);
        }
    }
}
