package com.bridetra.platform.single.util;

import com.bridetra.platform.single.item.DKOrderPayChannelData;

public class PayChannelMapper {

    public static DKOrderPayChannelData toPayChannel(String channel) {
        if ("alipay".equals(channel)) {
            return DKOrderPayChannelData.DK_ORDER_CHANNEL_ALIPAY;
        } else if ("yeepay".equals(channel)) {
            return DKOrderPayChannelData.DK_ORDER_CHANNEL_YEEPAY;
        } else if ("cu_wo".equals(channel)) {
            return DKOrderPayChannelData.DK_ORDER_CHANNEL_UNICOM_WOREAD;
        } else if ("hfb".equals(channel)) {
            return DKOrderPayChannelData.DK_ORDER_CHANNEL_HUAFUBAO;
        } else if ("mm".equals(channel) || "cmb".equals(channel) || "cuhj".equals(channel) || "cu_sfdx".equals(channel)
                || "ct_sfdx".equals(channel) || "ct_apex".equals(channel)) {
            return DKOrderPayChannelData.DK_ORDER_CHANNEL_SMS;
        }
        return DKOrderPayChannelData.DK_ORDER_CHANNEL_UNKNOWN;
    }
}
