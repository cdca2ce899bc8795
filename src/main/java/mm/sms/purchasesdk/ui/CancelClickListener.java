/*
 * Handles the purchase dialog's cancel button: unless the SDK's current activity is finishing, it
 * dismisses the dialog, sets result code 1201 with no extras on the callback, and posts that
 * callback to cancelHandler as message 5.
 */
package mm.sms.purchasesdk.ui;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.util.SdkConfig;

final class CancelClickListener implements android.view.View.OnClickListener {
	final PurchaseDialog dialog;

	CancelClickListener(PurchaseDialog purchaseDialog) {
		this.dialog = purchaseDialog;
	}

	public final void onClick(View view) {
		if (((Activity) SdkConfig.getContext()).isFinishing()) {
			Logger.log("PurchaseDialog", "Activity is finished!");
			return;
		}
		dialog.dismiss();
		dialog.callback.setResultCode(1201);
		dialog.callback.setExtras(null);
		Message message = dialog.cancelHandler.obtainMessage();
		message.what = 5;
		message.obj = dialog.callback;
		message.sendToTarget();
	}
}
