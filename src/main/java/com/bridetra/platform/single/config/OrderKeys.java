package com.bridetra.platform.single.config;

/**
 * 用于存储id标识 Key
 */
public class OrderKeys {

    public static final String KEY_CP_ORDER_ID = "cpOrderId";

    public static final String KEY_CONSUME_CODE = "consumeCode";

    public static final String KEY_SUBJECT = "subject";

    public static final String KEY_CP_ID = "cpId";
    
    public static final String KEY_IMSI = "imsi";

    // 支付金额
    public static final String KEY_CONSUME_PRICE = "consumePrice";
    
    public static final String KEY_PRODUCT_ID="productid";
}
