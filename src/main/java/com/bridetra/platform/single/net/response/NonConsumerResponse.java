package com.bridetra.platform.single.net.response;

import com.bridetra.platform.single.query.OrderItem;

import java.util.ArrayList;

/** 非消耗类商品清单应答 */
public class NonConsumerResponse extends BaseResponse {
    private String itemCount;
    private ArrayList<OrderItem> items = new ArrayList<OrderItem>();

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public void addItem(OrderItem item) {
        items.add(item);
    }

    public ArrayList getNonConsumerList() {
        return items;
    }
}
