package mm.sms.purchasesdk.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Background of the notice and tip boxes: a light rounded box with a grey border.
 */
public final class NoticeBackground {
	public static Drawable getBackgroundDrawable() {
		GradientDrawable box = new GradientDrawable();
		box.setColor(-789517);
		box.setStroke(1, -3355444);
		box.setCornerRadius(6.0F);
		return box;
	}
}
