package com.bridetra.platform.single.item;

/** 订单状态 */
public enum DKOrderStatus {
    DK_ORDER_STATUS_UNKNOWN, DK_ORDER_STATUS_DEALING, DK_ORDER_STATUS_FAIL, DK_ORDER_STATUS_SUCCESS, DK_ORDER_STATUS_SMS_SEND
}
