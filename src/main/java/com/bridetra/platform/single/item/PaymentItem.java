package com.bridetra.platform.single.item;

import java.io.Serializable;

/** 游戏请求支付的商品 */
public class PaymentItem implements Serializable {
    private String productId;
    private String name;
    /** 金额(元) */
    private int amount;
    private Boolean extra;

    public PaymentItem(String productId, String name, int amount, Boolean extra) {
        this.productId = productId;
        this.name = name;
        this.amount = amount;
        this.extra = extra;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public Boolean getExtra() {
        return extra;
    }
}
