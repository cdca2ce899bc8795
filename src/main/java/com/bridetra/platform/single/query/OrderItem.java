/*
 * One purchased item record, with order id, item id and order time, read from a JSON object and
 * turned into ContentValues for the order database.
 */
package com.bridetra.platform.single.query;

import android.content.ContentValues;

import org.json.JSONObject;

public class OrderItem {
    public String orderId;
    public String itemId;
    public String orderTime;
    
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public String getOrderId() {
        return orderId;
    }
    
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
    public String getItemId() {
        return itemId;
    }
    
    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
    public String getOrderTime() {
        return orderTime;
    }
    
    /**
     * A missing key is printed and swallowed; fields read before it keep their values and the rest
     * stay null.
     */
    public OrderItem(JSONObject itemObject) {
        try {
            orderId = itemObject.getString("orderid");            
            itemId = itemObject.getString("itemid");
            orderTime = itemObject.getString("ordertime");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("orderid", orderId);
        values.put("itemid", itemId);
        // The column is order_time, while the JSON key read in the constructor is ordertime.
        values.put("order_time", orderTime);
        return values;
    }
}
