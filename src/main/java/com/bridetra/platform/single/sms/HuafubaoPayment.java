package com.bridetra.platform.single.sms;

import android.widget.Toast;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.config.ConfigStore;
import com.bridetra.platform.single.huafubao.PayErrorHandler;
import com.bridetra.platform.single.huafubao.SecurePayHelper;
import com.bridetra.platform.single.net.HttpClient2;
import com.bridetra.platform.single.net.PayCallback;
import com.bridetra.platform.single.net.ResponseEvent;
import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.net.response.OrderResponse2;
import com.bridetra.platform.single.order.PayOrder;
import com.bridetra.platform.single.protocol.OrderBuilder;
import com.bridetra.platform.single.ui.DKPayCenterActivity;
import com.bridetra.platform.single.util.DateUtil;
import com.bridetra.platform.single.util.ResUtil;

import java.util.HashMap;

public class HuafubaoPayment extends BasePayment implements PayCallback
{

	private PayOrder payInfo;
	private ConfigStore configStore;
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
		if (!safeHelper.checkAndInstall())
		{
			return;
		}

		// 2.发起交易请求

		params.clear();
		params.put("merId",
		        configStore.getValue("SS2IYK7F0ODnVOjtLoqv3g=="));
		params.put("goodsId", goodsId);
		params.put("orderId", payInfo.getOrderId());
		params.put("merDate", DateUtil
		        .formatDate(orderDate));
		int amountNum = Integer.valueOf(payInfo.getAmount());
		amountNum *= 100;
		params.put("amount", String.valueOf(amountNum));
		params.put("merPriv", "D");
		params.put("expand", "D");
		params.put("merDesc", payInfo.getProductName());

		payClient.a(params, showProgress);
	}

	@Override
	public void onTimeout(int callMethod, int totalTimeMs, int responeID, String result)
	{
		if (callMethod == 3 && payInfo.payListener != null)
			payInfo.payListener.dismissLoading();;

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
			OrderResponse2 rsp = (OrderResponse2) response;
			if (payInfo.payListener != null) {
				payInfo.payListener.dismissLoading();;
			}
			if (rsp.getResultCode() == 0)
				sendOrder(rsp.getOrderDate());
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
		if (obj.length == 4) {
			this.payCenterActivity = (DKPayCenterActivity) obj[0];
			this.payInfo = (PayOrder) obj[1];
			goodsId = obj[2].toString();
			showProgress = (Boolean) obj[3];// 如果是否显示进度条标识
			this.payCenterHelper = new PayErrorHandler(payCenterActivity);
			this.configStore = ConfigStore.getInstance();
			payClient = new com.e.a.a.a.c.a_2(payCenterActivity, payCenterHelper);

			payInfo.channelKey = "SS2IYK7F0ODnVOjtLoqv3g==";
			saveOrder(payInfo);

			String orderInfo = OrderBuilder.getInstance().buildOrder(payInfo.appId, payInfo.getOrderId(),
					configStore.getValue("SS2IYK7F0ODnVOjtLoqv3g=="),
					payInfo.price, payInfo.productId, "", payInfo.extraData);
			HttpClient2.getInstance().sendRequest(
					"http://gamesdk.example/standalone/makeOrder", 3,
					orderInfo,  this);
		}
	}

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
