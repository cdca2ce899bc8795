/*
 * Builds the JSON request strings the client sends. Every public build method starts from the
 * header object made by buildCommonParams, adds a "tag" (an integer or a string) plus its own
 * fields, and returns the serialized text. If anything in its try block throws, it returns null
 * instead. App version and package name are held in static fields filled by initAppInfo, so that
 * call must come first or they stay empty. ResponseDispatcher later picks a parser by the same tag
 * number, using the single ResponseParser held here.
 */
package com.bridetra.platform.single.protocol;

import android.content.Context;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.data.PlayRecord;
import com.bridetra.platform.single.network.NetworkHelper;
import com.bridetra.platform.single.util.DeviceInfo;
import com.bridetra.platform.single.util.Logger;
import com.bridetra.platform.single.util.UdidHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 请求报文构造器 */
public final class RequestBuilder {
    /** 请求需要的公共信息 */
    private static String gameVersion = "";
    private static String gameVersionCode = "";
    private static String packageName = "";
    private Logger logger = Logger.getLogger(RequestBuilder.class.getName());
    /**
     * Read once in the constructor, so every request from one instance reports the screen size
     * seen when that instance was created.
     */
    private String screenSize = "";
    /**
     * Created lazily by getInstance; the public constructor still allows separate instances, each
     * with its own screenSize.
     */
    private static RequestBuilder instance = null;
    /**
     * One parser shared across the process and created at class load; ResponseDispatcher reaches
     * it through getParser for every response.
     */
    private static ResponseParser parser = new ResponseParser();

    /**
     * synchronized makes the null check and the creation one step, so concurrent first calls all
     * receive the same instance.
     */
    public static synchronized RequestBuilder getInstance() {
        if (instance == null) {
            instance = new RequestBuilder();
        }
        return instance;
    }

    public static ResponseParser getParser() {
        return parser;
    }

    public RequestBuilder() {
        this.screenSize = DeviceInfo.getScreenSize();
    }

    /**
     * Copies version name, version code and package name into static fields shared by every
     * instance; a later call overwrites them, and requests built before the first call carry the
     * initial empty strings.
     */
    public static void initAppInfo(Context context) {
        gameVersion = DeviceInfo.getVersionName(context);
        gameVersionCode = DeviceInfo.getVersionCode(context);
        packageName = context.getPackageName();
    }

    /** 生成所需要的各项信息 */
    private JSONObject buildCommonParams() throws JSONException {
        // Connection type, IMEI and UDID are read again on every call rather than cached, so a
        // network change shows up in the next request; DKPlatform must already hold an application
        // context.
        String connType = NetworkHelper.getConnectType();
        String imeiNum = DeviceInfo
                .getImei(DKPlatform.getInstance().getApplicationContext());
        String udid = UdidHelper.getUdid(
                DKPlatform.getInstance().getApplicationContext());
        // AppConfig values are read at call time, so they must be set before the first request is
        // built, and later changes show up in later requests.
        String appId = AppConfig.appId;
        String appKey = AppConfig.appKey;
        String appSecret = AppConfig.appSecret;

        // A new object is made per call; each build method adds its tag and body fields to it, so
        // nothing carries over from one request to the next.
        JSONObject package_head = new JSONObject();
        // 游戏信息
        package_head.put("gameversion", gameVersion);// 游戏当前版本
        package_head.put("px_version", "1.0.0");
        package_head.put("gameversioncode", gameVersionCode);// 游戏版本号
        package_head.put("gamepackagename", packageName);// 游戏包名

        package_head.put("version", "1.2.1");// 当前SDK版本
        package_head.put("ua", AppConfig.userAgent);// 当前SDK-User-Agent

        package_head.put("os", "android");// 操作系统
        package_head.put("connecttype", connType);// 网络类型
        package_head.put("screenwh", screenSize);// 分辨率
        package_head.put("channel", AppConfig.channelId);// 渠道信息
        package_head.put("imei", imeiNum);// 设备唯一码imeiNum
        package_head.put("udid", udid);// UDID
        package_head.put("appid", appId);// 软件上线申请的appid
        package_head.put("appkey", appKey);// 软件申请的appkey
        package_head.put("app_secret", appSecret);// 软件申请的secretkey

        return package_head;
    }

    /**
     * 生成心跳请求包
     * 
     * @return 生成的请求字符串
     */
    public final String buildPingRequest() {
        String mRequestStr = null;
        JSONObject json = null;
        try {
            json = buildCommonParams();
            // Every builder follows this pattern: on any exception the local string stays null and
            // null is returned, so callers must check for it. Tag 100 has no case in
            // ResponseDispatcher, so a reply to this request dispatches to null.
            json.put("tag", 100);
            mRequestStr = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRequestStr;
    }

    public final String buildCardPayRequest(String orderId, int exChannel,
            int gatewayType, int payMoney, String cardNo, String cardPwd,
            int cardType, String extension) {
        String mRequestStr = null;
        JSONObject json = null;
        try {
            json = buildCommonParams();
            // A reply to tag 5 is dispatched to parseOrder, which reads orderid and orderstatus.
            json.put("tag", 5);
            json.put("orderid", orderId);
            json.put("ex_channel", exChannel);
            json.put("gateway_type", gatewayType);
            json.put("pay_num", payMoney);
            json.put("card_num", cardNo);
            json.put("card_pwd", cardPwd);
            json.put("card_type", cardType);
            json.put("extension", "");
            json.put("paychannel", "yeepay");
            json.put("merchant_id", "");
            json.put("itemid", extension);

            mRequestStr = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRequestStr;
    }

    /** 创建交易检查请求 */
    public final String buildOrderCheckRequest(String orderId,
            String orderChannel) {
        String mRequestStr = null;
        JSONObject json = null;
        try {
            json = buildCommonParams();
            // A reply to tag 4 is parsed by parseOrderWithPrice, which also reads an optional
            // orderprice.
            json.put("tag", "4");
            json.put("orderid", orderId); // 订单号
            json.put("or_channel", orderChannel); // 订单渠道

            mRequestStr = json.toString();
        } catch (Exception e) {
            logger.error(e.getMessage());
            e.printStackTrace();
        }
        return mRequestStr;
    }

    /** 创建统计打点请求 */
    public final String buildStatisticsRequest(String id, String value,
                                               String desc, int type) {
        String mRequestStr = null;
        JSONObject json = null;
        try {
            json = buildCommonParams();
            // A reply to tag 101 goes to parseStatisticsResponse, which keeps accept_time besides
            // the error fields.
            json.put("tag", "101");
            json.put("statistics_id", id);
            json.put("statistics_value", value);
            json.put("statistics_desc", desc);
            json.put("stat_type", type);
            mRequestStr = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRequestStr;
    }

    //支付状态返回
    public final String buildPayStatusRequest(String payChannle,String pOrderId,String extension,String itemId,String payExtension,String desc){
        String mRequestStr = null;
        JSONObject json = null;
        try {
            json = buildCommonParams();
            // Tag 3 is shared with buildPayCreateRequest and buildPayCancelRequest. The three
            // differ in orderstatus, which is "0" here, absent on create and "5" on cancel, and in
            // merchantid. All three replies are parsed by parseStatusResponse.
            json.put("tag", "3");
            json.put("paychannel", payChannle);
            // merchantid comes from payExtension here, from merchantId on create, and is empty on
            // cancel.
            json.put("merchantid",payExtension);
            json.put("orderid",pOrderId);
            json.put("itemid",itemId);
            json.put("orderstatus","0");
            mRequestStr = json.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return mRequestStr;
    }

    //创建订单返回
    /**
     * param1 支付渠道
     * param2 订单号
     * param3 商户号
     * param4 不用填
     * param5 itemId
     * param6 不用填
     * param7 不用填
     * **/
    public final String buildPayCreateRequest(String payChannle,String pOrderId,String merchantId,String extension,String itemId,String price,String payExtension){
        String mRequestStr = null;
        JSONObject json = null;
        try {
            json = buildCommonParams();
            json.put("tag", "3");
            json.put("paychannel", payChannle);
            json.put("merchantid",merchantId);
            json.put("orderid",pOrderId);
            json.put("itemid",itemId);
            mRequestStr = json.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return mRequestStr;
    }

    /** 创建游戏时间统计请求 */
    public final String buildPlayRecordRequest(ArrayList time) {
        String mRequestStr = null;
        JSONObject json = null;
        try {
            json = buildCommonParams();
            json.put("tag", 6);
            JSONArray array = new JSONArray();
            // Each element is cast to PlayRecord. An element of any other type throws
            // ClassCastException, which the catch turns into a null result. An empty list still
            // yields an empty data array.
            for (int i = 0; i < time.size(); i++) {
                PlayRecord record = (PlayRecord) time.get(i);
                JSONObject obj = new JSONObject();
                obj.put("date", record.getDate());
                obj.put("duration", record.getDuration());
                obj.put("version", record.getVersion());
                array.put(obj);
            }
            json.put("data", array);
            mRequestStr = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            mRequestStr = null;
        }
        return mRequestStr;
    }

    public final String buildPayChannelRequest() {
        String str = null;
        JSONObject json = null;
        try {
            json = buildCommonParams();
            // parsePayChannelResponse hands the whole reply to tag 8 to PayChannelResponse's
            // constructor.
            json.put("tag", "8");
            str = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /** 创建手机号与运营商请求 */
    public final String buildPhoneOperatorRequest(String phoneNum, String operator) {
        String str = null;
        JSONObject json = null;
        try {
            json = buildCommonParams();
            // A reply to tag 43 is parsed by parsePaymentInfo into pay channel and amount fields.
            json.put("tag", "43");
            json.put("phone", phoneNum);
            json.put("operator", operator);
            str = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /** 取消订单 */
    public final String buildPayCancelRequest(String payChannle,String pOrderId,String extension,String itemId,String itemName,String price){
        String mRequestStr = null;
        JSONObject json = null;
        try {
            json = buildCommonParams();
            json.put("tag", "3");
            json.put("paychannel", payChannle);
            json.put("merchantid","");
            json.put("orderid",pOrderId);
            json.put("itemid",itemId);
            json.put("orderstatus","5");
            mRequestStr = json.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return mRequestStr;
    }


    /** 创建登录请求 */
    public final String buildLoginRequest() {
        String str = null;
        JSONObject json = null;
        try {
            json = buildCommonParams();
            // Login carries no body beyond the common header; a reply to tag 1 is parsed as an
            // item list by parseItemListResponse.
            json.put("tag", "1");
            str = json.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }

        return str;
    }

    /** 创建退出页数据请求 */
    public final String buildExitRequest() {
        String str = null;
        JSONObject json = null;
        try {
            json = buildCommonParams();
            // A reply to tag 44 is parsed by parseMainPage into the game list and exit-page data.
            json.put("tag", "44");
            str = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }



}
