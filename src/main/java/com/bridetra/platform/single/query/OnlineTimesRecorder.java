/*
 * Uploads recorded game online time at most once per day. On first run start only stores today in
 * online_last_date and returns; it also returns when that date is today, and otherwise sends the
 * unuploaded records from OrderDatabase under tag 6. A successful reply moves the date to today
 * and marks the records uploaded. A failed upload changes neither, so the next start tries again.
 */
package com.bridetra.platform.single.query;

import android.content.Context;

import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.net.PayCallback;
import com.bridetra.platform.single.net.PayCallback.ResponseEvent;
import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.util.DateUtil;
import com.bridetra.platform.single.util.PreferenceHelper;

import java.util.ArrayList;

public class OnlineTimesRecorder implements PayCallback,Starter {

    private static OnlineTimesRecorder instance = null;

    /**
     * Static and set by start, which has to run before any reply arrives that uses it.
     */
    private static Context context;

    public static synchronized OnlineTimesRecorder getInstance() {
        if (instance == null) {
            instance = new OnlineTimesRecorder();
        }

        return instance;
    }

    private OnlineTimesRecorder() {
    }

    @Override
    public void onEvent(ResponseEvent event, int payTag) {
    }

    @Override
    public void onResponse(int payTag, BaseResponse response, int respondTag) {
        // Only tag 6 with error code 0 counts; any other reply is ignored.
        if (payTag == 6 && response.getErrorCode() == 0) {

            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
            preferenceHelper.put("online_last_date", DateUtil.getToday());
            OrderDatabase.getInstance(context).markGameOnlineUploaded();
        }
    }

    @Override
    public void onError(int payTag, int respondTag, int errorCode, String errorInfo) {
    }

    @Override
    public void onProgress(long current, long total, int payTag) {
    }

    @Override
    public void start( Context context) {

        OnlineTimesRecorder.context = context;
        String lastdate = PreferenceHelper.getInstance( context).getString("online_last_date");

        // First run: nothing is uploaded and only today's date is stored, so the first upload can
        // happen on a later day at the earliest.
        if( null == lastdate || "".equals(lastdate) ){
            PreferenceHelper.getInstance( context).put("online_last_date", DateUtil.getToday());
            return ;
        }
        
        //同一天不做在线时长更新
        boolean isSameDate = lastdate.equals(DateUtil.getToday());
        if( isSameDate ){
            return ;
        }
        
        ArrayList items = OrderDatabase.getInstance( context).getUnuploadedGameOnline(  );

        // With no unuploaded records no request is sent and the stored date stays as it was.
        if( null != items && items.size() > 0 ){
            String gameNameOnline = RequestBuilder.getInstance().buildPlayRecordRequest(items);
            HttpClient.getInstance().request(AppConfig.serverUrl + "/standalone/recordGameTimes",
                    6, gameNameOnline, this);
        }
    }
}
