/*
 * Asks the server which pay channel suits the device's phone operator and caches the answer
 * locally. setPhoneNumber should be called before start, because the phone number goes into the
 * request and into the cache keys. start stores the context, gets the preference helper and sends
 * a request tagged 43 with this object as callback, but only when the operator code is non-empty.
 * onResponse and onError then match that tag. A successful reply stores the channel and its limits
 * under keys built from the phone number and from udid plus operator, and updates the order
 * database; a failed request only fills in a default for the udid-plus-operator entry.
 */
package com.bridetra.platform.single.query;

import android.content.Context;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.net.PayCallback;
import com.bridetra.platform.single.net.PayCallback.ResponseEvent;
import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.net.response.PaymentInfoResponse;
import com.bridetra.platform.single.util.DeviceInfo;
import com.bridetra.platform.single.util.PreferenceHelper;
import com.bridetra.platform.single.util.UdidHelper;

public class AvailablePayChannelQuery implements PayCallback, Starter {

    /**
     * Set by start and read by both callbacks, so the callbacks depend on start having run first.
     */
    private Context context = null;
    private PreferenceHelper preferenceHelper;

    /**
     * Used both as a request parameter and as a preference key; an empty string skips the
     * per-number caching in onResponse.
     */
    private String phoneNumber;
    
    public void setPhoneNumber( String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    
    /**
     * Created lazily by getInstance; the private constructor makes that the only way to obtain
     * one.
     */
    private static AvailablePayChannelQuery instance = null;

    private AvailablePayChannelQuery() {

    }

    @Override
    public void onEvent(ResponseEvent event, int payTag) {

    }

    @Override
    public void onResponse(int payTag, BaseResponse response, int respondTag) {

        switch (payTag) {
            // 43 is the tag passed to HttpClient.request in start, so this branch handles only
            // that query's reply.
            case 43: {                              

                PaymentInfoResponse paymentInfoResp = (PaymentInfoResponse) response;
                int resultCode = paymentInfoResp.getErrorCode();
                switch (resultCode) {
                    case 0:
                        // An empty phone number skips storing the channel under it, but the
                        // udid-based caching below still runs.
                        if(!"".equals(phoneNumber)) {
                            String payChannel = paymentInfoResp.getPayChannel();
                            preferenceHelper.put(phoneNumber, payChannel);
                            OrderDatabase.getInstance(context).updateSimPayMoney(paymentInfoResp.getAcceptTime(),
                                    payChannel, paymentInfoResp.getPayMoney(), true);
                            StringBuffer simCardStringBuffer = new StringBuffer();
                            simCardStringBuffer.append(phoneNumber).append(".").append(payChannel);
                            // The key is the phone number, a dot, then the channel; e.g. number p
                            // and channel x give key p.x, which holds that channel's pay maximum.
                            preferenceHelper.put(simCardStringBuffer.toString(), paymentInfoResp.getPayMax());
                        }
                        String operator = DeviceInfo.getOperator(context).code;
                        OrderDatabase.getInstance(context).updateUdidPayMoney(paymentInfoResp.getAcceptTime(),
                                operator, paymentInfoResp.getPaidUdid(), true);
                        StringBuffer stringBuffer = new StringBuffer();
                        // The key is udid, a dot, then the operator code; with an empty operator
                        // nothing is stored here.
                        if(!"".equals(operator)) {
                            stringBuffer.append(UdidHelper.getUdid(DKPlatform.getInstance().getApplicationContext()))
                            .append(".").append(operator);
                            long cacheforudid = paymentInfoResp.getPaidmUdid();
                            // A zero from the server is replaced by a per-operator default, 100
                            // for cm and ct and 50 for cu; any other code keeps 0. E.g. operator
                            // cu with zero from the server stores 50.
                            if(0 == cacheforudid) {
                                if("cm".equals(operator)) {
                                    cacheforudid = 100;
                                } else if("cu".equals(operator)) {
                                    cacheforudid = 50;
                                } else if("ct".equals(operator)) {
                                    cacheforudid = 100;
                                }
                            }
                            preferenceHelper.put(stringBuffer.toString(), cacheforudid);
                        }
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
        switch (payTag) {
            case 43: {                              
                StringBuffer stringBuffer = new StringBuffer();
                String operator = DeviceInfo.getOperator(context).code;
                if(!"".equals(operator)) {
                    stringBuffer.append(UdidHelper.getUdid(context))
                        .append(".").append(operator);
                    // Reads the value already cached under udid.operator and writes the default
                    // only when that reads 0, so a failed request leaves a nonzero cached value
                    // unchanged.
                    long cacheforudid = preferenceHelper.getLong(stringBuffer.toString());
                    if(0 == cacheforudid) {
                        if("cm".equals(operator)) {
                            cacheforudid = 100;
                        } else if("cu".equals(operator)) {
                            cacheforudid = 50;
                        } else if("ct".equals(operator)) {
                            cacheforudid = 100;
                        }
                    }
                    preferenceHelper.put(stringBuffer.toString(), cacheforudid);
                }
                break;
            }
        }
    }

    @Override
    public void onProgress(long current, long total, int payTag) {

    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public synchronized static AvailablePayChannelQuery getInstance() {
        if( instance == null ){
            instance = new AvailablePayChannelQuery();
        }
        return instance;
    }

    @Override
    public void start( Context context) {
        this.context = context;
        preferenceHelper = PreferenceHelper.getInstance( context);

        String operator = DeviceInfo.getOperator(context).code;
        // With an empty operator code no request is sent, so neither callback runs for this start.
        if(!"".equals(operator)) {
            String availablePayChannelParams = RequestBuilder.getInstance().buildPhoneOperatorRequest(phoneNumber, operator);
            HttpClient.getInstance().request(AppConfig.serverUrl + "/standalone/queryNewAvailablePayChannel",
                    43, availablePayChannelParams, this);
        }
    }

}
