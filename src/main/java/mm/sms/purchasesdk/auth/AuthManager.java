package mm.sms.purchasesdk.auth;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mm.sms.purchasesdk.ui.ProductItem;

/**
 * What the billing server answered for the order being authorised: the product, its price in fen,
 * an optional notice, and the rows the purchase dialog lists.
 */
public final class AuthManager {
	private String productName;
	private String price;
	private String notice;
	private String noticeUrl;
	private boolean multiSubs;
	private ProductInfo productInfo = new ProductInfo();

	public final void setAuthResult(String productName, String price, String notice, String noticeUrl,
			boolean multiSubs) {
		this.productName = productName;
		this.price = price;
		this.notice = notice;
		this.noticeUrl = noticeUrl;
		this.multiSubs = multiSubs;
		productInfo = new ProductInfo();
		productInfo.add("name", new ProductItem("商品名称：", productName));
		productInfo.add("price", new ProductItem("资　　费：", new BigDecimal(price).movePointLeft(2) + "元"));
	}

	public final ProductInfo getProductInfo() {
		return productInfo;
	}

	public final String getProductName() {
		return productName;
	}

	public final String getPrice() {
		return price;
	}

	public final String getNotice() {
		return notice;
	}

	public final String getNoticeUrl() {
		return noticeUrl;
	}

	public final boolean isMultiSubs() {
		return multiSubs;
	}

	/**
	 * The dialog's rows by key; the keys in display order.
	 */
	public static final class ProductInfo {
		private Map<String, ProductItem> items = new HashMap<String, ProductItem>();
		private List<String> keys = new ArrayList<String>();

		final void add(String key, ProductItem row) {
			items.put(key, row);
			keys.add(key);
		}

		public final Map<String, ProductItem> getItems() {
			return items;
		}

		public final List<String> getKeys() {
			return keys;
		}
	}
}
