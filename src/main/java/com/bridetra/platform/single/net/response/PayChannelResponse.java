package com.bridetra.platform.single.net.response;

import com.bridetra.platform.single.query.ChannelAmount;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** 支付渠道计费表应答 */
public class PayChannelResponse extends BaseResponse {
    private ArrayList<ChannelAmount> amountList;
    private int hjLimits;
    private int sfdxLimits;

    public PayChannelResponse(JSONObject json) {
        try {
            JSONArray ja = json.getJSONArray("paychannels");
            amountList = new ArrayList<ChannelAmount>();
            for (int i = 0; i < ja.length(); i++) {
                amountList.add(new ChannelAmount(ja.getJSONObject(i).toString()));
            }
            hjLimits = json.getInt("cu_hj_limits");
            sfdxLimits = json.getInt("cu_sfdx_limits");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList getAmountList() {
        return amountList;
    }

    public int getHjLimits() {
        return hjLimits;
    }

    public int getSfdxLimits() {
        return sfdxLimits;
    }
}
