package main.iap.handler;

import android.os.Message;

import java.util.HashMap;

import main.game.platform.MainActivity;
import mm.sms.purchasesdk.OnPurchaseListener;
import mm.sms.purchasesdk.PurchaseSdk;

/**
 * The game's listener on the SMS purchase SDK: init results go to IapHandler as message 10000, a
 * paid order (1001, or 1214 sent but unconfirmed) unlocks the full game.
 */
public final class IapListener implements OnPurchaseListener {
	private final IapHandler handler;

	public IapListener(IapHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onInitFinish(int code) {
		Message msg = handler.obtainMessage(10000);
		msg.obj = PurchaseSdk.getErrorMessage(code);
		msg.sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap extras) {
		if (code == 1001 || code == 1214)
			MainActivity.unlockPurchase();
	}
}
