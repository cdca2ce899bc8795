/*
 * Full-screen, title-less, 80 % opaque dialog that shows only a centred progress spinner and
 * cannot be cancelled by the user. The context must be an Activity, since it is cast and made the
 * owner. Each show rebuilds the content, and dismiss acts only when that owner is the same object
 * as SdkConfig's context.
 */
package mm.sms.purchasesdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import mm.sms.purchasesdk.util.SdkConfig;

public final class WaitDialog extends Dialog 
{
	private int requestCode = 1003;
	private LinearLayout container;
	private ProgressView progressView;
	
	public WaitDialog(Context context) 
	{
		super(context, android.R.style.Theme);
		
		setOwnerActivity((Activity)context);
		
		// 不显示标题
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.8f;
		getWindow().setAttributes(lp);
	}
	
	@Override
	public final void dismiss()
	{
		// Compared by reference: for any other owner the dismiss call is ignored and the dialog
		// stays up.
		if(getOwnerActivity() == SdkConfig.getContext())
        {
			super.dismiss();
	    }
	}

	@Override
	public final void show() {

		// A new container and ProgressView are made on each show, replacing any previous content.
		container = new LinearLayout(SdkConfig.getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		container.setOrientation(LinearLayout.VERTICAL);
		
		container.setLayoutParams(params);
		progressView = new ProgressView();
		container.addView(progressView.getView());
		
		setContentView(container);
		setCancelable(false);

		super.show();
	}
}
