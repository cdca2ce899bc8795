package com.bridetra.platform.single.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bridetra.platform.single.ui.DKPayCenterActivity;
import com.bridetra.platform.single.util.ResUtil;

import java.util.ArrayList;

/** 运营商未知时, 按金额可用的运营商列出短信支付按钮, 最后是其他支付方式 */
public class PaymentChannelAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> operators;

    public PaymentChannelAdapter(Context context, ArrayList<String> operators) {
        this.context = context;
        this.operators = operators;
    }

    @Override
    public int getCount() {
        return operators.size();
    }

    @Override
    public Object getItem(int position) {
        return operators.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String operator = operators.get(position);
        String layout = "cm".equals(operator) ? "btn_chinamobile_payment_sms" : "cu".equals(operator)
                ? "btn_chinaunicom_payment_sms" : "ct".equals(operator) ? "btn_chinatelcom_payment_sms" : "btn_other_payment_sms";
        View view = LayoutInflater.from(context).inflate(ResUtil.getLayoutId(context, layout), parent, false);
        final boolean other = "other".equals(operator);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (other) {
                    DKPayCenterActivity.activeInstance.showOtherPaymentLayout(v);
                } else {
                    DKPayCenterActivity.activeInstance.doSMSPaymentAction(v);
                }
            }
        });
        return view;
    }
}
