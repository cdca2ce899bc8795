/*
 * Builds and shows the screen that reports the outcome of a purchase request. The constructor
 * picks the title, colour, icon, message and button text from resultCode, and loads the background
 * images. show() assembles the view tree each time it runs: logo, title bar, a panel with icon,
 * title, divider and message, the action button, an optional tip and a footer, all inside a scroll
 * view. Both buttons end the dialog through RetryClickListener or CloseClickListener, which read
 * the package-private fields to fill the callback and post it to a handler.
 */
package mm.sms.purchasesdk.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;

import mm.sms.purchasesdk.PurchaseCallback;
import mm.sms.purchasesdk.ReturnCodes;
import mm.sms.purchasesdk.util.Logger;
import mm.sms.purchasesdk.util.SdkConfig;

public final class ResultDialog extends PaymentDialog
{
  private final String logTag = "ResultDialog";
  /**
   * Both listeners pass this to callback.setExtras, and whether it is null picks the failure icon.
   */
  HashMap returnObject;

  /**
   * Package-private so RetryClickListener can compare its text with the retry label.
   */
  Button actionButton;

  private ScrollView scrollView;
  private TextView messageView;
  private ImageView imageView;
  private Bitmap iconBitmap;
  private int titleColor;
  private String titleText = "";
  private View.OnClickListener closeClickListener;
  /**
   * Decides whether show() adds the tip box; only the success branch sets it to true.
   */
  private Boolean showTip;
  private Drawable pageBackground;
  private String buttonText = "";
  private Drawable panelBackground;
  private String messageText = "";
  private View.OnClickListener primaryClickListener;

  /**
   * The listeners read this when reporting. 1001 and 1214 take the success layout, and every other
   * value takes the failure layout.
   */
  int resultCode;
  /**
   * Gets what=0 when the button carries the retry label, while resultHandler gets what=5 with the
   * filled callback.
   */
  Handler retryHandler;
  Handler resultHandler;
  PurchaseCallback callback;

  /**
   * context must be an Activity, because it is cast for setOwnerActivity. Apart from actionButton,
   * all views are created later in show().
   */
  public ResultDialog(Context context, PurchaseCallback callback, Handler retryHandler, Handler resultHandler, int resultCode, HashMap returnObject)
  {
    super(context);
    this.showTip = Boolean.valueOf(true);
    this.primaryClickListener = new RetryClickListener(this);
    this.closeClickListener = new CloseClickListener(this);
    setOwnerActivity((Activity)context);
    // Features must be requested before any content is set, so this has to stay ahead of show().
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    // Points SdkConfig at this context when its activity is missing or is not this dialog's owner.
    // This happens before actionButton and the images below are created from
    // SdkConfig.getActivity().
    if ((SdkConfig.getActivity() == null) || ((Activity)SdkConfig.getActivity() != getOwnerActivity()))
      SdkConfig.setContext(context);
    this.resultCode = resultCode;
    this.retryHandler = retryHandler;
    this.resultHandler = resultHandler;
    this.callback = callback;
    this.returnObject = returnObject;
    this.actionButton = new Button(SdkConfig.getActivity());
    // Example: resultCode 1001 takes the else branch, with the success icon and the tip. Any other
    // code shows the failure title without the tip.
    if ((this.resultCode != 1001) && (this.resultCode != 1214))
    {
      this.titleText = "支 付 失 败";
      this.showTip = Boolean.valueOf(false);
      this.titleColor = -4703429;
      if (this.returnObject == null)
      {
        Logger.log("ResultDialog", "mReturnObject null order fail =" + this.resultCode);
        this.iconBitmap = ImageCache.getBitmap(SdkConfig.getActivity(), "mmiap/smsimage/vertical/icon_info.png");
      }
      else
      {
        Logger.log("ResultDialog", "mReturnObject order fail =" + this.resultCode);
        this.iconBitmap = ImageCache.getBitmap(SdkConfig.getActivity(), "mmiap/smsimage/vertical/icon_false.png");
      }
      this.messageText = ReturnCodes.getMessage(this.resultCode);
      this.buttonText = "确 定";
    }
    else
    {
      this.titleText = "支付请求发送成功";
      this.buttonText = "确 定";
      this.iconBitmap = ImageCache.getBitmap(SdkConfig.getActivity(), "mmiap/smsimage/vertical/icon_success.png");
      this.titleColor = -11037110;
      this.messageText = ReturnCodes.getMessage(this.resultCode);
      this.showTip = Boolean.valueOf(true);
    }
    // Builds a NinePatchDrawable from the bitmap's nine-patch chunk. If the asset can't be read,
    // panelBackground stays null and the panel shows no background.
    if (this.panelBackground == null)
    {
      Bitmap panelBitmap = ImageCache.getBitmap(SdkConfig.getActivity(), "mmiap/smsimage/vertical/infobg.9.png");
      if (panelBitmap != null)
      {
        byte[] ninePatchChunk = panelBitmap.getNinePatchChunk();
        NinePatch.isNinePatchChunk(ninePatchChunk);
        this.panelBackground = new NinePatchDrawable(panelBitmap, ninePatchChunk, new Rect(), null);
      }
    }
    if (this.pageBackground == null)
    {
      Bitmap pageBitmap = ImageCache.getBitmap(SdkConfig.getActivity(), "mmiap/smsimage/vertical/bg.png");
      if (pageBitmap != null)
        this.pageBackground = new BitmapDrawable(pageBitmap);
    }
  }

  /**
   * Closes the purchase dialog through DialogManager before this one, so either button press
   * closes both.
   */
  @Override
  public final void dismiss()
  {
    DialogManager.getInstance().dismissPurchaseDialog();
    super.dismiss();
  }

  /**
   * Builds a new view tree on every call and replaces the content view before showing.
   */
  @Override
  public final void show()
  {
    LinearLayout rootLayout = new LinearLayout(SdkConfig.getActivity());
    LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    rootParams.gravity = Gravity.CENTER_HORIZONTAL;
    rootLayout.setOrientation(LinearLayout.VERTICAL);
    rootLayout.setLayoutParams(rootParams);
    rootLayout.addView(createLogoView(SdkConfig.getActivity()));
    Context context = SdkConfig.getActivity();
    rootLayout.addView(createTitleBar(context, this.closeClickListener));
    LinearLayout panelLayout = new LinearLayout(SdkConfig.getActivity());
    // The panel is 95% of the screen width and dialogHeight tall; for example, a 480 px screen
    // gives a width of 456 px.
    LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams((int)(0.95D * SdkConfig.screenWidth), ImageCache.dialogHeight);
    panelParams.gravity = Gravity.CENTER_HORIZONTAL;
    panelParams.topMargin = ImageCache.margin;
    panelLayout.setOrientation(LinearLayout.VERTICAL);
    panelLayout.setLayoutParams(panelParams);
    panelLayout.setBackgroundDrawable(this.panelBackground);
    // The header takes 65% of the panel height on low-density screens and 70% otherwise; with
    // dialogHeight 300 that is 195 or 210.
    int headerHeight;
    if (SdkConfig.density < 1.0F)
      headerHeight = (int)(0.65D * ImageCache.dialogHeight);
    else
      headerHeight = (int)(0.7D * ImageCache.dialogHeight);
    LinearLayout headerLayout = new LinearLayout(SdkConfig.getActivity());
    LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
    headerLayout.setOrientation(LinearLayout.HORIZONTAL);
    headerLayout.setLayoutParams(headerParams);
    headerLayout.setGravity(Gravity.CENTER);
    ImageView iconView = new ImageView(SdkConfig.getActivity());
    iconView.setImageBitmap(this.iconBitmap);
    headerLayout.addView(iconView);
    TextView titleView = new TextView(SdkConfig.getActivity());
    titleView.setTextSize(25.0F);
    titleView.setTextColor(this.titleColor);
    titleView.setGravity(Gravity.CENTER);
    titleView.setText(this.titleText);
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    titleParams.leftMargin = 10;
    titleParams.gravity = Gravity.CENTER_VERTICAL;
    titleView.setLayoutParams(titleParams);
    headerLayout.addView(titleView);
    panelLayout.addView(headerLayout);
    TextView lineView = new TextView(SdkConfig.getActivity());
    lineView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
    lineView.setBackgroundDrawable(new BitmapDrawable(ImageCache.getBitmap(SdkConfig.getActivity(), "mmiap/smsimage/vertical/line.png")));
    panelLayout.addView(lineView);
    this.messageView = new TextView(SdkConfig.getActivity());
    // The message gets the rest of the panel minus the 2 px divider: 300 - 210 - 2 = 88.
    int messageHeight = -2 + (ImageCache.dialogHeight - headerHeight);
    LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, messageHeight);
    messageParams.gravity = Gravity.CENTER;
    this.messageView.setPadding(10, 0, 10, 10);
    this.messageView.setGravity(Gravity.CENTER);
    this.messageView.setLayoutParams(messageParams);
    this.messageView.setTextColor(-8289919);
    this.messageView.setText(this.messageText);
    // Messages longer than 20 characters use smaller text so they fit the fixed-height message
    // area.
    if (this.messageText.length() > 20)
      this.messageView.setTextSize(12.0F);
    else
      this.messageView.setTextSize(15.0F);
    panelLayout.addView(this.messageView);
    rootLayout.addView(panelLayout);
    rootLayout.addView(styleButton(this.actionButton, this.primaryClickListener, this.buttonText));
    // The tip is added only in the success case, between the button and the footer.
    if (this.showTip.booleanValue())
    {
      LinearLayout tipLayout = new LinearLayout(SdkConfig.getActivity());
      LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      tipParams.leftMargin = 10;
      tipParams.rightMargin = 10;
      tipParams.topMargin = 10;
      tipParams.bottomMargin = 10;
      tipLayout.setLayoutParams(tipParams);
      tipLayout.setBackgroundDrawable(NoticeBackground.getBackgroundDrawable());
      tipLayout.setPadding(6, 6, 6, 6);
      TextView tipView = new TextView(SdkConfig.getActivity());
      tipView.setTextColor(-8289919);
      tipView.setText("欢迎您使用中国移动手机话费支付，支付成功后，您可登陆mm.10086.cn或拨打10086查询购买记录。");
      tipView.setTextSize(ImageCache.tipTextSize);
      tipView.setLineSpacing(1.0F, 1.3F);
      tipLayout.addView(tipView);
      rootLayout.addView(tipLayout);
    }
    rootLayout.addView(createFooter(SdkConfig.getActivity()));
    this.scrollView = new ScrollView(SdkConfig.getActivity());
    LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    this.scrollView = new ScrollView(SdkConfig.getActivity());
    this.scrollView.setLayoutParams(scrollParams);
    // Stretches the column to the full scroll view height even when its content is shorter.
    this.scrollView.setFillViewport(true);
    this.scrollView.setBackgroundDrawable(this.pageBackground);
    this.scrollView.addView(rootLayout);
    setContentView(this.scrollView);
    // Back key and outside touches cannot close the dialog; it is closed through the button
    // listeners.
    setCancelable(false);
    super.show();
  }
}
