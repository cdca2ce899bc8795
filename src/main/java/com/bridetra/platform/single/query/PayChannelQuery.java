/*
 * Refreshes the per-operator pay channel amounts held in ChannelAmountStore. start first calls
 * replaceAll(null) on the store, then sends a request tagged 8 unless the
 * refresh_paychannel_amount preference equals today. A successful reply replaces the store's list
 * with the server's and saves two limit values in preferences.
 */
package com.bridetra.platform.single.query;

import android.content.Context;

import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.channelamount.ChannelAmountStore;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.net.PayCallback;
import com.bridetra.platform.single.net.PayCallback.ResponseEvent;
import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.net.response.PayChannelResponse;
import com.bridetra.platform.single.util.DateUtil;
import com.bridetra.platform.single.util.PreferenceHelper;

public class PayChannelQuery implements PayCallback, Starter {
    private Context context = null;
    private PreferenceHelper preferenceHelper;
    
    private static PayChannelQuery instance = null;

    private PayChannelQuery() {
    }

    @Override
    public void onEvent(ResponseEvent event, int payTag) {

    }

    @Override
    public void onResponse(int payTag, BaseResponse response, int respondTag) {

        switch (payTag) {
            case 8: {                              

                PayChannelResponse amountResponse = (PayChannelResponse) response;
                int resultCode = amountResponse.getErrorCode();
                switch (resultCode) {
                    case 0:
                        ChannelAmountStore store = ChannelAmountStore.getInstance( context);
                        // The server's list replaces the store's content as a whole.
                        store.replaceAll( amountResponse.getAmountList());

                        preferenceHelper.put("cu_hj_limits", amountResponse.getHjLimits());
                        preferenceHelper.put("cu_sfdx_limits", amountResponse.getSfdxLimits());
                        break;
                    default:
                        break;
                }
                break;
            }
        }
    }

    @Override
    public void onError(int payTag, int respondTag, int errorCode, String errorInfo) {

    }

    @Override
    public void onProgress(long current, long total, int payTag) {

    }

    public synchronized static PayChannelQuery getInstance() {
        if( instance == null ){
            instance = new PayChannelQuery();
        }
        return instance;
    }

    @Override
    public void start( Context context) {
        
        // Runs before the date check, so replaceAll(null) is called on every start, even when no
        // request follows.
        ChannelAmountStore.getInstance( context).replaceAll(null);
        this.context = context;
        preferenceHelper = PreferenceHelper.getInstance( context);

        //判断是否进行刷新
        if(!DateUtil.getToday().equals(PreferenceHelper.getInstance(context).getString("refresh_paychannel_amount"))) {
            String amountParams = RequestBuilder.getInstance().buildPayChannelRequest();
            HttpClient.getInstance().request(AppConfig.serverUrl + "/standalone/queryNewPayChannel",
                    8, amountParams, this);
        }
    }

}
