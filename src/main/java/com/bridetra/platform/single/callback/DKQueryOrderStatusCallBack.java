/*
 * Callback receiving the outcome of an order status query: the status object on success, and no
 * data on failure.
 */
package com.bridetra.platform.single.callback;

import com.bridetra.platform.single.item.DKOrderStatus;

public interface DKQueryOrderStatusCallBack {
	/**
	 * 查询订单成功时执行该方法
	 * 
	 */
	public void getDKOrderStatusSuccess(DKOrderStatus dkOrderStatus);

	/**
	 * 查询订单失败时执行该方法
	 * 
	 */
	public void getDKOrderStatusFail();

}
