/*
 * Builds a confirmation dialog in code before a payment or an unsubscribe. The status from
 * PayRequestParams selects the title and an HTML message that includes the subject and the price.
 * The confirm and cancel buttons get the same listener and touch classes, told apart by the index
 * 0 or 1. The static accessors give code that holds the dialog its private listener and context.
 */
package com.unicom.wounipaysms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.wounipaysms.model.PayRequestParams;

import unnamed.ButtonTouchListener;
import unnamed.DialogButtonListener;
import unnamed.ResourceLoader;

/**
 * 交易信息框
 *
 */
public final class PriceConfirmDialog extends Dialog{

	/**
	 * request parameters
	 */
	private PayRequestParams requestParams;
	/**
	 * context
	 */
	private Context context;
	/**
	 * confirm listener
	 */
	private DialogListener listener;
	/**
	 * content title
	 */
	private String title;
	/**
	 * content message
	 */
	private String message;
	/**
	 * Kept as a field, unlike the other views, which are local to the constructor.
	 */
	private TextView messageView;
	
	public PriceConfirmDialog(Context context, PayRequestParams requestParams,DialogListener listener) {
		super(context, android.R.style.Theme_Dialog);
		this.requestParams = requestParams;
		this.context = context;
		this.listener = listener;
		// Statuses outside 0 to 3 match no case and leave title and message unset.
		final int status = this.requestParams.getStatus();
		// The price string is in hundredths: "150" parses to 150.0 and shows as "1.5", and "100"
		// shows as "1.0". It must parse as a number even for status 2, which never shows the
		// price.
		double tmpPrice = Double.parseDouble(this.requestParams.getConsumePrice() );
		final String price = String.valueOf(tmpPrice / 100);
		switch(status){
			case 0: // 支付宝
				this.title = "确认支付";
				// The message is HTML: <br> breaks the lines and the font tag greys the note about
				// the charge.
				this.message="您将订购"+this.requestParams.getSubject()+"<br>价格："+price+"元"
						+"<br>支付方式：支付宝<br><font color=#999999>(点击确定将从您的支付宝中扣除"+price+"元)</font>";
				break;
			case 1: // 短信支付
				this.title = "确认支付";
				this.message="您将订购"+this.requestParams.getSubject()+"<br>价格："+price+"元"
						+"<br>支付方式：短信支付<br><font color=#999999>(点击确定将从您的话费中扣除"+price+"元)</font>";
				break;
			case 2: // 包月退订
				this.title = "包月退订";
				// The unsubscribe text uses only the subject and no price.
				this.message="您确定退出"+this.requestParams.getSubject()+"么";
				break;
			case 3: // 沃支付
				this.title = "确认支付";
				this.message="您将订购"+this.requestParams.getSubject()+"<br>价格："+price+"元"
						+"<br>支付方式：沃支付<br><font color=#999999>(点击确定将从您的沃支付中扣除"+price+"元)</font>";
				break;
		}
		// Must come before setContentView, because Android rejects a window feature request once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The window spans the full width, and the content inside is limited to 80% of the screen
		// below.
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		getWindow().setAttributes(params);
		getWindow().setBackgroundDrawable(ResourceLoader.loadDrawable(this.context,"drawable/message_box_bg.9.png"));
		// A tap outside the dialog closes it without going through either button listener.
		setCanceledOnTouchOutside(true);
		
		//define the layout parameters 
		LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams((int)(metrics.widthPixels*0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams itemLayoutParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		//content
		LinearLayout ll_content = new LinearLayout(this.context);
		// Content width is 80% of the screen width: a screen 720 px wide gives (int)(720 * 0.8f) =
		// 576.
		ll_content.setLayoutParams(contentLayoutParams);
		ll_content.setGravity(Gravity.CENTER_HORIZONTAL);
		ll_content.setOrientation(LinearLayout.VERTICAL);
		ll_content.setPadding(20, 20, 20, 20);
		
		//title
		LinearLayout ll_title = new LinearLayout(this.context);
		ll_title.setPadding(0, 0,0,5);
		ll_title.setGravity(Gravity.CENTER_HORIZONTAL); //中间对齐
		ll_title.setOrientation(LinearLayout.HORIZONTAL);//线性排列

		TextView titleView = new TextView(this.context);
		titleView.setText(title);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);      
		titleView.setTextColor(Color.DKGRAY);

		ll_title.addView(titleView);
		
		//message
		messageView = new TextView(this.context);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);      
		// Adds 1.35 px to each line and multiplies the line height by 1.2.
		messageView.setLineSpacing(1.35f, 1.2f);//字行距
		messageView.setTextColor(Color.DKGRAY);
		messageView.setPadding(0, 10, 0, 5);
		// Parsed as HTML so the <br> and font tags in the message take effect.
		messageView.setText(Html.fromHtml(message));

		//horizontal line
		ImageView lineImageView = new ImageView(this.context);
		lineImageView.setLayoutParams(itemLayoutParams);
		lineImageView.setBackgroundDrawable(ResourceLoader.loadNamedDrawable(this.context,"drawable/message_line_bg.png","message_line_bg.png"));
		
		//controllers content
		LinearLayout ll_control = new LinearLayout(this.context);
		// Shares the same LayoutParams object with ll_content, so a change to it affects both
		// rows.
		ll_control.setLayoutParams(contentLayoutParams);
		ll_control.setPadding(0, 10, 0, 10);
		ll_control.setOrientation(LinearLayout.HORIZONTAL);
		
		// Button height is twice the title's text size in pixels: 18 sp at density 2 is 36 px, so
		// 72 px. A weight of 1 on both buttons splits the row equally.
		LinearLayout.LayoutParams controllParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int)(titleView.getTextSize()*2), 1.0f);
		controllParams.leftMargin = 10;
		controllParams.rightMargin=10;
		//controller button1
		Button confirmBtn = new Button(this.context);
		confirmBtn.setLayoutParams(controllParams);
		confirmBtn.setText("确  定");
		confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);  
		confirmBtn.setPadding(10,10,10,10);
		confirmBtn.setBackgroundDrawable(ResourceLoader.loadDrawable(this.context,"drawable/message_btn_bg.9.png"));
		confirmBtn.setTextColor(Color.WHITE);
		// Index 0 marks the confirm button; the cancel button below uses 1 with the same classes.
		confirmBtn.setOnClickListener(new DialogButtonListener(this,0));
		confirmBtn.setOnTouchListener(new ButtonTouchListener(this,0));
		
		//controller button2
		Button cancelBtn = new Button(this.context);
		cancelBtn.setLayoutParams(controllParams);
		cancelBtn.setText("取 消");
		cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);  
		cancelBtn.setPadding(10,10,10,10);
		cancelBtn.setBackgroundDrawable(ResourceLoader.loadDrawable(this.context,"drawable/message_btn_gray_bg.9.png"));
		cancelBtn.setTextColor(Color.WHITE);
		cancelBtn.setOnClickListener(new DialogButtonListener(this,1));
		cancelBtn.setOnTouchListener(new ButtonTouchListener(this,1));
		
		ll_control.addView(confirmBtn);
		ll_control.addView(cancelBtn);
		
		//layout views
		ll_content.addView(ll_title);
		ll_content.addView(lineImageView);
		ll_content.addView(messageView);
		ll_content.addView(ll_control);
	
		setContentView(ll_content);
	}

	/**
	 * Static accessors let code that holds a dialog reference read its private listener and
	 * context.
	 */
	public static DialogListener getListener(PriceConfirmDialog dialog) {
		return dialog.listener;
	}

	public static Context getDialogContext(PriceConfirmDialog dialog) {
		return dialog.context;
	}
}
