/*
 * Full-screen payment dialog that builds its own pieces: a logo strip, a title bar with back
 * button, a styled confirm button and a footer. The constructor loads the images from assets
 * through ImageCache into fields that the view builders and PressStateListener read later. Heights
 * and widths depend on SdkConfig.scale, ImageCache.isSmallScreen and screen width, so the same
 * layout adapts to low, normal and high density. A missing image leaves its field null, and the
 * matching view is shown without that image or background.
 */
package mm.sms.purchasesdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mm.sms.purchasesdk.util.SdkConfig;

public class PaymentDialog extends Dialog {
	private Context context;
	/**
	 * These protected drawables are read by PressStateListener to swap the button background on
	 * touch.
	 */
	protected Drawable backgroundDrawable ;
	protected Drawable buttonNormal;
	protected Drawable buttonPressed;
	protected Bitmap topBackButton;
	protected Bitmap finishButton;
	private Bitmap backButtonPressed;
	private Bitmap logo;
	private Drawable titleBackground;
	private Bitmap topBackButtonAlt;

	public PaymentDialog(Context context)
	{
		// android.R.style.Theme makes the dialog fill the screen like an activity.
		super(context, android.R.style.Theme);
		this.context = context;
		
		// On a new instance these fields are still null, so each image is loaded once per dialog.
		if( backgroundDrawable == null )
		{
			backgroundDrawable = new BitmapDrawable(ImageCache.loadBitmap(SdkConfig.getContext(),
					"mmiap/smsimage/vertical/title1_bg.png"));
		}
		if( buttonNormal == null ) {
			Bitmap image = ImageCache.getBitmap(context,
					"mmiap/smsimage/vertical/button1_Confirm.9.png");
			if (image != null) {
				// The chunk holds the stretch and padding data of a compiled .9.png. The empty
				// Rect gives the drawable zero padding, so the button sets its own padding in
				// styleButton.
				byte[] ninePatch = image.getNinePatchChunk();
				NinePatch.isNinePatchChunk(ninePatch);
				buttonNormal = new NinePatchDrawable(image, ninePatch, new Rect(), null);
			}
		}
		// Loaded the same way as the normal state so the two backgrounds stretch identically when
		// swapped.
		if( buttonPressed == null ) {
			Bitmap image = ImageCache.getBitmap(context,
					"mmiap/smsimage/vertical/button1_Confirm_Press.9.png");
			if (image != null) {
				byte[] ninePatch = image.getNinePatchChunk();
				NinePatch.isNinePatchChunk(ninePatch);
				buttonPressed = new NinePatchDrawable(image, ninePatch, new Rect(), null);
			}
		}
		if( titleBackground == null ) {
			Bitmap image = ImageCache.getBitmap(SdkConfig.getContext(), "mmiap/smsimage/vertical/title2_bg.png");
			if( image != null ) {
				titleBackground = new BitmapDrawable(image);
			}
		}
		if( topBackButton == null ) {
			topBackButton = ImageCache.getBitmap(SdkConfig.getContext(), "mmiap/smsimage/vertical/top_button_back.png");
		}
		if( backButtonPressed == null ) {
			backButtonPressed = ImageCache.getBitmap(SdkConfig.getContext(), "mmiap/smsimage/vertical/button_back_Press.png");
		}
		if( finishButton == null ) {
			finishButton = ImageCache.getBitmap(SdkConfig.getContext(), "mmiap/smsimage/vertical/button_finishbilling.png");
		}
		
		if( logo == null ) {
			// Taken only from the cache without a context. If it is absent, createTitleBar shows
			// the title text without the icon.
			logo = ImageCache.getCachedBitmap("mmiap/smsimage/vertical/logo2.png");
		}
		
		if(topBackButtonAlt == null) {
			topBackButtonAlt = ImageCache.getBitmap(SdkConfig.getContext(), "mmiap/smsimage/vertical/top_button_back.png");
		}
	}
	
	/**
	 * Logo strip: height is fixed at 50 px when scale is below 1, otherwise it wraps content.
	 */
	public View createLogoView( Context ctx )
	{
		ImageView logoView = new ImageView(ctx);
		logoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// Below scale 1 the strip height is fixed in raw pixels, not dp.
		if( SdkConfig.scale < 1 ) {
			logoView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 50));
		}
		else {
			logoView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		logoView.setImageBitmap(ImageCache.loadBitmap(SdkConfig.getContext(),
				"mmiap/smsimage/vertical/logo1.png"));
		logoView.setBackgroundDrawable(backgroundDrawable);		
		return logoView; 
	}
	//    标题
	public View createTitleBar(Context ctx, android.view.View.OnClickListener backListener) {
		RelativeLayout bar = new RelativeLayout(ctx);
		LinearLayout titleContainer = null;

		// The title bar follows the logo strip's rule: 30 px when scale is below 1, otherwise wrap
		// content.
		RelativeLayout.LayoutParams layout = SdkConfig.scale < 1 ? new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 30):
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bar.setPadding(0, ImageCache.padding, 0, ImageCache.innerPadding);
		bar.setLayoutParams(layout);
		ImageCache.getBitmap(ctx, "mmiap/smsimage/vertical/title2_bg.png");
		bar.setBackgroundDrawable(titleBackground);

		{
			ImageView backButtonView = new ImageView(ctx);
			RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			buttonLayout.addRule(RelativeLayout.CENTER_VERTICAL);
			backButtonView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			backButtonView.setBackgroundColor(0);
			// The back button shows the button_back_Press bitmap; topBackButton and
			// topBackButtonAlt are not used here.
			backButtonView.setImageBitmap(backButtonPressed);
			backButtonView.setPadding(5, 0, 0, 0);
			// backListener is the only handler for the back button, so the caller decides whether
			// back closes the dialog.
			backButtonView.setOnClickListener(backListener);
			bar.addView(backButtonView, buttonLayout);

			RelativeLayout.LayoutParams containerLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            Context titleContext = SdkConfig.getContext();
			titleContainer = new LinearLayout(titleContext);
			titleContainer.setOrientation(LinearLayout.HORIZONTAL);
			// The title group is centred in the whole bar, independent of the back button on the
			// left.
			containerLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
			if( logo != null ) {
				ImageView iconView = new ImageView(titleContext);
                iconView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
				iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				iconView.setBackgroundColor(0);
				iconView.setImageBitmap(logo);
				titleContainer.addView(iconView);
			}
			TextView titleView = new TextView(titleContext);
			titleView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			titleView.setGravity(Gravity.CENTER);
			// Test mode adds a marker to the title so self-test payments can be told apart on
			// screen.
			if(SdkConfig.isTestMode())
			{
				titleView.setText("手机话费支付(自测试)");
			}
			else
			{
				titleView.setText("手机话费支付");
			}
			titleView.setTextColor(Color.BLACK);
			titleView.setSingleLine(true);
			titleView.setTextSize(ImageCache.titleTextSize);
			titleContainer.addView(titleView);

			bar.addView(titleContainer, containerLayout);
		}

		TextView blankView = new TextView(ctx);
		blankView.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1.0f));
		blankView.setBackgroundColor(0);
		bar.addView(blankView);

		return bar;
	}

	/**
	 * Returns a wrapper layout holding the button, not the button itself; the caller adds the
	 * wrapper.
	 */
	public View styleButton(Button button, android.view.View.OnClickListener onClickListener, String message) {
		LinearLayout result = null;
        LinearLayout.LayoutParams layout;
		Context ctx = SdkConfig.getContext();

		result = new LinearLayout(ctx);
		layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The wrapper keeps 10 px side margins, and its top margin comes from
		// ImageCache.iconMargin.
		layout.leftMargin = 10;
		layout.rightMargin = 10;
		layout.topMargin = ImageCache.iconMargin;
		result.setOrientation(LinearLayout.VERTICAL);
		layout.gravity = Gravity.CENTER_HORIZONTAL;
		result.setLayoutParams(layout);
        
        button.setGravity(Gravity.CENTER);
        // The touch listener returns false, so the click listener set below still fires.
        button.setOnTouchListener(new PressStateListener(this));
		
		{
            layout = null;
            // Height by scale: below 1 is 40 px, exactly 1 wraps content, above 1 is 80 px. Width
            // is 60 % of the screen on small screens, else full width. Example: screenWidth 480 on
            // a small screen at scale 1.5 gives 288 x 80 px.
            if (SdkConfig.scale < 1) {
                if (ImageCache.isSmallScreen) {
                    layout = new LinearLayout.LayoutParams((int) (SdkConfig.screenWidth * 0.6), 40);
                } else {
                    layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 40);
                }
            }
            if (SdkConfig.scale == 1) {
                if (ImageCache.isSmallScreen) {
                    layout = new LinearLayout.LayoutParams((int) (SdkConfig.screenWidth * 0.6), LayoutParams.WRAP_CONTENT);
                } else {
                    layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
            }
            if (SdkConfig.scale > 1) {
                if (ImageCache.isSmallScreen) {
                    layout = new LinearLayout.LayoutParams((int) (SdkConfig.screenWidth * 0.6), 80);
                } else {
                    layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 80);
                }
            }
			layout.gravity = Gravity.CENTER_HORIZONTAL;
            
			button.setGravity(Gravity.CENTER);
			button.setPadding(0, 8,0, 12);
			button.setText(message);
			// Text size is given in dip from ImageCache.paddingLarge, so it scales with density,
			// unlike the pixel heights above.
			button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ImageCache.paddingLarge);
			button.setTextColor(Color.WHITE);
			button.setLayoutParams(layout);
			// The normal background is set here and is swapped with buttonPressed by
			// PressStateListener while the button is touched.
			button.setBackgroundDrawable(buttonNormal);
			
			button.setOnClickListener(onClickListener);
		}

		result.addView(button);
		return result;
	}
	//	footer
	public static View createFooter(Context ctx) {
		RelativeLayout footer = new RelativeLayout(ctx);

		footer.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		footer.setPadding(0, 0, 0, 10);

		{
			LinearLayout textGroup = new LinearLayout(ctx);
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			textParams.bottomMargin = 5;
			textGroup.setOrientation(LinearLayout.HORIZONTAL);
			textGroup.setLayoutParams(textParams);
			textGroup.setGravity(Gravity.CENTER_HORIZONTAL);
			ImageView copyIcon = new ImageView(ctx);
			Bitmap bitmap = ImageCache.getBitmap(ctx, "mmiap/smsimage/vertical/logo3.png");
			// If logo3 is missing, the icon view stays empty but is still added, keeping the
			// text's position.
			if (bitmap != null) {
				copyIcon.setImageBitmap(bitmap);
			}

			textGroup.addView(copyIcon);
			TextView text = new TextView(ctx);
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT);
			layout.leftMargin = 5;
			layout.gravity = Gravity.CENTER;
			text.setGravity(Gravity.CENTER);
			text.setTextColor(Color.BLACK);
			text.setLayoutParams(layout);
			
			text.setTextSize(ImageCache.textSize);
			text.setText("版权所有 示例公司");
			textGroup.addView(text);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Pinned to the bottom of a full-height footer, so the text sits at the foot of its
			// parent with 10 px below.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			footer.addView(textGroup, params);
		}

		return footer;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
