package mm.sms.purchasesdk.ui;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;

import mm.sms.purchasesdk.PurchaseCallback;
import mm.sms.purchasesdk.auth.AuthManager;
import mm.sms.purchasesdk.util.SdkConfig;

/**
 * Process-wide holder for the SDK's dialogs. Each dialog is tied to the Activity held by SdkConfig
 * when it was created.
 */
public final class DialogManager {

	private static DialogManager instance = null;

	// =========================================================字段行

	private ProgressDialog2 infoDialog;
	private PurchaseDialog purchaseDialog;
	private ResultDialog progressDialog;

	// =========================================================方法行

	private DialogManager() {

	}

	/**
	 * Lazy and unsynchronized, so call it from the UI thread only.
	 */
	public static DialogManager getInstance() {
		if (instance == null)
			instance = new DialogManager();
		return instance;
	}

	public final void showProgressDialog(
			int paramInt, PurchaseCallback callback,
			Handler retryHandler, Handler resultHandler,
			HashMap extras) {
		if (!((Activity) SdkConfig.getContext()).isFinishing()) {
			progressDialog = new ResultDialog(SdkConfig.getContext(), callback, retryHandler, resultHandler, paramInt, extras);
			progressDialog.show();
		}
	}

	public final void showPurchaseDialog(Handler payHandler,
			Handler cancelHandler, PurchaseCallback callback,
			AuthManager orderInfo) {
		if (!((Activity) SdkConfig.getContext()).isFinishing()) {
			// Reuses the dialog only while its context is the current SdkConfig context. Reuse
			// swaps the order but keeps the handlers and callback the dialog was built with.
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
			dismissInfoDialog();
		}
	}

	/**
	 * 显示进度窗口。
	 */
	public final void showInfoDialog() {
		if (!((Activity) SdkConfig.getContext()).isFinishing()) {
			// Recreated when the current activity changes, since a dialog stays bound to the
			// activity it was built for.
			if ((this.infoDialog == null)
					|| (this.infoDialog.getOwnerActivity() != SdkConfig
							.getContext()))
				this.infoDialog = new ProgressDialog2(
						SdkConfig.getContext());
			if (this.infoDialog.isShowing())
				return;
			this.infoDialog.show();
		}
	}

	/**
	 * 隐藏进度窗口。
	 */
	public final void dismissInfoDialog() {
		if ((this.infoDialog == null) || (!this.infoDialog.isShowing()))
			return;
		this.infoDialog.dismiss();
	}

	public final void dismissPurchaseDialog() {
		if ((this.purchaseDialog == null) || (!this.purchaseDialog.isShowing())) {
			return;
		}
		this.purchaseDialog.dismiss();
	}

	public final void dismissAll() {
		if (this.infoDialog != null && this.infoDialog.isShowing()) {
			this.infoDialog.dismiss();
		}
		if (this.purchaseDialog != null && this.purchaseDialog.isShowing()) {
			this.purchaseDialog.dismiss();
		}
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		// Clearing the references makes the next show calls build new dialogs for the current
		// context.
		this.infoDialog = null;
		this.purchaseDialog = null;
		this.progressDialog = null;
	}
}
