/*
 * Runs an Alipay payment for one PayOrder. init takes an activity and the order. It reuses a
 * locally stored order id for the product if there is one; otherwise it makes a random
 * 15-character id and registers it with the server's makeOrder endpoint. The server's reply
 * reaches onResponse, which retries with a new id, stops, or saves the order and calls startPay.
 * startPay builds a quoted key=value order string, signs it, and hands it to PayRequest together
 * with the PayHandler. PayHandler later reads payInfo and activity and dismisses the dialog. init
 * must run first because it sets activity, payInfo and configStore.
 */
package com.bridetra.platform.single.sms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.alipay.AlipayChecker;
import com.bridetra.platform.single.alipay.DialogUtil;
import com.bridetra.platform.single.alipay.PayRequest;
import com.bridetra.platform.single.alipay.Signer;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.crypto.ConfigStore;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.net.PayCallback;
import com.bridetra.platform.single.net.PayCallback.ResponseEvent;
import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.net.response.ReportResponse;
import com.bridetra.platform.single.payment.PayOrder;
import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.util.Logger;
import com.bridetra.platform.single.util.RandomUtil;
import com.bridetra.platform.single.util.ResUtil;

import java.net.URLEncoder;

public class AlipayPayment extends BasePayment implements PayCallback {

	private final String channelName = "AliPayment";
	/**
	 * Set by init and read by PayHandler and the network callbacks, which is why this field and
	 * activity are package-visible.
	 */
	PayOrder payInfo;
	Activity activity;

	private Logger logger = Logger.getLogger(RequestBuilder.class.getName());
	/**
	 * Holds at most one dialog: startPay dismisses any existing one before it shows another.
	 */
	private ProgressDialog progressDialog = null;
	private ConfigStore configStore;

	public AlipayPayment() {
	}

	/**
	 * Built in the field initializer with a no-argument Handler constructor, so result messages
	 * are delivered on the looper of the thread that constructs this payment.
	 */
	private Handler handler = new PayHandler(this);

	private void startPay(Activity activity) {
		AlipayChecker alipayChecker = new AlipayChecker(activity);
		// When the checker is not ready, nothing is sent and no message is shown.
		if (alipayChecker.isReady()) {
			try {
				if (!isConfigured()) {
					return;
				}
				String plainOrder = buildOrderInfo();
				String signType = this.getSignType();
				// Only the plain order string is signed. The signature is then URL-encoded before
				// it is appended.
				String sign = sign(signType, plainOrder);
				sign = URLEncoder.encode(sign);
				// The result has the shape
				// partner="..."&...&notify_url="..."&sign="<encoded>"&sign_type="RSA".
				final String finalOrder = plainOrder + "&sign=\"" + sign + "\"&"
						+ getSignType();
				PayRequest payRequest = new PayRequest();
				// 1: message code handled by PayHandler
				if (payRequest.pay(finalOrder, handler,
						1, activity)) {
					dismissDialog();
					progressDialog = DialogUtil.showProgressDialog(activity,
							null,
							activity.getString(ResUtil.getStringId(
									activity,
									"dk_payment_process_paying")), false, true);
				}
			} catch (Exception ex) {
				// Any exception from building, signing or starting the request ends in a short
				// toast. The order that was already saved stays as it is.
				Toast.makeText(activity,
						ResUtil.getStringId(activity, "remote_call_failed"),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Uses call tag 3, so the reply comes back to this object's onResponse or onError with callTag
	 * 3.
	 */
	private void requestOrder(String orderID) {
		String orderInfo = RequestBuilder.getInstance().buildPayStatusRequest(payInfo.channel, orderID,
				payInfo.price, payInfo.productId, "", payInfo.description);
		HttpClient.getInstance().request(
				AppConfig.serverUrl + "/standalone/makeOrder",
				3, orderInfo,  this);
	}

	/**
	 * PayHandler calls this with the parsed resultStatus before it checks the result. It does
	 * nothing here.
	 */
	void onPayResult(String resultStatus) {
	}
	
	/**
	 * Setting the field to null makes repeated calls no-ops. An exception from dismiss is printed,
	 * not thrown.
	 */
	final void dismissDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private boolean isConfigured() {
		if ("0KD+djE2/luRgG/nh8P0yb3qvxcsUO1x9flOSD4Mjq0=".length() <= 0
				|| "0KD+djE2/luRgG/nh8P0yb3qvxcsUO1x9flOSD4Mjq0=".length() <= 0)
			return false;
		else
			return true;
	}

	/**
	 * get the order info. 获取订单信息
	 * 
	 */
	private String buildOrderInfo() {
		// Every value is wrapped in double quotes and the pairs are joined by &. For example, an
		// order id abc gives out_trade_no="abc". total_fee is written exactly as getPrice returns
		// it.
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("partner=\"").append(configStore.decrypt("0KD+djE2/luRgG/nh8P0yb3qvxcsUO1x9flOSD4Mjq0="))
				.append("\"");
		sbuf.append("&seller=\"").append(configStore.decrypt("0KD+djE2/luRgG/nh8P0yb3qvxcsUO1x9flOSD4Mjq0="))
				.append("\"");
		sbuf.append("&out_trade_no=\"").append(payInfo.getOrderId())
				.append("\"");
		sbuf.append("&subject=\"").append(payInfo.itemName)
				.append("\"");
		sbuf.append("&body=\"").append(payInfo.itemName)
				.append("\"");
		sbuf.append("&total_fee=\"").append(payInfo.getPrice()).append("\"");
		sbuf.append("&notify_url=\"");
		// 网络异步通知地址
		sbuf.append("http://pay.example/sdk/pay/alipay/sdk_notify_game.php"
				+ "\"");
		return sbuf.toString();
	}

	String getSignType() {
		return "sign_type=\"RSA\"";
	}

	String getCharset() {
		return "charset=\"utf-8\"";
	}

	String sign(String signType, String content) {
		// The key is decrypted through ConfigStore on every call, and content is then signed with
		// Signer.
		String privKey = configStore.decrypt("dVBcvao+pMU/RYNwRNvgm51cooZGY32VO4q2SS8pygSzXJuNoYJheEJCKWfv2Vs5aV9Njsm9YvTUJpcLscqOgM6CHj7W8YifkCpuRfN4vQ8lVnXNLZJ2XuiKOODzgjmUoKzpJyU/ZEVv3EVZj+0eoL3wj5pofevdfZzunJ0KtampiIx3l4ZE2Y7Su9Suqj7yK8hHcpT1YgI0Hg88RY01RFTQ9fLGOeQDSTzLp7jVJlncB3f1y9QE+vrPIblo1VwM4dln8DFJIPpYFp4GcUHI7NwONV0YhmeU+Lras9v/6EYAu2kvZM70BXpXR2U1Y9tOoFYAXrXCD730pGvdLOlbBT88DkG/gcaN8eDs7kPqKGQW0iw/G/O+EhKAsmDBh+Ei7Wz6T6d+/FQj+SVFaRSk6WnrqaXE6YI+NOXzxrMuV3Y045gvOlJakF7IYuesa5SwBsLutYFCPbX/s6+xRa8uLJm3nbb3dvDZveZJunafd0+3VhmzZQgWNphpbXtMD+t8guWvOqvi7o7EsB/0IyNq3LSeZ6oCQFTC4/Nl/+QTlDBF7w+VnJFYXK84ZUbhQaccy+8kPNIgj+qS1UY0u+VN3+trTaKvibjvxpJIrWLH7+947dslEL8fDfuYERGnznUxOCs2t2ZU85XzxjHNhE7qqm7mRlNGEiRexDjurZhemL4oEWFww1bS2bTQWYAwW25M1VbZ+HDOShPHP8hOWYPl6ROnFl7NmsgDQutvvxlPSiB8TyqrxrmFDkvd9yF7Se2ldK1OzvL5nO9Z+T9Vira3L1OWcB/AYoHnO0DNk1cNeK0Rwv6Nl5BlYPsk+JZ+IVROv9Lp5b9YG/mg6YTfexwn3hcOQ6s5fFlzBYQQ4pUpsuqRwZRnTVfoNDe53EZuo7innH0w8N8W4W6v299vf36FS+IkieMrJ9FmQOUYPguDoBEXZf2ZtZSw+qRGis1ePF8SI8V9bH1NO2t1sZXlPfHjPLGP1x3f+1OnwV67zcx0cUS+2U7wfNoxgZ0lZDfFa850vECYhLkTEEbVhiEJ9879wUf0Cx2UZUVhiMIOfjCeLULDbUipEeT8x+vKkY9XH3bvOsYfVjbmaLC9rJidggqHZMM7VSK9zH2LglhYLwwbC/C96r8XLFDtcfX5Tkg+DI6t");
		return Signer.sign(content,privKey);
	}
	 

	@Override
	public void onError(int callMethod, int totalTimeMs, int responeID,
			String result) {
		// When the makeOrder call (tag 3) fails, the order callback still gets onOrderUploaded.
		// The toast is shown for every failed call tag.
		if (callMethod == 3 && payInfo.callback != null) {
			payInfo.callback.onOrderUploaded();;
		}
		Toast.makeText(
				DKPlatform.getInstance().getApplicationContext(),
				DKPlatform
						.getInstance()
						.getApplicationContext()
						.getString(
								ResUtil.getStringId(
										DKPlatform.getInstance()
												.getApplicationContext(),
										"dk_payment_error_1001"))
				,1000).show();
	}

	@Override
	public void onProgress(long current, long max, int callTag) {
		
	}

	@Override
	public void onResponse(int callTag, BaseResponse response, int totalTimeMs) {
		
		// Only makeOrder replies are handled; other tags are ignored.
		if (callTag == 3) {
			ReportResponse rsp = (ReportResponse) response;
			if (rsp.getErrorCode() == 0) {

				// 4: request again with a new order id
				if (rsp.getOrderStatus() == 4) {
					// Status 4 replaces the id with a fresh random one and asks again. Each
					// further reply with status 4 starts another request.
					payInfo.orderId = RandomUtil.randomString(15);
					requestOrder(payInfo.orderId);
				} else if (rsp.getOrderStatus() == 3) {

					// Status 3 only notifies the callback: the order is neither saved nor paid.
					if (payInfo.callback != null) {
						payInfo.callback.onOrderUploaded();;
					}

				} else {
					if (payInfo.callback != null) {
						payInfo.callback.onOrderUploaded();
					}
					// The order is saved before startPay, and PayHandler later updates it by the
					// same order id.
					saveOrder(payInfo);
					startPay(activity);
				}
			} else {
				// A non-zero error code marks the order failed and shows a toast, without calling
				// the order callback.
				payInfo.markFailed();
				Toast.makeText(
						activity.getApplicationContext(),
						activity.getApplicationContext().getString(
								ResUtil.getStringId(activity.getApplicationContext(),
										"dk_payment_error_1001"))
					,1000).show();

			}
		}
	}

	@Override
	public void onEvent(ResponseEvent event, int responeID) {

	}

	@Override
	public void init(Object... obj) {

		// Expects exactly an Activity followed by a PayOrder. Any other argument count does
		// nothing.
		if (obj.length == 2) {
			activity = (Activity) obj[0];
			payInfo = (PayOrder) obj[1];
			configStore = ConfigStore.getInstance();

			// 当本地数据库有重复订单时，不请求服务器 直接发起请求。
			String orderId = OrderDatabase.getInstance(
					activity.getApplicationContext())
					.queryAlipayOrderId(payInfo.getProductId());
			// A non-empty stored id skips the server round trip and starts payment at once with
			// that id.
			if (orderId != null && !"".equals(orderId)) {
				payInfo.setOrderId(orderId);
				if (payInfo.callback != null) {
					payInfo.callback.onOrderUploaded();;
				}
				startPay(activity);
			} else {
				String orderID = RandomUtil.randomString(15);
				payInfo.setOrderId(orderID);
				requestOrder(orderID);
			}

		}
	}

	/**
	 * Returns false only when insertOrder returns -1.
	 */
	public boolean saveOrder(PayOrder order) {
		if (OrderDatabase.getInstance(activity.getApplicationContext())
				.insertOrder(order) != -1) {
			return true;
		}
		return false;
	}
}
