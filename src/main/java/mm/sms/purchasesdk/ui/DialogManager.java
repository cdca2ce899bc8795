/*
 * Process-wide holder for the SDK's wait, purchase and result dialogs, each built with the
 * activity from SdkConfig as its context. Every show method does nothing while that activity is
 * finishing. showPurchaseDialog hides the wait dialog once the purchase dialog is up, so a caller
 * can show the wait dialog first and let the purchase dialog close it. dismissAll hides whatever
 * is showing and drops all three references, so the next show builds fresh dialogs.
 */
package mm.sms.purchasesdk.ui;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;

import mm.sms.purchasesdk.PurchaseCallback;
import mm.sms.purchasesdk.auth.AuthManager;
import mm.sms.purchasesdk.util.SdkConfig;

public final class DialogManager {

	private static DialogManager instance = null;

	// =========================================================字段行

	private WaitDialog waitDialog;
	private PurchaseDialog purchaseDialog;
	private ResultDialog resultDialog;

	// =========================================================方法行

	private DialogManager() {

	}

	public static DialogManager getInstance() {
		if (instance == null)
			instance = new DialogManager();
		return instance;
	}

	public final void showResultDialog(
			int resultCode, PurchaseCallback callback,
			Handler retryHandler, Handler resultHandler,
			HashMap extras) {
		if (!((Activity) SdkConfig.getContext()).isFinishing()) {
			resultDialog = new ResultDialog(SdkConfig.getContext(), callback, retryHandler, resultHandler, resultCode, extras);
			resultDialog.show();
		}
	}

	public final void showPurchaseDialog(Handler payHandler,
			Handler cancelHandler, PurchaseCallback callback,
			AuthManager orderInfo) {
		if (!((Activity) SdkConfig.getContext()).isFinishing()) {
			// The purchase dialog is reused only while its context is still the current activity;
			// then only the order info is replaced, and the handlers and callback from its first
			// construction stay.
			if ((purchaseDialog != null)
					&& (purchaseDialog.getContext() == SdkConfig
							.getContext())) {
				this.purchaseDialog.setOrderInfo(orderInfo);
			} else {
				this.purchaseDialog = new PurchaseDialog(
						SdkConfig.getContext(), payHandler,
						cancelHandler, callback, orderInfo);
			}

			this.purchaseDialog.show();
			dismissWaitDialog();
		}
	}

	/**
	 * 显示进度窗口。
	 */
	public final void showWaitDialog() {
		if (!((Activity) SdkConfig.getContext()).isFinishing()) {
			// A new wait dialog is built when none exists or its owner is no longer the current
			// activity; one already showing is left alone.
			if ((this.waitDialog == null)
					|| (this.waitDialog.getOwnerActivity() != SdkConfig
							.getContext()))
				this.waitDialog = new WaitDialog(
						SdkConfig.getContext());
			if (this.waitDialog.isShowing())
				return;
			this.waitDialog.show();
		}
	}

	/**
	 * 隐藏进度窗口。
	 */
	public final void dismissWaitDialog() {
		if ((this.waitDialog == null) || (!this.waitDialog.isShowing()))
			return;
		this.waitDialog.dismiss();
	}

	public final void dismissPurchaseDialog() {
		if ((this.purchaseDialog == null) || (!this.purchaseDialog.isShowing())) {
			return;
		}
		this.purchaseDialog.dismiss();
	}

	public final void dismissAll() {
		if (this.waitDialog != null && this.waitDialog.isShowing()) {
			this.waitDialog.dismiss();
		}
		if (this.purchaseDialog != null && this.purchaseDialog.isShowing()) {
			this.purchaseDialog.dismiss();
		}
		if (this.resultDialog != null && this.resultDialog.isShowing()) {
			this.resultDialog.dismiss();
		}
		this.waitDialog = null;
		this.purchaseDialog = null;
		this.resultDialog = null;
	}
}
