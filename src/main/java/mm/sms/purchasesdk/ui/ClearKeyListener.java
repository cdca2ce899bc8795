package mm.sms.purchasesdk.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class ClearKeyListener implements View.OnKeyListener {

	final PurchaseDialog dialog;

	ClearKeyListener(PurchaseDialog purchaseDialog) {
		this.dialog = purchaseDialog;
	}

	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Keycode 28 is KEYCODE_CLEAR. It empties the field, so attach this listener only to an
		// EditText.
		if (keyCode == 28) {
			((EditText) v).setText("");
		}
		return false;
	}
}
