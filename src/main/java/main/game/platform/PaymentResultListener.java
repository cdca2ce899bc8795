/*
 * Reacts to the platform's payment outcomes. A cancel shows a toast built from a string resource,
 * an exception or failure reports its error code through the notifier, and a success grants the
 * bought item. Product ids are matched by prefix: 127 unlocks the purchase through MainActivity,
 * and 128 to 131 add the coin amount from rows 0 to 3 of HudPanel.coinPacks.
 */
package main.game.platform;

import app.game.SaveStore;
import app.ui.HudPanel;
import app.util.AppUtils;

import android.content.Context;
import android.widget.Toast;

import com.bridetra.platform.single.item.DKOrderInfoData;
import com.bridetra.platform.single.listener.DKPaymentResultListener;

final class PaymentResultListener extends DKPaymentResultListener {
    final MainActivity activity;

    PaymentResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPaymentCanceled(String paramString) {
        Context localContext = activity.getApplicationContext();
        String str = activity.getString(2131034170);
        Toast.makeText(localContext, str, 1000).show();
    }

    @Override
    public final void onPaymentException(DKOrderInfoData paramDKOrderInfoData, int paramInt, String paramString) {
        AppUtils.notifier.showMessage("支付异常，errorcode=" + paramInt);
    }

    @Override
    public final void onPaymentFailed(DKOrderInfoData paramDKOrderInfoData, int paramInt, String paramString) {
        AppUtils.notifier.showMessage("支付失败，errorcode=" + paramInt);
    }

    @Override
    public final void onPaymentSuccess(DKOrderInfoData paramDKOrderInfoData) {
        String str = paramDKOrderInfoData.getDkOrderProductId();
        // The prefixes are distinct three-character strings, so at most one branch runs per order.
        if (str.startsWith("127")){
        	MainActivity.unlockPurchase();
        }
        
        if (str.startsWith("128")) {
        	
        	// Column 1 of the pack row holds the coin amount as text. It is parsed, added to
        	// SaveStore.coinCount and saved at once, so a non-numeric entry throws
        	// NumberFormatException before any coins change. Example: if coinPacks[0][1] were
        	// "300", a coinCount of 50 becomes 350.
        	int soceIncome = Integer.parseInt(HudPanel.coinPacks[0][1]);
        	SaveStore.coinCount = SaveStore.coinCount+soceIncome;
        	SaveStore.saveCoins(SaveStore.coinCount);
        	
        	AppUtils.notifier.showMessage("获得了金币×"+HudPanel.coinPacks[0][1]);
        }
        
        if (str.startsWith("129")) {
        	
        	int soceIncome = Integer.parseInt(HudPanel.coinPacks[1][1]);
        	SaveStore.coinCount = SaveStore.coinCount+soceIncome;
        	SaveStore.saveCoins(SaveStore.coinCount);
        	
        	AppUtils.notifier.showMessage("获得了金币×"+HudPanel.coinPacks[1][1]);
        }
        
        if (str.startsWith("130")) {
        	
        	int soceIncome = Integer.parseInt(HudPanel.coinPacks[2][1]);
        	SaveStore.coinCount = SaveStore.coinCount+soceIncome;
        	SaveStore.saveCoins(SaveStore.coinCount);
        	
        	AppUtils.notifier.showMessage("获得了金币×"+HudPanel.coinPacks[2][1]);
        }
        
        if (str.startsWith("131")) {
        	
        	int soceIncome = Integer.parseInt(HudPanel.coinPacks[3][1]);
        	SaveStore.coinCount = SaveStore.coinCount+soceIncome;
        	SaveStore.saveCoins(SaveStore.coinCount);
        	
        	AppUtils.notifier.showMessage("获得了金币×"+HudPanel.coinPacks[3][1]);
        }
    }
}
