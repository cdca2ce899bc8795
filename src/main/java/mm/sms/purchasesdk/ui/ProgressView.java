/*
 * Builds, once in the constructor, a full-size RelativeLayout with a default ProgressBar centred
 * in it. It uses SdkConfig's context, and getView returns that same view on every call.
 */
package mm.sms.purchasesdk.ui;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import mm.sms.purchasesdk.util.SdkConfig;

public final class ProgressView
{
	private View view;
	
	public ProgressView()
	{
		RelativeLayout progressContainer = new RelativeLayout(SdkConfig.getContext());
		// Matching the parent in both directions lets CENTER_IN_PARENT place the bar in the middle
		// of the whole area.
		progressContainer.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		ProgressBar progressBar = new ProgressBar(SdkConfig.getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressBar.setLayoutParams(params);
		
		progressContainer.addView(progressBar);
		
		view = progressContainer;
	}

	public final View getView()
	{
		return view;
	}
}
