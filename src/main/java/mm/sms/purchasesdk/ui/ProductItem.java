package mm.sms.purchasesdk.ui;

import android.graphics.Color;

/**
 * One row of the purchase dialog's product list: a label and its value.
 */
public final class ProductItem {
	public String label;
	public int labelColor = -8289919;
	public String value;
	public int valueColor = Color.BLACK;

	public ProductItem(String label, String value) {
		this.label = label;
		this.value = value;
	}
}
