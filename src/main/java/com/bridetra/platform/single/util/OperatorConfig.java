package com.bridetra.platform.single.util;

import java.util.HashMap;
import java.util.Map;

/** 待支付订单轮询的参数与短信结果标记 */
public class OperatorConfig {
    /** 短信被拦截的订单 */
    public static Map<String, Boolean> blockedOrders = new HashMap<String, Boolean>();
    /** 已确认支付成功的订单 */
    public static Map<String, Boolean> paidOrders = new HashMap<String, Boolean>();
    public static int queryTimeoutMinutes = 2;
    public static int queryIntervalSeconds = 10;
}
