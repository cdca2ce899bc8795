/*
 * Builds the dialog that reports a payment outcome from a PayResult. The result code selects the
 * wording, and isSuccess picks success or failure text for codes 0 and 1. One button gets a
 * dismiss click listener and a touch listener. The DialogAction passed in is only stored and
 * exposed through getListener.
 */
package com.unicom.wounipaysms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.wounipaysms.model.PayResult;

import unnamed.DismissClickListener;
import unnamed.ResourceLoader;
import unnamed.ResultButtonTouchListener;

/**
 * 交易结果信息
 * 
 */
public final class ResultDialog extends Dialog{

	// result
	private PayResult result;
	/**
	 * context
	 */
	private Context context;
	/**
	 * confirm listener
	 */
	private DialogAction listener;
	/**
	 * content title
	 */
	private String title;
	/**
	 * content message
	 */
	private String message;

	public ResultDialog(Context context,PayResult result, DialogAction listener) {
		super(context, android.R.style.Theme_Dialog);
		this.context = context;
		this.listener = listener;
		this.result = result;
		// For example, code 1 with isSuccess false selects the SMS failure title. The result
		// message is inserted between the title marks 《 and 》.
		switch(this.result.getCode() ){
			case 0: // 支付宝
				if( this.result.isSuccess() ){
					title = "支付成功";
					message = "您已经成功订购《" + this.result.getMessage() +"》";
				}else{
					title = "支付失败";
					message ="您订购《"+this.result.getMessage() +"》失败"; 
				}
				break;
			case 1: // 短信支付
				if( this.result.isSuccess() ){
					title = "短信发送成功";
					message = "您订购的《"+this.result.getMessage() +"》短信已发送成功";
				}else{
					title = "短信发送失败";
					message ="您订购的《"+this.result.getMessage() +"》短信发送失败";
				}
				break;
			case 2:
				// Code 2 ignores isSuccess and always reports a failed price lookup.
				title = "金额查询失败";
				message = "您订购的《"+this.result.getMessage() +"》" + "金额查询失败，请稍后再试";
				break;
			default:
				// Any other code leaves title and message unset.
				break;
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		getWindow().setAttributes(params);
		getWindow().setBackgroundDrawable(ResourceLoader.loadDrawable(this.context,"drawable/message_box_bg.9.png"));
		setCanceledOnTouchOutside(true);
		
		//define the layout parameters 
		LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams((int)(metrics.widthPixels*0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams itemLayoutParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		//content
		LinearLayout ll_content = new LinearLayout(this.context);
		ll_content.setLayoutParams(contentLayoutParams);
		ll_content.setGravity(Gravity.CENTER_HORIZONTAL);
		ll_content.setOrientation(LinearLayout.VERTICAL);
		ll_content.setPadding(20, 20, 20, 20);
		
		//title
		LinearLayout ll_title = new LinearLayout(this.context);
		// Unlike the price dialog, the title row here also takes the 80%-width params.
		ll_title.setLayoutParams(contentLayoutParams);
		ll_title.setPadding(0, 0,0,5);
		ll_title.setGravity(Gravity.CENTER_HORIZONTAL);
		ll_title.setOrientation(LinearLayout.HORIZONTAL);
		
		TextView titleView = new TextView(this.context);
		titleView.setText(title);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);      
		titleView.setTextColor(Color.DKGRAY);
		ll_title.addView(titleView);
		
		//horizontal line
		ImageView lineImageView = new ImageView(this.context);
		lineImageView.setLayoutParams(itemLayoutParams);
		lineImageView.setBackgroundDrawable(ResourceLoader.loadNamedDrawable(this.context,"drawable/message_line_bg.png","message_line_bg.png"));
		
		//message
		TextView messageView = new TextView(this.context);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);      
		messageView.setLineSpacing(1.35f, 1.2f);
		messageView.setTextColor(Color.DKGRAY);
		messageView.setPadding(0, 10, 0, 5);
		// Set as plain text; no HTML parsing is done here.
		messageView.setText(this.message);
		
		//controllers content
		LinearLayout ll_control = new LinearLayout(this.context);
		// The button row fills the width and centres its single child.
		ll_control.setLayoutParams(itemLayoutParams);
		ll_control.setPadding(0, 10, 0, 10);
		ll_control.setOrientation(LinearLayout.HORIZONTAL);
		ll_control.setGravity(Gravity.CENTER);
		
		// The single button is asked for 80% of the screen width and twice the title text height;
		// with no sibling, its weight of 1 has nothing to share.
		LinearLayout.LayoutParams controllParams =new LinearLayout.LayoutParams((int)(metrics.widthPixels*0.8f), (int)(titleView.getTextSize()*2), 1.0f);
		controllParams.gravity = Gravity.CENTER;
		//controller button1
		Button confirmBtn = new Button(this.context);
		confirmBtn.setLayoutParams(controllParams);
		confirmBtn.setText("返回应用");
		confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);  
		confirmBtn.setPadding(10,10,10,10);
		confirmBtn.setBackgroundDrawable(ResourceLoader.loadDrawable(this.context,"drawable/message_btn_bg.9.png"));
		confirmBtn.setTextColor(Color.WHITE);
		// The same dialog instance is handed to both listeners.
		confirmBtn.setOnClickListener(new DismissClickListener(this));
		confirmBtn.setOnTouchListener(new ResultButtonTouchListener(this));

		ll_control.addView(confirmBtn);
		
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
	public static DialogAction getListener(ResultDialog dialog) {
		return dialog.listener;
	}

	public static Context getDialogContext(ResultDialog dialog) {
		return dialog.context;
	}
}
