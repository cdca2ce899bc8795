package com.bridetra.platform.single;

import android.app.Activity;
import android.content.Context;

import com.bridetra.platform.single.callback.DKInitializedCallBack;
import com.bridetra.platform.single.callback.DKPlatformSettings;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.listener.DKPaymentResultListener;
import com.bridetra.platform.single.payment.query.OrderQueryTask;
import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.query.AvailablePayChannelQuery;
import com.bridetra.platform.single.query.GameRecommendQuery;
import com.bridetra.platform.single.query.NonConsumerQuery;
import com.bridetra.platform.single.query.OnlineTimesRecorder;
import com.bridetra.platform.single.query.PayChannelQuery;
import com.bridetra.platform.single.util.DateUtil;
import com.bridetra.platform.single.util.DeviceInfo;
import com.bridetra.platform.single.util.PreferenceHelper;

/** 单机支付平台入口 */
public class DKPlatform {
    private static DKPlatform instance = null;
    private Context appContext = null;
    private DKInitializedCallBack listener = null;
    private DKPaymentResultListener paymentListener = null;
    private long startTime;

    public static synchronized DKPlatform getInstance() {
        if (instance == null) {
            instance = new DKPlatform();
        }
        return instance;
    }

    /** 游戏启动时调用: 设置应用参数与结果回调 */
    public void init(Activity activity, DKPlatformSettings settings, DKInitializedCallBack listener,
            DKPaymentResultListener paymentListener) {
        appContext = activity.getApplicationContext();
        new AppConfig().setCredentials(settings.getAppId(), settings.getAppKey(), settings.getAppSecret());
        AppConfig.sdkMode = settings.getSdkMode();
        AppConfig.orientation = settings.getOrientation();
        this.listener = listener;
        this.paymentListener = paymentListener;
    }

    /** 游戏开始: 预取平台数据, 查询未完成的订单 */
    public void onStart(Activity activity) {
        appContext = activity.getApplicationContext();
        startTime = System.currentTimeMillis();
        RequestBuilder.initAppInfo(appContext);
        AppConfig.userId = DeviceInfo.getOperator(appContext).code;
        NonConsumerQuery.getInstance().start(appContext);
        PayChannelQuery.getInstance().start(appContext);
        AvailablePayChannelQuery.getInstance().setPhoneNumber(DeviceInfo.getPhoneNumber(appContext));
        AvailablePayChannelQuery.getInstance().start(appContext);
        GameRecommendQuery.getInstance().start(activity);
        OnlineTimesRecorder.getInstance().start(appContext);
        new OrderQueryTask().execute(OrderDatabase.getInstance(appContext).queryNonConsumerOrders(), appContext);
    }

    /** 游戏结束: 记录本次在线时长(秒) */
    public void onStop(Activity activity) {
        long duration = (System.currentTimeMillis() - startTime) / 1000;
        OrderDatabase.getInstance(appContext).accumulateOnlineDuration(DateUtil.getToday(), String.valueOf(duration),
                DeviceInfo.getVersionName(appContext), DeviceInfo.getVersionCode(appContext));
    }

    public Context getApplicationContext() {
        return appContext;
    }

    public DKInitializedCallBack getListener() {
        return listener;
    }

    public DKPaymentResultListener getPaymentListener() {
        return paymentListener;
    }

    /** 本机号码已由服务器登记了支付渠道(按SIM卡计费) */
    public boolean isLogin() {
        String phone = DeviceInfo.getPhoneNumber(appContext);
        return !"".equals(phone) && !"".equals(PreferenceHelper.getInstance(appContext).getString(phone));
    }
}
