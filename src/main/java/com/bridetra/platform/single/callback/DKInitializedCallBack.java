/*
 * Callback the host app implements to receive payment success notices with order, channel and
 * amount, and the list of non-consumable items.
 */
package com.bridetra.platform.single.callback;

import java.io.Serializable;
import java.util.ArrayList;

public interface DKInitializedCallBack extends Serializable{

	/** 支付结果通知，接入方需自行实现及处理相关的业务逻辑 */
	public void onOrderPaymentSuccess(String orderID, String payChannel, String payMoney);

	/** 非消耗类商品列表回调 */
	public void onNonConsumerListReceived(ArrayList goodslist);
}
