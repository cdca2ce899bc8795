package com.bridetra.platform.single.config;

import com.bridetra.platform.single.callback.DKPlatformSettings;
import com.bridetra.platform.single.query.ChannelAmount;
import com.bridetra.platform.single.util.DeviceInfo.Operator;

import java.util.List;

/**
 * sdk运行时参数配置
 */
public class AppConfig {

    /**
     * 游戏id
     */
    public static String appId = "";
    /**
     * app key
     */
    public static String appKey = "";
    /**
     * app secret
     */
    public static String appSecret = "";
    public static String extraKey="";
    /**
     * SDK模式
     */
    public static DKPlatformSettings.SdkMode sdkMode=null;

    public static List<ChannelAmount> smsChannels;
    public static ChannelAmount yeepayChannel;
    public static Operator operator;

    /**
     * 用户id
     */
    public static String userId = "";

    public static String sessionId = "";

    public static String channelId = "";

    public static String userAgent = "";

    /**
     * 支付平台服务器地址
     */
    public static String serverUrl = "http://localhost:8080";

    /**
     * 支付中心的屏幕方向, 999 时不设置
     */
    public static int orientation = 999;

    public void setCredentials(String appid, String appkey, String appsecret) {
        if (appid != null && !appid.equals("") && appkey != null
                && !appkey.equals("") && appsecret != null && !appsecret.equals("")) {
            this.appId = appid;
            this.appKey = appkey;
            this.appSecret = appsecret;
        } else {
            throw new NullPointerException(
                    "Appid,Appkey,Appsecret can not be null or blank.");
        }
    }
    
   
    
}
