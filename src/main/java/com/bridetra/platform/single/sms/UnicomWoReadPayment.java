/*
 * Pays through Unicom's WoRead SDK and also reports to the platform server. init takes a Context,
 * SmsChannel and PayOrder, assigns a 24-character order id and asks the server to create the
 * order. onResponse retries on status 4, stops on 3, and otherwise saves the order and calls
 * payViaUnicom. The SDK reports back through requestSuccessed or requestFailed, which update local
 * statistics and notify the platform's payment listener and the order's callback.
 */
package com.bridetra.platform.single.sms;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.query.SmsChannel;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.item.DKOrderInfoData;
import com.bridetra.platform.single.item.DKOrderPayChannelData;
import com.bridetra.platform.single.item.DKOrderStatus;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.net.PayCallback;
import com.bridetra.platform.single.net.PayCallback.ResponseEvent;
import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.net.response.ReportResponse;
import com.bridetra.platform.single.payment.PayOrder;
import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.util.DateUtil;
import com.bridetra.platform.single.util.DeviceInfo;
import com.bridetra.platform.single.util.Logger;
import com.bridetra.platform.single.util.RandomUtil;
import com.bridetra.platform.single.util.ResUtil;
import com.bridetra.platform.single.util.ToastUtil;

public class UnicomWoReadPayment extends BasePayment implements
        com.unicom.wounipaysms.callback.PayCallback, PayCallback {

    Logger logger = Logger.getLogger(UnicomWoReadPayment.class.getName());

    Context context;
    SmsChannel smsCode;
    PayOrder order;
    String description;

    private void payViaUnicom() {
        // The instance result is discarded; the call is made with the context before the static
        // setters and sendRequest.
        com.unicom.wounipaysms.PayManager.getInstance(context);
        // The host is read from the "unicom.host" system property, falling back to the loopback
        // address when the property is unset.
        com.unicom.wounipaysms.PayManager.setServerHost(System.getProperty("unicom.host", "127.0.0.1"));

        Bundle bundle = new Bundle();

        bundle.putString("cpId", "YOUR_CP_ID");
        bundle.putString("imsi", DeviceInfo.getImsi(context));
        bundle.putString("cpOrderId", order.orderId);
        bundle.putString("consumeCode", smsCode.getCode());
        bundle.putString("subject", smsCode.getSubject());
        // The SmsChannel's dest field is passed to the SDK as the product id, and its code as the
        // consume code.
        bundle.putString("productid", smsCode.getDest());

        com.unicom.wounipaysms.PayManager.sendRequest(bundle, this);
    }

    private void requestOrder(String orderId) {
        String request = RequestBuilder.getInstance().buildPayStatusRequest(
                order.channel, orderId, order.price, order.productId, "", order.description);
        HttpClient.getInstance().request(AppConfig.serverUrl + "/standalone/makeOrder", 3, request, this);
    }

    @Override
    public void onError(int requestId, int step, int what, String message) {
        order.dismissProgress();
        ToastUtil.show(context,
                context.getString(ResUtil.getStringId(context, "dk_payment_yeepay_timeout")),
                1000);
    }

    @Override
    public void onResponse(int requestId, BaseResponse response, int what) {
        if (requestId == 3) {
            ReportResponse orderResponse = (ReportResponse) response;

            if (orderResponse.getErrorCode() == 0) {
                if (orderResponse.getOrderStatus() == 4) {
                    // Retries use the same 24-character length as init, unlike the 15 characters
                    // in the SMS payments.
                    order.orderId = RandomUtil.randomString(24);
                    requestOrder(order.orderId);
                } else if (orderResponse.getOrderStatus() == 3) {
                    order.dismissProgress();
                } else {
                    // Here the progress is dismissed before the SDK request starts, so the UI no
                    // longer waits while the Unicom payment runs.
                    order.dismissProgress();
                    saveOrder(order);
                    payViaUnicom();
                }
            } else {
                order.dismissProgress();
                ToastUtil.show(context,
                        context.getString(ResUtil.getStringId(context,
                                "dk_payment_error_1001")), 1000);
            }
        }
    }

    @Override
    public void onProgress(long downloadedLength, long fileLength, int requestId) {
    }

    @Override
    public void onEvent(ResponseEvent event, int requestId) {
    }

    @Override
    public void init(Object... args) {

        this.context = (Context) args[0];
        this.smsCode = (SmsChannel) args[1];
        this.order = (PayOrder) args[2];

        // Only the channel and order are checked; a null context fails later, when it is used.
        if (smsCode == null
                || order == null) 
        {
            throw new NullPointerException("Neither smscode nor order can be null or empty.");
        }

        String orderId = RandomUtil.randomString(24);
        order.setOrderId(orderId);

        requestOrder(orderId);
    }

    public boolean saveOrder(PayOrder order) {
        long ret = OrderDatabase.getInstance(context).insertOrder(order);

        return ret == -1 ? false : true;
    }

    @Override
    public void requestFailed(int errorCode, String errorDesc) {
        // The failure report carries the order id, price and product id, and the SDK's error code
        // and description are passed on unchanged.
        DKOrderInfoData orderInfo = new DKOrderInfoData();
        orderInfo.setDkOrderPayChannel(DKOrderPayChannelData.DK_ORDER_CHANNEL_UNICOM_WOREAD);
        orderInfo.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_FAIL);
        orderInfo.setDkOrderId(order.orderId);
        orderInfo.setDkOrderPrice(order.price);
        orderInfo.setDkOrderProductId(order.productId);
        DKPlatform.getInstance().getPaymentListener().onPaymentFailed(orderInfo, errorCode,
                errorDesc);
        // Toast.makeText is given the string resource id here, not the text.
        Toast.makeText(context,
                ResUtil.getStringId(context, "dk_payment_order_failed"), Toast.LENGTH_LONG)
                .show();
        if (order.callback != null) {
            order.callback.onPayFinished();
        }

    }

    @Override
    public void requestSuccessed(Object obj) {
        String today = DateUtil.getToday();
        // 统计通道扣费
        if (DKPlatform.getInstance().isLogin()) {
            OrderDatabase.getInstance(context).updateSimPayMoney(
                    today,
                    "cu_wo",
                    Long.valueOf(order.price), false);
        }
        OrderDatabase.getInstance(context).incrementPayNumberWithItem(
                today, AppConfig.userId, "cu_wo",
                order.price);
        OrderDatabase.getInstance(context).updateUdidPayMoney(
                today, AppConfig.userId,
                Long.valueOf(order.price), false);
        DKOrderInfoData orderInfo = new DKOrderInfoData();

        orderInfo.setDkOrderPayChannel(DKOrderPayChannelData.DK_ORDER_CHANNEL_UNICOM_WOREAD);
        orderInfo.setDkOrderPrice(order.price);
        orderInfo.setDkOrderProductId(order.productId);
        orderInfo.setDkOrderId(order.orderId);
        orderInfo.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_SUCCESS);
        // The platform listener is told before the order's own finish callback runs.
        DKPlatform.getInstance().getPaymentListener().onPaymentSuccess(orderInfo);
        if (order.callback != null) {
            order.callback.onPayFinished();
        }
    }

}
