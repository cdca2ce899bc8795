/*
 * Fetches the user's non-consumable purchases and syncs them into the local order database. start
 * sends a request tagged 1 unless the stored query_nonconsumer date equals today. A successful
 * reply converts each OrderItem to ContentValues for OrderDatabase.syncOrders, then passes the
 * item ids to the platform listener if one is set. Errors are ignored.
 */
package com.bridetra.platform.single.query;

import android.content.ContentValues;
import android.content.Context;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.net.PayCallback;
import com.bridetra.platform.single.net.PayCallback.ResponseEvent;
import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.net.response.NonConsumerResponse;
import com.bridetra.platform.single.util.DateUtil;
import com.bridetra.platform.single.util.PreferenceHelper;

import java.util.ArrayList;

public class NonConsumerQuery implements PayCallback, Starter {
    private Context context = null;
    
    private static NonConsumerQuery instance = null;

    private NonConsumerQuery() {
        
    }

    @Override
    public void onEvent(ResponseEvent event, int payTag) {

    }

    @Override
    public void onResponse(int payTag, BaseResponse response, int respondTag) {

        switch (payTag) {
            // Tag 1 is the one passed to the request in start.
            case 1: {                              

                NonConsumerResponse res = (NonConsumerResponse) response;
                int resultCode = response.getErrorCode();
                switch (resultCode) {
                    case 0:
                        // Item ids and content values are built in one pass, so both lists keep
                        // the server's order.
                        ArrayList<String> itemIdList = new ArrayList<String>();
                        OrderDatabase db = OrderDatabase.getInstance(context);
                        ArrayList<ContentValues> orderList = new ArrayList<ContentValues>();
                        // The unchecked cast assumes the response's list holds OrderItem objects.
                        for ( OrderItem item : (ArrayList<OrderItem>) res.getNonConsumerList()) {
                            itemIdList.add(item.getItemId());
                            orderList.add(item.toContentValues());
                        }
                        // The database is synced before the listener is told, so a listener
                        // reading the database already sees these orders.
                        db.syncOrders(orderList);
                        // Without a listener the orders are still synced; only the notification is
                        // skipped.
                        if (DKPlatform.getInstance().getListener() != null) {
                            DKPlatform.getInstance().getListener().onNonConsumerListReceived(itemIdList);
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

    }

    @Override
    public void onProgress(long current, long total, int payTag) {

    }

    public synchronized static NonConsumerQuery getInstance() {
        if( instance == null ){
            instance = new NonConsumerQuery();
        }
        return instance;
    }

    @Override
    public void start( Context context) {
        this.context = context;
     // 查询前一天的非消耗品购买情况，在过了一天且程序启动的情况下再次查询
        String lastDateString = PreferenceHelper.getInstance( context).getString(
                "query_nonconsumer");
        // A missing date or one other than today sends the request; e.g. yesterday's date sends
        // it, while today's date skips it.
        if( lastDateString == null || !lastDateString.equals(DateUtil.getToday())){
                String nonConsumerParams = RequestBuilder.getInstance().buildLoginRequest();
                HttpClient.getInstance().request(AppConfig.serverUrl + "/standalone/queryNonconsumerEquipment",
                        1, nonConsumerParams, this);
        }
    }
}
