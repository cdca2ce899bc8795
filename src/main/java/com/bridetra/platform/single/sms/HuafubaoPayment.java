/*
 * Runs a Huafubao payment. init takes the pay center activity, a PayOrder, a goods id and a
 * show-progress flag. It saves the order locally and sends a create request to makeOrder under tag
 * 3. onResponse notifies the order callback on every tag-3 reply. When the error code is 0, it
 * passes the server's accept time to sendOrder. sendOrder checks or installs the secure pay
 * component, fills params and passes them to payClient. configStore, payClient and
 * payCenterActivity are set only in init, so init must come first.
 */
package com.bridetra.platform.single.sms;

import android.widget.Toast;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.crypto.ConfigStore;
import com.bridetra.platform.single.huafubao.PayErrorHandler;
import com.bridetra.platform.single.huafubao.SecurePayHelper;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.net.PayCallback;
import com.bridetra.platform.single.net.PayCallback.ResponseEvent;
import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.net.response.ReportResponse;
import com.bridetra.platform.single.payment.PayOrder;
import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.ui.DKPayCenterActivity;
import com.bridetra.platform.single.util.DateUtil;
import com.bridetra.platform.single.util.ResUtil;

import java.util.HashMap;

public class HuafubaoPayment extends BasePayment implements PayCallback
{

	private PayOrder payInfo;
	private ConfigStore configStore;
	/**
	 * Reused on every sendOrder and cleared first, so no keys from an earlier order are left
	 * behind.
	 */
	private HashMap params = new HashMap();

	private boolean showProgress = true;
	private String goodsId = "";
	PayErrorHandler payCenterHelper;

	com.e.a.a.a.c.a_2 payClient = null;
	private DKPayCenterActivity payCenterActivity;

	private void sendOrder(String orderDate)
	{
		// 1.检查及安装控件
		SecurePayHelper safeHelper = new SecurePayHelper(
		        payCenterActivity);
		// When the component check fails, nothing is sent and no message is shown.
		if (!safeHelper.checkAndInstall())
		{
			return;
		}

		// 2.发起交易请求

		params.clear();
		params.put("merId",
		        configStore.decrypt("SS2IYK7F0ODnVOjtLoqv3g=="));
		params.put("goodsId", goodsId);
		params.put("orderId", payInfo.getOrderId());
		// The merchant date comes from the server's accept time, not from the local clock.
		params.put("merDate", DateUtil
		        .formatDate(orderDate));
		// The price must be a whole-number string, because Integer.valueOf throws on a value such
		// as "6.5". The amount is sent in hundredths: "6" becomes "600".
		int amountNum = Integer.valueOf(payInfo.getPrice());
		amountNum *= 100;
		params.put("amount", String.valueOf(amountNum));
		params.put("merPriv", "D");
		params.put("expand", "D");
		params.put("merDesc", payInfo.itemName);

		payClient.a(params, showProgress);
	}

	@Override
	public void onError(int callMethod, int totalTimeMs, int responeID, String result)
	{
		// A failed makeOrder call still notifies the order callback; the toast is shown for any
		// failed call.
		if (callMethod == 3 && payInfo.callback != null)
			payInfo.callback.onOrderUploaded();;

		Toast.makeText(
				DKPlatform.getInstance()
						.getApplicationContext(),
				DKPlatform.getInstance()
						.getApplicationContext()
						.getString(
								ResUtil.getStringId(
										DKPlatform
												.getInstance()
												.getApplicationContext(),
										"dk_payment_error_1001"))
				, 1000).show();

	}

	@Override
	public void onProgress(long current, long max, int callTag)
	{

	}

	@Override
	public void onResponse(int callTag, BaseResponse response, int totalTimeMs)
	{

		if (callTag == 3) {
			ReportResponse rsp = (ReportResponse) response;
			// The callback fires on every tag-3 reply, before the error code is checked.
			if (payInfo.callback != null) {
				payInfo.callback.onOrderUploaded();;
			}
			if (rsp.getErrorCode() == 0)
				sendOrder(rsp.getAcceptTime());
			else {
				// 提示订单错误
				Toast.makeText(
						payCenterActivity.getApplicationContext(),
						payCenterActivity.getApplicationContext().getString(
								ResUtil.getStringId(payCenterActivity.getApplicationContext(),
										"dk_payment_error_1001"))
					,1000).show();
			}
		}
	}

	@Override
	public void onEvent(ResponseEvent event, int responeID)
	{

	}

	@Override
	public void init(Object... obj)
	{
		// Needs exactly four arguments, and obj[3] must be a Boolean because it is unboxed.
		if (obj.length == 4) {
			this.payCenterActivity = (DKPayCenterActivity) obj[0];
			this.payInfo = (PayOrder) obj[1];
			goodsId = obj[2].toString();
			showProgress = (Boolean) obj[3];// 如果是否显示进度条标识
			this.payCenterHelper = new PayErrorHandler(payCenterActivity);
			this.configStore = ConfigStore.getInstance();
			payClient = new com.e.a.a.a.c.a_2(payCenterActivity, payCenterHelper);

			// The order is stored before the server request. AlipayPayment, by contrast, saves
			// only after the server accepts.
			saveOrder(payInfo);

			String orderInfo = RequestBuilder.getInstance().buildPayCreateRequest(payInfo.channel, payInfo.getOrderId(),
					configStore.decrypt("SS2IYK7F0ODnVOjtLoqv3g=="),
					payInfo.price, payInfo.productId, "", payInfo.description);
			HttpClient.getInstance().request(
					AppConfig.serverUrl + "/standalone/makeOrder", 3,
					orderInfo,  this);
		}
	}

	/**
	 * Returns false only when insertOrder returns -1.
	 */
	public boolean saveOrder(PayOrder order)
	{
		if (OrderDatabase.getInstance(
				payCenterActivity.getApplicationContext())
				.insertOrder(order) != -1) {
			return true;
		}
		return false;
	}
}
