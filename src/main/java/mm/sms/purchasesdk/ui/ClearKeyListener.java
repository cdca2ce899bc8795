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
		// It empties the field, so attach this listener only to an EditText.
		if (keyCode == KeyEvent.KEYCODE_CLEAR) {
			((EditText) v).setText("");
		}
		return false;
	}
}
