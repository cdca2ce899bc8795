package com.bridetra.platform.single.item;

/** pay_number_day 表中的一行 */
public class PayNumberRecord {
    private String date;
    private String operator;
    private String payChannel;
    private String payNumber;
    private int billingItem;

    public void setDate(String date) {
        this.date = date;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayNumber(String payNumber) {
        this.payNumber = payNumber;
    }

    public void setBillingItem(int billingItem) {
        this.billingItem = billingItem;
    }
}
