package com.bridetra.platform.single.net.response;

/** 订单查询应答 */
public class OrderResponse extends BaseResponse {
    private String orderId;
    private int orderStatus;
    private int orderPrice;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }
}
