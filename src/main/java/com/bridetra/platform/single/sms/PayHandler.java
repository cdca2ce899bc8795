/*
 * Turns the Alipay result message into platform listener calls and a stored order status. Only
 * what == 1 is handled. It dismisses the payment's dialog and builds a DKOrderInfoData from the
 * payment's payInfo. It then parses resultStatus out of message.obj and maps it to a success,
 * cancel, failure or exception callback. A finally block writes the chosen status code ("3"
 * success, "6" canceled, "2" failed) to the order database under the order id.
 */
package com.bridetra.platform.single.sms;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.alipay.ResultChecker;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.item.DKOrderInfoData;
import com.bridetra.platform.single.item.DKOrderPayChannelData;
import com.bridetra.platform.single.item.DKOrderStatus;
import com.bridetra.platform.single.util.ResUtil;

class PayHandler extends Handler {
	/**
	 * The payment supplies payInfo, activity and the dialog. It must have been initialised before
	 * a result arrives.
	 */
	final AlipayPayment payment;

	PayHandler( AlipayPayment alipay) {
		super();
		payment =alipay;
	}

	@Override
	public void handleMessage(Message message) {
		try {
			String resultInfo;
			resultInfo = (String) message.obj;
			switch (message.what) {
				default:
				break;
				case 1: {
					payment.dismissDialog();

					String dbStatus = "1";
					// 订单信息
					DKOrderInfoData orderInfoData = new DKOrderInfoData();
					orderInfoData
					.setDkOrderPayChannel(DKOrderPayChannelData.DK_ORDER_CHANNEL_ALIPAY);
					orderInfoData
					.setDkOrderPrice(payment.payInfo.price);
					orderInfoData
					.setDkOrderProductId(payment.payInfo.productId);
					orderInfoData
					.setDkOrderId(payment.payInfo.orderId);
					try {

						// The status sits between braces. For "resultStatus={9000};memo=..." the
						// substring runs from just after "{" up to "};memo=", which gives "9000".
						// If either marker is missing, substring throws and the catch block
						// records a failure.
						int i = resultInfo.indexOf("resultStatus=");
						String result = resultInfo.substring(
								i + "resultStatus={".length(),
								resultInfo.indexOf("};memo="));
						payment.onPayResult(result);
						ResultChecker ali = new ResultChecker(
								resultInfo);
						// A check result of 1 reports a failure and 0 reports an exception. Any
						// other value lets the status code decide. Integer.valueOf throws on a
						// non-numeric status, which also lands in the catch block.
						int ret = ali.check();
						if (ret == 1) {
							// 订单支付失败
							dbStatus = "2";
							orderInfoData
							.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_FAIL);
							DKPlatform.getInstance().getPaymentListener()
							.onPaymentFailed(
									orderInfoData,
									Integer.valueOf(result),
									payment.activity
									.getString(ResUtil
											.getStringId(payment.activity,
													"result_status_10000")));
						} else if (ret == 0) {
							// 订单支付失败
							dbStatus = "2";
							orderInfoData
							.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_FAIL);
							DKPlatform.getInstance().getPaymentListener()
							.onPaymentException(
									orderInfoData,
									Integer.valueOf(result),
									payment.activity
									.getString(ResUtil
											.getStringId(payment.activity,
													"result_status_10000")));
						} else {
							// Only 9000 counts as success, and only then is onPayFinished called.
							if (TextUtils.equals(result, "9000")) {
								// 订单支付成功
								dbStatus = "3";
								orderInfoData
								.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_SUCCESS);
								DKPlatform.getInstance()
								.getPaymentListener()
								.onPaymentSuccess(
										orderInfoData);
								if (payment.payInfo.callback != null) {
									payment.payInfo.callback.onPayFinished();
								}
							} else {
								// For 6001 the listener gets the product id only; no status is set
								// on orderInfoData.
								if (TextUtils.equals(result,
										"6001")) {
									// 用户取消
									dbStatus = "6";
									DKPlatform
									.getInstance()
									.getPaymentListener()
									.onPaymentCanceled(
											payment.payInfo.getProductId());
								} else {
									// 其它值判断为支付失败
									dbStatus = "2";
									orderInfoData
									.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_FAIL);
									DKPlatform
									.getInstance()
									.getPaymentListener()
									.onPaymentFailed(
											orderInfoData,
											Integer.valueOf(result),
											payment.activity
											.getString(ResUtil
													.getStringId(payment.activity,
															"result_status_10000")));
								}
							}
						}

					} catch (Exception ex) {
						ex.printStackTrace();
						dbStatus = "2";
						orderInfoData
						.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_FAIL);
						// The exception's hash code stands in for a status code.
						DKPlatform.getInstance().getPaymentListener()
						.onPaymentException(orderInfoData,
								ex.hashCode(), ex.getMessage());

					}finally {
						// Runs after every branch, including the catch block, so each result
						// message writes a status for the order.
						OrderDatabase.getInstance(
								payment.activity
								.getApplicationContext())
								.updateOrderStatusById(
										payment.payInfo.getOrderId(),
										dbStatus);
					}

					break;
				}
			}
			// Runs for every message. The outer catch only prints what it catches.
			super.handleMessage(message);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
