/*
 * Runs on the response thread and routes task results by message type, with arg1 as the result
 * code: 5 finishes billing, 0 goes to dispatchInitResult and 2 goes to dispatchOrderResult.
 */
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SdkMessageHandler extends Handler {
	final PurchaseSdk sdk;

	SdkMessageHandler(PurchaseSdk sdk, Looper looper) {
		super(looper);

		this.sdk = sdk;
	}

	@Override
	public final void handleMessage(Message msg) {
		int result = msg.arg1;
		// obj is cast before the switch, so every message sent to this handler must carry a
		// PurchaseCallback.
		PurchaseCallback purchaseHelper = (PurchaseCallback) msg.obj;
		switch (msg.what) {
		case 5:
			purchaseHelper.notifyBillingFinish();
			break;
		case 0:
			PurchaseInternal.dispatchInitResult(sdk.taskHandler, purchaseHelper, result);
			break;
		case 2:
			PurchaseInternal.dispatchOrderResult(sdk.taskHandler, sdk.responseHandler, purchaseHelper, result);
			break;
		}

		super.handleMessage(msg);
	}
}
