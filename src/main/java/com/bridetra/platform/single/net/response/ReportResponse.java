package com.bridetra.platform.single.net.response;

/** 订单上报与时长上报应答 */
public class ReportResponse extends BaseResponse {
    private int orderStatus;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
