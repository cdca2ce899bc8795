/*
 * Fetches game recommendations for the exit page and shows them. start stores the context and
 * sends a request tagged 44 on every call. A successful reply hands the exit page data to
 * DKPlatformImpl and, when it has at least one item, asks SuspendManager to show it using the
 * context saved by start. Errors are ignored.
 */
package com.bridetra.platform.single.query;

import android.content.Context;

import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.core.DKPlatformImpl;
import com.bridetra.platform.single.item.ExitPageData;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.net.PayCallback;
import com.bridetra.platform.single.net.PayCallback.ResponseEvent;
import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.net.response.MainPageResponse;
import com.bridetra.platform.single.suspend.SuspendManager;
import com.bridetra.platform.single.util.PreferenceHelper;

import java.util.List;

public class GameRecommendQuery implements PayCallback, Starter {
    private Context context = null;
    private PreferenceHelper preferenceHelper;
    
    private static GameRecommendQuery instance = null;

    private GameRecommendQuery() {
        
    }

    @Override
    public void onEvent(ResponseEvent event, int payTag) {

    }

    @Override
    public void onResponse(int payTag, BaseResponse response, int respondTag) {

        switch (payTag) {
            // Matches the tag 44 given to the request in start.
            case 44: {                              

                MainPageResponse mainPageResponse = (MainPageResponse) response;
                int resultCode = mainPageResponse.getErrorCode();
                switch (resultCode) {
                    case 0:
                        ExitPageData exitPage = mainPageResponse.getExitPageData();
                        if(exitPage != null){
                            // Stored even when the item list is empty; only the display step
                            // requires items.
                            DKPlatformImpl.getInstance().setExitPageData(exitPage);
                            List items = exitPage.getItems();
                            // A null or empty item list skips showing the suspend view.
                            if(items != null && items.size() != 0){
                                SuspendManager.getInstance().showSuspend( context, exitPage);
                            }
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

    public synchronized static GameRecommendQuery getInstance() {
        if( instance == null ){
            instance = new GameRecommendQuery();
        }
        return instance;
    }

    @Override
    public void start( Context context) {
        this.context = context;
        preferenceHelper = PreferenceHelper.getInstance( context);

        String gameRecommendParams = RequestBuilder.getInstance().buildExitRequest();
        // Sent on every start, with no once-a-day date check like the one in NonConsumerQuery or
        // PayChannelQuery.
        HttpClient.getInstance().request(AppConfig.serverUrl + "/standalone/getGameRecommend", 44,
                gameRecommendParams, this);
    }
}
