package mm.sms.purchasesdk.ui;

/**
 * One row of the purchase dialog's product list: a label and its value.
 */
public final class ProductItem {
	public String label;
	public int labelColor = -8289919;
	public String value;
	public int valueColor = -16777216;

	public ProductItem(String label, String value) {
		this.label = label;
		this.value = value;
	}
}
