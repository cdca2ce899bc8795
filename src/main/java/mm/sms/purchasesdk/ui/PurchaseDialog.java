/*
 * Builds and shows the purchase confirmation dialog from an AuthManager's product info: logo, a
 * title bar wired to the cancel listener, a list of product label and value rows, the confirm
 * button, an optional notice and a footer, all inside a ScrollView. show() rebuilds the whole view
 * tree on every call, so an order swapped in through setOrderInfo appears at the next show.
 * ImageCache.isSmallScreen chooses the list: small screens pack up to three items per row, others
 * up to two. The pay and cancel listeners read this dialog's package-private handlers, callback
 * and order info to post their messages.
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
import android.text.Html;
import android.text.TextUtils.TruncateAt;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import mm.sms.purchasesdk.PurchaseCallback;
import mm.sms.purchasesdk.auth.AuthManager;
import mm.sms.purchasesdk.util.SdkConfig;

public final class PurchaseDialog extends PaymentDialog {
	private final String TAG = "PurchaseDialog";
	public View.OnKeyListener keyListener;
	/**
	 * Package-private so CancelClickListener and PayClickListener can read these four fields when
	 * they build their messages.
	 */
	Handler cancelHandler;
	Handler payHandler;
	AuthManager orderInfo;
	PurchaseCallback callback;
	/**
	 * Created once in the constructor and passed to styleButton on every show().
	 */
	private Button payButton;
	private LinearLayout contentLayout;
	private ImageView logoView;
	/**
	 * These drawables are loaded on the first show() and kept for later shows; an image that fails
	 * to load leaves its field null, and the next show() tries again.
	 */
	private Drawable bgDrawable;
	private Drawable lineDrawable;
	/**
	 * Set from ImageCache.isSmallScreen on every show(); true selects the three-per-row list.
	 */
	private Boolean useScrollView = false;
	private Drawable editBgDrawable = null;
	private Drawable editBgPressedDrawable = null;
	private Drawable infoBgDrawable = null;
	private Drawable infoBgListDrawable = null;
	private Drawable infoBgAltDrawable = null;
	private View productListView;
	private ScrollView scrollView;
	private View.OnClickListener cancelListener;
	private View.OnClickListener payListener;

	public PurchaseDialog(Context context, Handler payHandler,
			Handler cancelHandler, PurchaseCallback callback,
			AuthManager orderInfo) {
		super(context);
		this.keyListener = new ClearKeyListener(this);
		this.cancelListener = new CancelClickListener(this);
		this.payListener = new PayClickListener(this);
		// The context is cast to Activity here, so it must be one; the owner is set before the
		// SdkConfig check below, which compares the passed context against it.
		setOwnerActivity((Activity) context);
		// No title: it must be requested before show() calls setContentView, or the window rejects it.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.callback = callback;
		this.cancelHandler = cancelHandler;
		this.payHandler = payHandler;
		// Points the shared SdkConfig context at the owner activity when the passed context is
		// null or differs from it, so every view built later through SdkConfig.getContext() uses
		// that activity.
		if ((context == null)
				|| ((Activity) context != getOwnerActivity()))
			SdkConfig.setContext(getOwnerActivity());
		this.orderInfo = orderInfo;
		this.payButton = new Button(context);
	}

	/**
	 * 构造信息显示列表。
	 */
	private View buildSingleColumnList() {

		// Used on larger screens; each row holds one or two items, and the list gets the
		// infoBgListDrawable background.
		LinearLayout listLayout = new LinearLayout(SdkConfig.getContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = ImageCache.margin;
		layoutParams.leftMargin = 5;
		layoutParams.rightMargin = 5;
		listLayout.setLayoutParams(layoutParams);
		listLayout.setOrientation(LinearLayout.VERTICAL);
		listLayout.setPadding(5, 0, 5, 0);

		listLayout.setBackgroundDrawable(infoBgListDrawable);

		View listItem = null;
		// The divider bitmap is fetched on each list build; buildDividerView turns the first
		// non-null one into a drawable shared by every divider.
		Bitmap bitmap = ImageCache.getBitmap(SdkConfig.getContext(),
				"mmiap/smsimage/vertical/infoline.png");
		// Items are visited in the order of the key list and looked up in the map, so the key list
		// must hold at least as many entries as the map.
		Map<String, ProductItem> items = this.orderInfo.getProductInfo().getItems();
		List<String> keys = this.orderInfo.getProductInfo().getKeys();

		int itemCount = items.size();

		// Example with 5 items: i=0 gives a single row; i=1 is neither of the last two, so it
		// pairs items 1 and 2 and moves i to 2; i=3 is second to last, single; i=4 is last,
		// single. Rows: [0], [1,2], [3], [4].
		for (int i = 0; i < itemCount; i++) {
			ProductItem item = items.get(keys.get(i));
			// The first item and the last two always get their own rows, so pairs form only in the
			// middle.
			if (i == 0) {
				listItem = buildProductRow(item);
			} else {
				if (i == itemCount - 1) {
					listItem = buildProductRow(item);
				} else if (i == itemCount - 2) {
					listItem = buildProductRow(item);
				} else {
					// Takes the next item as well, so the loop's own increment steps past both.
					i++;
					ProductItem item2 = items.get(keys.get(i));
					listItem = buildProductPairRow(item, item2);
				}
			}
			listLayout.addView(listItem);
			// A divider follows every row except the one ending at the last item; with zero items
			// the loop never runs and the list stays empty.
			if (i == itemCount - 1)
				continue;
			listLayout.addView(buildDividerView(bitmap));
		}
		return listLayout;
	}

	/**
	 * Puts the notice in a padded box; with a non-blank URL the text becomes an HTML link whose
	 * target is read from orderInfo.getNoticeUrl(), and LinkMovementMethod makes the link respond
	 * to taps.
	 */
	private View buildNoticeView(String strNotice, String strNoticeUrl) {
		LinearLayout noticeLayout = new LinearLayout(SdkConfig.getContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		noticeLayout.setOrientation(LinearLayout.VERTICAL);
		layoutParams.setMargins(10, 10, 10, 10);
		noticeLayout.setLayoutParams(layoutParams);
		noticeLayout.setBackgroundDrawable(NoticeBackground.getBackgroundDrawable());
		noticeLayout.setPadding(6, 6, 6, 6);
		TextView notice = new TextView(SdkConfig.getContext());
		// A null, empty or whitespace-only URL falls back to plain text.
		if (strNoticeUrl != null && strNoticeUrl.trim().length() != 0) {
			notice
					.setText(Html.fromHtml("<a href=\""
							+ this.orderInfo.getNoticeUrl() + "\">" + strNotice
							+ "</a> "));
			notice.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			notice.setText(strNotice);
		}
		// Lines are spaced at 1.3 times the font's normal spacing plus 1 pixel.
		notice.setLineSpacing(1.0F, 1.3F);
		notice.setTextSize(ImageCache.tipTextSize);
		notice.setTextColor(-8289919);
		noticeLayout.addView(notice);
		return noticeLayout;
	}

	/**
	 * One item per row: the label at its natural width with a 3-pixel gap, then the value as a
	 * single-line marquee.
	 */
	private static View buildProductRow(ProductItem item) {

		LinearLayout productLayout = new LinearLayout(SdkConfig.getContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		productLayout.setOrientation(LinearLayout.HORIZONTAL);
		productLayout.setPadding(10, 5, 10, 5);
		productLayout.setLayoutParams(layoutParams);

		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams2.rightMargin = 3;

		TextView productName = new TextView(SdkConfig.getContext());
		productName.setLayoutParams(layoutParams2);
		productName.setText(item.label);
		productName.setTextColor(item.labelColor);
		productName.setTextSize(ImageCache.tipTextSize);

		productLayout.addView(productName);

		ProductItemView productDescription = new ProductItemView(SdkConfig
				.getContext());

		LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		productDescription.setTextSize(ImageCache.tipTextSize);
		productDescription.setLayoutParams(layoutParams3);

		productDescription.setText(item.value);
		productDescription.setSingleLine();
		// valueOf("MARQUEE") yields TruncateAt.MARQUEE, and a repeat limit of -1 keeps the marquee
		// scrolling without end.
		productDescription.setEllipsize(TruncateAt.valueOf("MARQUEE"));
		productDescription.setMarqueeRepeatLimit(-1);
		productDescription.setTextColor(item.valueColor);
		productLayout.addView(productDescription);

		return productLayout;
	}

	/**
	 * 构造低于三个道具的显示行。
	 */
	private static View buildProductPairRow(ProductItem item1,
			ProductItem item2) {
		LinearLayout row = new LinearLayout(SdkConfig.getContext());
		LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		row.setPadding(10, 5, 10, 5);
		row.setLayoutParams(rowLayoutParams);

		// Each cell has width 0 and weight 1, so the two cells split the row's width equally
		// whatever their text lengths.
		LinearLayout cell1 = new LinearLayout(SdkConfig.getContext());
		LinearLayout.LayoutParams cellLayoutParams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, 1.0F);
		cell1.setOrientation(LinearLayout.HORIZONTAL);
		cell1.setLayoutParams(cellLayoutParams);

		TextView textView1 = new TextView(SdkConfig.getContext());
		textView1.setText(item1.label);

		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textLayoutParams.rightMargin = 3;
		textView1.setLayoutParams(textLayoutParams);
		textView1.setTextColor(item1.labelColor);
		textView1.setTextSize(ImageCache.tipTextSize);
		cell1.addView(textView1);

		ProductItemView textView2 = new ProductItemView(SdkConfig.getContext());
		ViewGroup.LayoutParams textLayoutParams2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textView2.setLayoutParams(textLayoutParams2);
		textView2.setTextSize(ImageCache.tipTextSize);
		textView2.setSingleLine();
		textView2.setEllipsize(TruncateAt.valueOf("MARQUEE"));
		textView2.setMarqueeRepeatLimit(-1);
		textView2.setText(item1.value);
		textView2.setTextColor(item1.valueColor);
		cell1.addView(textView2);
		row.addView(cell1);

		LinearLayout cell2 = new LinearLayout(SdkConfig.getContext());
		LinearLayout.LayoutParams cellLayoutParams2 = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, 1.0F);
		cell2.setOrientation(LinearLayout.HORIZONTAL);
		cell2.setLayoutParams(cellLayoutParams2);

		TextView textView3 = new TextView(SdkConfig.getContext());
		// textView3 takes the same LayoutParams object as textView1, so both labels share one
		// 3-pixel right margin setting.
		textView3.setLayoutParams(textLayoutParams);
		textView3.setText(item2.label);
		textView3.setTextColor(item2.labelColor);
		textView3.setTextSize(ImageCache.tipTextSize);
		cell2.addView(textView3);
		ProductItemView textView4 = new ProductItemView(SdkConfig.getContext());
		ViewGroup.LayoutParams textLayoutParams3 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textView4.setLayoutParams(textLayoutParams3);
		textView4.setTextSize(ImageCache.tipTextSize);
		textView4.setSingleLine(true);
		textView4.setSingleLine();
		textView4.setEllipsize(TruncateAt.valueOf("MARQUEE"));
		textView4.setMarqueeRepeatLimit(-1);
		textView4.setText(item2.value);
		textView4.setTextColor(item2.valueColor);
		cell2.addView(textView4);
		row.addView(cell2);

		return row;
	}

	/**
	 * 构造行分割线
	 */
	private ImageView buildDividerView(Bitmap bitmap) {
		ImageView dividerView = new ImageView(SdkConfig.getContext());

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		dividerView.setLayoutParams(lp);
		// The view has no image content, so its height comes from the background bitmap; without a
		// bitmap it gets no background.
		if (bitmap != null) {
			// Built once and then shared by all dividers of this dialog, including those of lists
			// rebuilt by later show() calls.
			if (this.lineDrawable == null) {
				this.lineDrawable = new BitmapDrawable(bitmap);
			}
			dividerView.setBackgroundDrawable(this.lineDrawable);
		}
		return dividerView;
	}

	private static LinearLayout buildProductCell(ProductItem item,
			LinearLayout.LayoutParams labelParams) {
		// Equal-weight cell for the three-per-row layout. labelParams goes on the label as
		// passed, so callers sharing one object share it across labels.
		LinearLayout cell = new LinearLayout(SdkConfig.getContext());
		ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.0F);
		cell.setOrientation(LinearLayout.HORIZONTAL);
		cell.setLayoutParams(layoutParams);

		TextView textView1 = new TextView(SdkConfig.getContext());
		textView1.setText(item.label);
		textView1.setLayoutParams(labelParams);
		textView1.setTextColor(item.labelColor);
		textView1.setTextSize(ImageCache.tipTextSize);
		cell.addView(textView1);

		// The value view is set up as a single-line marquee, the same as in the other row
		// builders.
		ProductItemView textView = new ProductItemView(SdkConfig.getContext());
		ViewGroup.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(textLayoutParams);
		textView.setTextSize(ImageCache.tipTextSize);
		textView.setSingleLine(true);
		textView.setText(item.value);
		textView.setSingleLine();
		textView.setEllipsize(TruncateAt.valueOf("MARQUEE"));
		textView.setMarqueeRepeatLimit(-1);
		textView.setTextColor(item.valueColor);
		cell.addView(textView);
		return cell;
	}

	// =========================================================方法行

	/**
	 * 构造3列信息显示列表。
	 */
	private View buildTripleColumnList() {
		// Used on small screens; rows hold one, two or three items.
		LinearLayout listLayout = new LinearLayout(SdkConfig.getContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = ImageCache.margin;
		layoutParams.leftMargin = 5;
		layoutParams.rightMargin = 5;
		listLayout.setLayoutParams(layoutParams);
		listLayout.setOrientation(LinearLayout.VERTICAL);
		listLayout.setPadding(5, 0, 5, 0);
		listLayout.setBackgroundDrawable(infoBgListDrawable);

		Bitmap bitmap = ImageCache.getBitmap(SdkConfig.getContext(),
				"mmiap/smsimage/vertical/infoline.png");

		Map<String, ProductItem> items = this.orderInfo.getProductInfo().getItems();
		List<String> keys = this.orderInfo.getProductInfo().getKeys();

		int itemCount = items.size();
		View listItem = null;

		// Example with 7 items: i=0 pairs items 0 and 1; i=2 has 4 items after it, so it forms a
		// triple of 2, 3 and 4 and moves i to 4; i=5 has one item after it, single; i=6 is last,
		// single. Rows: [0,1], [2,3,4], [5], [6].
		for (int i = 0; i < itemCount; i++) {
			ProductItem item = items.get(keys.get(i));
			if (i == 0) {
				// The first row always pairs items 0 and 1, so this list needs at least two items.
				i++;
				listItem = buildProductPairRow(item, items
						.get(keys.get(i)));
			} else if (i == itemCount - 1) {
				listItem = buildProductRow(item);
			} else {
				// itemCount - i - 1 counts the items after the current one: one left gives a
				// single row, two left give a pair, three or more give a triple.
				switch (itemCount - i - 1) {
				case 1:
					listItem = buildProductRow(item);
					break;
				case 2:
					i++;
					listItem = buildProductPairRow(item, items
							.get(keys.get(i)));
					break;
				default:
					i++;
					ProductItem item1 = items.get(keys.get(i));
					i++;
					ProductItem item2 = items.get(keys.get(i));

					LinearLayout row = new LinearLayout(SdkConfig.getContext());
					LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
					row.setPadding(10, 5, 10, 5);
					row.setLayoutParams(rowLayoutParams);

					LinearLayout.LayoutParams cellLayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					listItem = row;

					row.addView(buildProductCell(item, cellLayoutParams));
					row.addView(buildProductCell(item1, cellLayoutParams));
					row.addView(buildProductCell(item2, cellLayoutParams));
				}
			}
			listLayout.addView(listItem);
			// As in the single-column list, the row that ends on the last item gets no divider
			// after it.
			if (i == itemCount - 1)
				continue;
			listLayout.addView(buildDividerView(bitmap));
		}

		return listLayout;
	}

	/**
	 * Only stores the order; the view is rebuilt from it at the next show().
	 */
	public final void setOrderInfo(AuthManager orderInfo) {
		this.orderInfo = orderInfo;
	}

	public final void dismiss() {
		super.dismiss();
	}

	protected final void onStop() {
		super.onStop();
	}

	/**
	 * Loads any missing drawables, then rebuilds the whole content tree from orderInfo on each
	 * call before showing.
	 */
	public final void show() {
		if (this.editBgDrawable == null) {
			Bitmap editBg = ImageCache.getBitmap(SdkConfig.getContext(),
					"mmiap/smsimage/vertical/editbg.9.png");
			if (editBg != null) {
				// Each nine-patch image is wrapped with the chunk stored in its own bitmap and an
				// empty padding Rect.
				byte[] chunk = editBg.getNinePatchChunk();
				NinePatch.isNinePatchChunk(chunk);
				this.editBgDrawable = new NinePatchDrawable(editBg, chunk,
						new Rect(), null);
			}
		}

		if (this.editBgPressedDrawable == null) {
			Bitmap editPressBg = ImageCache.getBitmap(SdkConfig.getContext(),
					"mmiap/smsimage/vertical/editbg_a.9.png");
			if (editPressBg != null) {
				byte[] chunk = editPressBg.getNinePatchChunk();
				NinePatch.isNinePatchChunk(chunk);
				this.editBgPressedDrawable = new NinePatchDrawable(
						editPressBg, chunk, new Rect(), null);
			}
		}

		if (this.infoBgDrawable == null) {
			Bitmap infoBg = ImageCache.getBitmap(SdkConfig.getContext(),
					"mmiap/smsimage/vertical/infobg.9.png");
			if (infoBg != null) {
				byte[] chunk = infoBg.getNinePatchChunk();
				NinePatch.isNinePatchChunk(chunk);
				this.infoBgDrawable = new NinePatchDrawable(infoBg, chunk,
						new Rect(), null);
			}
		}

		// The same infobg.9.png is decoded into three separate drawable objects for
		// infoBgDrawable, infoBgAltDrawable and infoBgListDrawable; both lists use
		// infoBgListDrawable.
		if (this.infoBgAltDrawable == null) {
			Bitmap infoBg = ImageCache.getBitmap(SdkConfig.getContext(),
					"mmiap/smsimage/vertical/infobg.9.png");
			if (infoBg != null) {
				byte[] chunk = infoBg.getNinePatchChunk();
				NinePatch.isNinePatchChunk(chunk);
				this.infoBgAltDrawable = new NinePatchDrawable(infoBg,
						chunk, new Rect(), null);
			}
		}

		if (this.infoBgListDrawable == null) {
			Bitmap infoBg = ImageCache.getBitmap(SdkConfig.getContext(),
					"mmiap/smsimage/vertical/infobg.9.png");
			if (infoBg != null) {
				byte[] chunk = infoBg.getNinePatchChunk();
				NinePatch.isNinePatchChunk(chunk);
				this.infoBgListDrawable = new NinePatchDrawable(infoBg,
						chunk, new Rect(), null);
			}
		}

		if (this.bgDrawable == null) {
			Bitmap bg = ImageCache.getBitmap(SdkConfig.getContext(),
					"mmiap/smsimage/vertical/bg.png");
			if (bg != null) {
				this.bgDrawable = new BitmapDrawable(bg);
			}
		}

		// Read again on every show, so the layout follows the current value of
		// ImageCache.isSmallScreen.
		this.useScrollView = ImageCache.isSmallScreen;

		if (this.useScrollView) {
			this.contentLayout = new LinearLayout(SdkConfig.getContext());
			LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			this.contentLayout.setOrientation(LinearLayout.VERTICAL);
			this.contentLayout.setLayoutParams(linearLayoutParams);

			this.contentLayout
					.addView(createLogoView(SdkConfig.getContext()));
			this.contentLayout.addView(createTitleBar(SdkConfig.getContext(),
					this.cancelListener));
			// Small screens get the denser three-per-row list.
			this.productListView = buildTripleColumnList();
			this.contentLayout.addView(this.productListView);

			this.contentLayout.addView(styleButton(this.payButton,
					this.payListener, "确 认 支 付"));

			// The notice box is added only when the notice is non-null and not blank.
			String notice = this.orderInfo.getNotice();
			if ((notice != null) && (notice.trim().length() != 0)) {
				this.contentLayout.addView(buildNoticeView(notice,
						this.orderInfo.getNoticeUrl()));
			}

			this.contentLayout.addView(createFooter(SdkConfig.getContext()));

			this.scrollView = new ScrollView(SdkConfig.getContext());
			LinearLayout.LayoutParams scrollViewLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			this.scrollView.setLayoutParams(scrollViewLayoutParams);
			// setFillViewport(true) stretches contentLayout to at least the visible height when
			// its content is shorter.
			this.scrollView.setFillViewport(true);

			this.scrollView.setBackgroundDrawable(this.bgDrawable);

			this.scrollView.addView(this.contentLayout);
			setContentView(this.scrollView);
		} else {
			this.contentLayout = new LinearLayout(SdkConfig.getContext());
			LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			this.contentLayout.setOrientation(LinearLayout.VERTICAL);
			this.contentLayout.setLayoutParams(linearLayoutParams);

			this.contentLayout
					.addView(createLogoView(SdkConfig.getContext()));
			this.contentLayout.addView(createTitleBar(SdkConfig.getContext(),
					this.cancelListener));
			// Larger screens use the list with at most two items per row.
			this.productListView = buildSingleColumnList();
			this.contentLayout.addView(this.productListView);

			this.contentLayout.addView(styleButton(this.payButton,
					this.payListener, "确 认 支 付"));

			String notice = this.orderInfo.getNotice();
			if ((notice != null) && (notice.trim().length() != 0)) {
				this.contentLayout.addView(buildNoticeView(notice,
						this.orderInfo.getNoticeUrl()));
			}

			this.contentLayout.addView(createFooter(SdkConfig.getContext()));

			LinearLayout.LayoutParams scrollViewLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			this.scrollView = new ScrollView(SdkConfig.getContext());
			this.scrollView.setLayoutParams(scrollViewLayoutParams);
			this.scrollView.setFillViewport(true);

			this.scrollView.setBackgroundDrawable(this.bgDrawable);

			this.scrollView.addView(this.contentLayout);
			setContentView(this.scrollView);
		}

		// With cancelable off, the back key and touches outside do not close the dialog; the
		// cancel listener passed to createTitleBar remains the way to close it.
		setCancelable(false);
		super.show();
	}
}
