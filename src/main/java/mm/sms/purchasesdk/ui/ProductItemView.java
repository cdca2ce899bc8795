package mm.sms.purchasesdk.ui;

import android.content.Context;
import android.widget.TextView;

/**
 * A product value that scrolls as a marquee when it is too long: a marquee runs only in a focused
 * view, so this one always counts as focused.
 */
public final class ProductItemView extends TextView {
	public ProductItemView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
