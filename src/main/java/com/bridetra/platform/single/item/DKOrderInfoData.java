package com.bridetra.platform.single.item;

import java.io.Serializable;

/** 返回给游戏的订单信息 */
public class DKOrderInfoData implements Serializable {
    private DKOrderPayChannelData dkOrderPayChannel;
    private String dkOrderPrice;
    private String dkOrderProductId;
    private String dkOrderId;
    private DKOrderStatus dkOrderStatus;

    public DKOrderPayChannelData getDkOrderPayChannel() {
        return dkOrderPayChannel;
    }

    public void setDkOrderPayChannel(DKOrderPayChannelData dkOrderPayChannel) {
        this.dkOrderPayChannel = dkOrderPayChannel;
    }

    public String getDkOrderPrice() {
        return dkOrderPrice;
    }

    public void setDkOrderPrice(String dkOrderPrice) {
        this.dkOrderPrice = dkOrderPrice;
    }

    public String getDkOrderProductId() {
        return dkOrderProductId;
    }

    public void setDkOrderProductId(String dkOrderProductId) {
        this.dkOrderProductId = dkOrderProductId;
    }

    public String getDkOrderId() {
        return dkOrderId;
    }

    public void setDkOrderId(String dkOrderId) {
        this.dkOrderId = dkOrderId;
    }

    public DKOrderStatus getDkOrderStatus() {
        return dkOrderStatus;
    }

    public void setDkOrderStatus(DKOrderStatus dkOrderStatus) {
        this.dkOrderStatus = dkOrderStatus;
    }
}
