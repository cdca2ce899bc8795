/*
 * Checks a list of stored orders against the server, one at a time, and saves any final status.
 * doInBackground receives the list and a Context and sends the request for the first order. Each
 * response or error then advances index to the next order, so only one request is outstanding.
 * Paid orders are also announced to the platform listener with their id, product and price.
 */
package com.bridetra.platform.single.payment.query;

import android.content.Context;
import android.os.AsyncTask;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.net.PayCallback;
import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.net.response.OrderResponse;
import com.bridetra.platform.single.payment.PayOrder;
import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.config.AppConfig;

import java.util.ArrayList;

public class OrderQueryTask extends AsyncTask
  implements PayCallback
{
  Context context = null;
  PayOrder currentOrder = null;
  /**
   * Position of currentOrder in orders; only the callbacks advance it after the first request.
   */
  int index = 0;
  ArrayList orders = null;

  private void queryOrder(PayOrder paramPayOrder)
  {
    String str = "";
    if ("yeepay".equals(paramPayOrder.channel))
      str = "yeepay";
    String str1 = RequestBuilder.getInstance().buildOrderCheckRequest(paramPayOrder.orderId, str);
    HttpClient.getInstance().request(AppConfig.serverUrl + "/standalone/queryOrderById", 4, str1, this);
  }

  /**
   * A null entry ends the chain, because no request is sent and so no callback arrives to advance
   * index.
   */
  private void queryOrderAt(int paramInt)
  {
    this.currentOrder = ((PayOrder)this.orders.get(paramInt));
    if (this.currentOrder != null)
      queryOrder(this.currentOrder);
  }

  @Override
  public void onError(int paramInt1, int paramInt2, int paramInt3, String paramString)
  {
    // With three orders, the error on index 2 fails the test 2 < 2, so the chain ends there.
    if (this.index < -1 + this.orders.size())
      queryOrderAt(++this.index);
  }

  @Override
  public void onResponse(int paramInt1, BaseResponse paramBaseResponse, int paramInt2)
  {
    OrderResponse localOrderResponse = (OrderResponse)paramBaseResponse;
    String str = String.valueOf(localOrderResponse.getOrderStatus());
    // Only error code 0 with status "3" or "2" is written; any other reply leaves the stored row
    // unchanged.
    if ((localOrderResponse.getErrorCode() == 0) && ((str.equals("3")) || (str.equals("2"))))
    {
      OrderDatabase.getInstance(this.context).updateOrderStatusById(this.currentOrder.orderId, str);
      if ((str.equals("3")) && (DKPlatform.getInstance().getListener() != null))
        DKPlatform.getInstance().getListener().onOrderPaymentSuccess(this.currentOrder.orderId, this.currentOrder.productId, this.currentOrder.price);
    }
    // Orders are queried one after another, each on the previous response or error
    if (this.index < -1 + this.orders.size())
      queryOrderAt(++this.index);
  }

  @Override
  public void onProgress(long paramLong1, long paramLong2, int paramInt)
  {
  }

  @Override
  public void onEvent(PayCallback.ResponseEvent paramResponseEvent, int paramInt)
  {
  }

  /**
   * Expects params[0] to be an ArrayList of PayOrder and params[1] a Context. It returns null
   * right after sending the first request, because the results arrive through the callbacks. An
   * empty or null list sends nothing.
   */
  @Override
  protected Object doInBackground(Object... paramArrayOfObject)
  {
    this.orders = ((ArrayList)paramArrayOfObject[0]);
    this.context = ((Context)paramArrayOfObject[1]);
    if (this.context == null)
      throw new NullPointerException("Context can not be null");
    if ((this.orders != null) && (this.orders.size() > 0))
      queryOrderAt(this.index);
    return null;
  }
}
