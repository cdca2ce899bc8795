/*
 * Handles the purchase dialog's confirm button: unless the current activity is finishing, it sets
 * the shared StateController state to 3, shows the wait dialog, and posts message 2 to payHandler
 * carrying the callback, arg1 of 1, and a bundle with OrderCount 1 and the order's multiSubs flag.
 */
package mm.sms.purchasesdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import mm.sms.purchasesdk.state.StateController;
import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.util.SdkConfig;

/**
 * 激活确认支付动作。
 */
final class PayClickListener implements android.view.View.OnClickListener {
	final PurchaseDialog dialog;

	PayClickListener(PurchaseDialog purchaseDialog) {
		this.dialog = purchaseDialog;
	}

	public final void onClick(View view) {
		if (((Activity) SdkConfig.getContext()).isFinishing()) {
			Logger.log("PurchaseDialog", "Activity is finished!");
			return;
		}
		StateController.getInstance();
		StateController.state = 3;
		DialogManager.getInstance().showWaitDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("OrderCount", 1);
		bundle.putBoolean("multiSubs", dialog.orderInfo.isMultiSubs());
		Message message = dialog.payHandler.obtainMessage();
		message.what = 2;
		message.obj = dialog.callback;
		message.arg1 = 1;
		message.setData(bundle);
		message.sendToTarget();
	}
}
