package com.bridetra.platform.single.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.item.PaymentItem;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.net.PayCallback;
import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.net.response.OrderResponse;
import com.bridetra.platform.single.payment.PayOrder;
import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.util.RandomUtil;
import com.bridetra.platform.single.util.ResUtil;

/** 充值卡支付: 经易宝提交卡号与密码, 结果以 "succ" 返回支付中心 */
public class YeePaymentCenterActivity extends DKBaseActivity implements PayCallback {
    PaymentItem paymentItem;
    PayOrder payOrder;
    int cardType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentItem = (PaymentItem) getIntent().getSerializableExtra("good");
        setContentView(ResUtil.getLayoutId(this, "dk_payment_channel_rechargecard"));
    }

    /** 选择充值卡类型: 移动 0, 联通 1, 电信 2 */
    public void selectCardType(View v) {
        cardType = v.getId() == ResUtil.getViewId(this, "btnCardRechargeLiantong") ? 1
                : v.getId() == ResUtil.getViewId(this, "btnCardRechargeDianxin") ? 2 : 0;
    }

    public void doRecharge(View v) {
        String cardNo = ((EditText) findViewById(ResUtil.getViewId(this, "etCardNumber"))).getText().toString().trim();
        String cardPwd = ((EditText) findViewById(ResUtil.getViewId(this, "etCardPassword"))).getText().toString().trim();
        if ("".equals(cardNo) || "".equals(cardPwd)) {
            Toast.makeText(this, ResUtil.getStringId(this, "".equals(cardNo) ? "alert_card_num_cannot_null"
                    : "alert_card_pwd_cannot_null"), Toast.LENGTH_LONG).show();
            return;
        }
        payOrder = new PayOrder(getApplicationContext());
        payOrder.setOrderId(RandomUtil.randomString(15));
        payOrder.setChannel("yeepay");
        payOrder.setPrice(String.valueOf(paymentItem.getAmount()));
        payOrder.setProductId(paymentItem.getProductId());
        payOrder.setDescription(paymentItem.getName());
        payOrder.itemName = paymentItem.getName();
        payOrder.setStatus("1");
        payOrder.appContext = this;
        payOrder.isRecorded();
        String request = RequestBuilder.getInstance().buildCardPayRequest(payOrder.orderId, 0, 0,
                paymentItem.getAmount(), cardNo, cardPwd, cardType, paymentItem.getProductId());
        HttpClient.getInstance().request(AppConfig.serverUrl + "/standalone/cardPay", 5, request, this);
    }

    @Override
    public void onResponse(int payTag, BaseResponse response, int respondTag) {
        boolean paid = response.getErrorCode() == 0 && ((OrderResponse) response).getOrderStatus() == 3;
        if (paid) {
            payOrder.markSuccess();
        }
        setResult(RESULT_OK, new Intent().putExtra("succ", paid));
        finish();
    }

    @Override
    public void onError(int payTag, int respondTag, int errorCode, String errorInfo) {
        Toast.makeText(this, ResUtil.getStringId(this, "dk_payment_yeepay_net_error"), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProgress(long current, long total, int payTag) {
    }

    @Override
    public void onEvent(ResponseEvent event, int payTag) {
    }
}
