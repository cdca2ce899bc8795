/*
 * Looks up one order's status on the server and reports it through a caller-supplied callback.
 * setQueryParams should be called before start, because start reads the order id and channel data
 * and both reply paths call the callback. start sends a request tagged 4. onResponse maps the
 * returned status to a DKOrderStatus value, and onError calls the failure method.
 */
package com.bridetra.platform.single.query;

import android.content.Context;

import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.callback.DKQueryOrderStatusCallBack;
import com.bridetra.platform.single.item.DKOrderPayChannelData;
import com.bridetra.platform.single.item.DKOrderStatus;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.net.PayCallback;
import com.bridetra.platform.single.net.PayCallback.ResponseEvent;
import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.net.response.OrderResponse;

public class OrderStatusQuery implements PayCallback, Starter {
    private Context context = null;
    private static OrderStatusQuery instance = null;

    /**
     * Empty until setQueryParams sets it.
     */
    private String orderId = "";
    private DKQueryOrderStatusCallBack callBack;
    private DKOrderPayChannelData payChannelData;

    private OrderStatusQuery() {

    }

    @Override
    public void onEvent(ResponseEvent event, int payTag) {

    }

    @Override
    public void onResponse(int payTag, BaseResponse response, int respondTag) {
        switch (payTag) {
            case 4: {
                OrderResponse orderStatusResp = (OrderResponse) response;
                int resultCode = orderStatusResp.getErrorCode();
                switch (resultCode) {
                    case 0:
                        // The status is compared as trimmed text: 0 unknown, 1 dealing, 2 fail, 3
                        // success, 5 sms send; 4 or any other value falls to unknown.
                        String code = String.valueOf(orderStatusResp.getOrderStatus()).trim();
                        if ("0".equals(code)) {
                            callBack.getDKOrderStatusSuccess(DKOrderStatus.DK_ORDER_STATUS_UNKNOWN);
                            break;
                        }else if ("1".equals(code)) {
                            callBack.getDKOrderStatusSuccess(DKOrderStatus.DK_ORDER_STATUS_DEALING);
                            break;
                        }else if ("2".equals(code)) {
                            callBack.getDKOrderStatusSuccess(DKOrderStatus.DK_ORDER_STATUS_FAIL);
                            break;
                        }else if ("3".equals(code)) {
                            callBack.getDKOrderStatusSuccess(DKOrderStatus.DK_ORDER_STATUS_SUCCESS);
                            break;
                        }else if ("5".equals(code)) {
                            callBack.getDKOrderStatusSuccess(DKOrderStatus.DK_ORDER_STATUS_SMS_SEND);
                            break;
                        }else{
                            callBack.getDKOrderStatusSuccess(DKOrderStatus.DK_ORDER_STATUS_UNKNOWN);
                            break;
                        }
                    // A nonzero error code still reaches getDKOrderStatusSuccess with status
                    // unknown, not the failure method.
                    default:
                        callBack.getDKOrderStatusSuccess(DKOrderStatus.DK_ORDER_STATUS_UNKNOWN);
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(int Tag, int respondTag, int errorCode, String errorInfo) {
        // Only request errors for tag 4 reach getDKOrderStatusFail.
        if(Tag == 4)
        {
            callBack.getDKOrderStatusFail();
        }
    }

    @Override
    public void onProgress(long arg0, long arg1, int arg2) {

    }

    public synchronized static OrderStatusQuery getInstance() {
        if (instance == null) {
            instance = new OrderStatusQuery();
        }
        return instance;
    }

    public void setQueryParams(String orderId,DKOrderPayChannelData channelData,DKQueryOrderStatusCallBack callBack){
        this.orderId = orderId;
        this.payChannelData = channelData;
        this.callBack = callBack;
    }
    
    @Override
    public void start( Context context) {
        this.context = context;
        String channelStr = "";
        // Only the yeepay channel data sends a channel name; any other value, including null,
        // sends an empty string.
        if(DKOrderPayChannelData.DK_ORDER_CHANNEL_YEEPAY == payChannelData)
        {
            channelStr = "yeepay";
        }
        String queryOrderIdParams = RequestBuilder.getInstance().buildOrderCheckRequest(orderId, channelStr);
        HttpClient.getInstance().request(AppConfig.serverUrl + "/standalone/queryOrderById",
                4, queryOrderIdParams, this);
    }
}
