package com.bridetra.platform.single.net.response;

/** 手机号与运营商应答: 该卡的支付渠道与当日限额 */
public class PaymentInfoResponse extends BaseResponse {
    private String payChannel;
    private long payMoney;
    private long payMax;
    private long paidUdid;
    private long paidmUdid;

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public long getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(long payMoney) {
        this.payMoney = payMoney;
    }

    public long getPayMax() {
        return payMax;
    }

    public void setPayMax(long payMax) {
        this.payMax = payMax;
    }

    public long getPaidUdid() {
        return paidUdid;
    }

    public void setPaidUdid(long paidUdid) {
        this.paidUdid = paidUdid;
    }

    public long getPaidmUdid() {
        return paidmUdid;
    }

    public void setPaidmUdid(long paidmUdid) {
        this.paidmUdid = paidmUdid;
    }
}
