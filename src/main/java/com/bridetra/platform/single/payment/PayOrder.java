/*
 * Tracks one payment order through its life: it is stored as a database row, uploaded to the
 * server, and finished by reporting success or failure to the platform payment listener. The
 * status string is the shared state: markSuccess, markFailed, onError, onSmsBlocked and onResponse
 * each set it and persist it through OrderDatabase. A thread running run() waits, then marks the
 * order timed out and calls query(), unless paySuccess or smsBlocked is already set. The server
 * reply comes back to onResponse as request type 4. Each outcome path builds a DKOrderInfoData
 * from the order fields for the listener.
 */
package com.bridetra.platform.single.payment;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.callback.PayResultCallback;
import com.bridetra.platform.single.channelamount.OrderDatabase;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.check.FeatureCheck;
import com.bridetra.platform.single.item.DKOrderInfoData;
import com.bridetra.platform.single.item.DKOrderStatus;
import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.net.PayCallback;
import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.net.response.OrderResponse;
import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.util.DateUtil;
import com.bridetra.platform.single.util.PayChannelMapper;
import com.bridetra.platform.single.util.PreferenceHelper;
import com.bridetra.platform.single.util.ResUtil;

import java.io.Serializable;

public class PayOrder
  implements PaymentCallback, LocalRecord, PayCallback, Serializable, Runnable
{
  /**
   * Used only for the preference write in markSuccess, separate from the private context that the
   * database calls use.
   */
  public Context appContext;
  public String channel;
  public boolean finished = false;
  public long retryDelay;
  public long startTime;
  /**
   * Set by run() just before its query; onResponse uses it to report a still-open order as a
   * timeout instead of staying silent.
   */
  public boolean timedOut = false;
  public long timestamp;

  /**
   * Only the Context constructor sets this, so orders built from a Cursor or a String have it
   * null. Database calls and the string lookups in onResponse and onSmsBlocked read it.
   */
  private Context context = null;
  /**
   * Optional. It is null-checked before onPayFinished in markSuccess, markFailed and the success
   * paths of onResponse.
   */
  public PayResultCallback callback = null;
  public ProgressDialog progressDialog;
  public String orderId;
  public String price;
  public String productId;
  public String itemName;
  public String description;
  public String orderTag;
  public String orderTime;
  public String status;
  private int maxRetries;
  /**
   * When true, run() skips its timeout query and onResponse reports success using the server price
   * without reading the server status.
   */
  public boolean paySuccess;
  /**
   * When true, run() skips its query and onResponse reports a blocked-SMS failure ahead of every
   * other branch.
   */
  public boolean smsBlocked;
  public boolean payFailed;
  public boolean pending;
  public long sendTime;

  /**
   * Sets only the defaults; the order fields must then come from the setters.
   */
  public PayOrder(String paramString)
  {
    this.maxRetries = 15;
    this.paySuccess = false;
    this.smsBlocked = false;
  }

  /**
   * Reads the row by column position, so the cursor must already sit on a row. It must have been
   * selected as orderId, channel, price, productId, itemName, status, description, orderTime in
   * that order.
   */
  public PayOrder(Cursor cursor)
  {
    this.maxRetries = 15;
    this.paySuccess = false;
    this.smsBlocked = false;
    this.orderId = cursor.getString(0);
    this.channel = cursor.getString(1);
    this.price = cursor.getString(2);
    this.productId = cursor.getString(3);
    this.itemName = cursor.getString(4);
    this.status = cursor.getString(5);
    this.description = cursor.getString(6);
    this.orderTime = cursor.getString(7);
  }

  /**
   * The only constructor that provides the context used for database access and string lookups.
   */
  public PayOrder(Context context)
  {
    this.maxRetries = 15;
    this.paySuccess = false;
    this.smsBlocked = false;
    this.context = context;
  }

  /**
   * The reference is cleared after dismissing, so a second call does nothing. A dialog that exists
   * but is not showing is kept.
   */
  public void dismissProgress()
  {
    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
    {
      this.progressDialog.dismiss();
      this.progressDialog = null;
    }
  }

  public String getChannel()
  {
    return this.channel;
  }

  public String getDescription()
  {
    return this.description;
  }

  public String getOrderId()
  {
    return this.orderId;
  }

  public String getOrderTime()
  {
    return this.orderTime;
  }

  public String getPrice()
  {
    return this.price;
  }

  public String getProductId()
  {
    return this.productId;
  }

  public String getStatus()
  {
    return this.status;
  }

  public long getTimestamp()
  {
    return this.timestamp;
  }

  /**
   * Inserts this order through OrderDatabase and returns true unless the insert returned -1. Each
   * call attempts another insert.
   */
  @Override
  public boolean isRecorded()
  {
    return OrderDatabase.getInstance(this.context).insertOrder(this) != -1L;
  }

  /**
   * Performs the same insert as isRecorded.
   */
  public boolean isSaved()
  {
    return OrderDatabase.getInstance(this.context).insertOrder(this) != -1L;
  }

  /**
   * Completes the order as paid. The bookkeeping block runs only on the first change to "3". A
   * repeat call still persists the status and notifies both callbacks, but does not count the
   * payment again.
   */
  public void markSuccess()
  {
    if (!"3".equals(this.status))
    {
      this.status = "3";
      String str = DateUtil.getToday();
      // The SIM payment total changes only for these two user ids while logged in. The price must
      // parse as a long: "10" adds 10, while a non-numeric price makes Long.valueOf throw
      // NumberFormatException.
      if (((AppConfig.userId == "cu") || (AppConfig.userId == "ct")) && (DKPlatform.getInstance().isLogin()))
        OrderDatabase.getInstance(this.context).updateSimPayMoney(str, this.channel, Long.valueOf(this.price).longValue(), false);
      // Daily counters are keyed by today's date from DateUtil.
      OrderDatabase.getInstance(this.context).incrementPayNumberWithItem(str, AppConfig.userId, this.channel, this.price);
      OrderDatabase.getInstance(this.context).updateUdidPayMoney(str, AppConfig.userId, Long.valueOf(this.price).longValue(), false);
      // Uploads the order to makeOrder as request type 3 with a null callback, so the reply to
      // this upload is not handled here.
      if (FeatureCheck.isSupported())
      {
        String str1 = RequestBuilder.getInstance().buildPayStatusRequest(this.channel, this.orderId, this.price, this.productId, "", this.description);
        HttpClient.getInstance().request(AppConfig.serverUrl + "/standalone/makeOrder", 3, str1, null);
      }
    }
    // Runs on every call, even when the order was already "3". It stores the current time under
    // dk_cu_sf_ten and needs appContext set.
    if (("10".equals(this.price)) && ("cu_sfdx".equals(this.channel)))
      PreferenceHelper.getInstance(this.appContext).put("dk_cu_sf_ten", Long.valueOf(System.currentTimeMillis()));
    OrderDatabase.getInstance(this.context).updateOrderStatusById(this.orderId, this.status);
    dismissProgress();
    if (this.callback != null)
      this.callback.onPayFinished();
    DKOrderInfoData localDKOrderInfoData = new DKOrderInfoData();
    localDKOrderInfoData.setDkOrderPayChannel(PayChannelMapper.toPayChannel(this.channel));
    localDKOrderInfoData.setDkOrderPrice(this.price);
    localDKOrderInfoData.setDkOrderProductId(this.productId);
    localDKOrderInfoData.setDkOrderId(this.orderId);
    localDKOrderInfoData.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_SUCCESS);
    // The payment listener is used without a null check, so one must be registered with DKPlatform
    // before any order completes.
    DKPlatform.getInstance().getPaymentListener().onPaymentSuccess(localDKOrderInfoData);
  }

  /**
   * Marks the order failed with "2" and saves the whole order. It reports error code 3001 with the
   * dk_payment_sms_failed string.
   */
  public void markFailed()
  {
    dismissProgress();
    this.status = "2";
    OrderDatabase.getInstance(this.context).updateOrderStatus(this);
    if (this.callback != null)
      this.callback.onPayFinished();
    DKOrderInfoData localDKOrderInfoData = new DKOrderInfoData();
    localDKOrderInfoData.setDkOrderPayChannel(PayChannelMapper.toPayChannel(this.channel));
    localDKOrderInfoData.setDkOrderPrice(this.price);
    localDKOrderInfoData.setDkOrderProductId(this.productId);
    localDKOrderInfoData.setDkOrderId(this.orderId);
    localDKOrderInfoData.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_FAIL);
    DKPlatform.getInstance().getPaymentListener().onPaymentFailed(localDKOrderInfoData, 3001, DKPlatform.getInstance().getApplicationContext().getString(ResUtil.getStringId(DKPlatform.getInstance().getApplicationContext(), "dk_payment_sms_failed")));
  }

  /**
   * Handles a failed network request. The order is saved as "2" and the listener gets the third
   * int argument as its error code. Unlike markFailed, onPayFinished is never called, and the
   * listener is skipped when the platform or its application context is null.
   */
  @Override
  public void onError(int paramInt1, int paramInt2, int paramInt3, String paramString)
  {
    dismissProgress();
    this.status = "2";
    OrderDatabase.getInstance(this.context).updateOrderStatus(this);
    DKOrderInfoData localDKOrderInfoData = new DKOrderInfoData();
    localDKOrderInfoData.setDkOrderPayChannel(PayChannelMapper.toPayChannel(this.channel));
    localDKOrderInfoData.setDkOrderPrice(this.price);
    localDKOrderInfoData.setDkOrderProductId(this.productId);
    localDKOrderInfoData.setDkOrderId(this.orderId);
    localDKOrderInfoData.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_FAIL);
    DKPlatform localDKPlatform = DKPlatform.getInstance();
    if ((localDKPlatform != null) && (localDKPlatform.getApplicationContext() != null))
      localDKPlatform.getPaymentListener().onPaymentFailed(localDKOrderInfoData, paramInt3, localDKPlatform.getApplicationContext().getString(ResUtil.getStringId(DKPlatform.getInstance().getApplicationContext(), "dk_payment_yeepay_net_error")));
  }

  /**
   * Only request type 4 is handled; any other type is ignored. The branches are checked in order:
   * smsBlocked, then paySuccess, then the server status.
   */
  @Override
  public void onResponse(int paramInt1, BaseResponse paramBaseResponse, int paramInt2)
  {
    // 4 is the order query request; status "3" means paid, "2" means failed
    if (paramInt1 == 4)
    {
      OrderResponse localOrderResponse = (OrderResponse)paramBaseResponse;
      this.status = String.valueOf(localOrderResponse.getOrderStatus());
      DKOrderInfoData localDKOrderInfoData = new DKOrderInfoData();
      localDKOrderInfoData.setDkOrderPayChannel(PayChannelMapper.toPayChannel(this.channel));
      localDKOrderInfoData.setDkOrderPrice(this.price);
      localDKOrderInfoData.setDkOrderProductId(this.productId);
      localDKOrderInfoData.setDkOrderId(this.orderId);
      // The blocked path reports failure and then stores "2" through removeRecord, whatever status
      // the server sent.
      if (this.smsBlocked)
      {
        localDKOrderInfoData.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_FAIL);
        DKPlatform.getInstance().getPaymentListener().onPaymentFailed(localDKOrderInfoData, 3001, this.context.getString(ResUtil.getStringId(DKPlatform.getInstance().getApplicationContext(), "dk_sms_blocked")));
        dismissProgress();
        if (this.callback != null)
          this.callback.onPayFinished();
        this.status = "2";
        removeRecord();
      }
      else if (this.paySuccess)
      {
        // This success report carries the price returned by the server rather than the local
        // price.
        localDKOrderInfoData.setDkOrderPrice(String.valueOf(localOrderResponse.getOrderPrice()));
        localDKOrderInfoData.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_SUCCESS);
        DKPlatform.getInstance().getPaymentListener().onPaymentSuccess(localDKOrderInfoData);
        if (this.callback != null)
        {
          this.callback.onOrderUploaded();
          this.callback.onPayFinished();
        }
      }
      else
      {
        // Worked case: error code 0 with status 1 and timedOut false matches no branch below.
        // Nothing is saved or reported, and the progress dialog stays open.
        if (localOrderResponse.getErrorCode() == 0)
        {
          if ((this.status.equals("3")) || (this.status.equals("2")))
          {
            // Only the final statuses "3" and "2" are written to the database here.
            OrderDatabase.getInstance(this.context).updateOrderStatusById(this.orderId, this.status);
            dismissProgress();
            localDKOrderInfoData.setDkOrderPrice(String.valueOf(localOrderResponse.getOrderPrice()));
            if (this.status.equals("3"))
            {
              localDKOrderInfoData.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_SUCCESS);
              DKPlatform.getInstance().getPaymentListener().onPaymentSuccess(localDKOrderInfoData);
              if (this.callback != null)
                this.callback.onPayFinished();
            }
            if (this.status.equals("2"))
            {
              localDKOrderInfoData.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_FAIL);
              DKPlatform.getInstance().getPaymentListener().onPaymentFailed(localDKOrderInfoData, localOrderResponse.getErrorCode(), this.callback.getFailureMessage());
            }
            return;
          }
          // After the wait in run(), an order the server still shows as open is saved as "1". It
          // is reported to the listener as a failure with DEALING status.
          if (this.timedOut)
          {
            dismissProgress();
            OrderDatabase.getInstance(this.context).updateOrderStatusById(this.orderId, "1");
            // The DEALING status is set only when the platform and its application context exist;
            // otherwise the info object keeps its default status.
            if ((DKPlatform.getInstance() != null) && (DKPlatform.getInstance().getApplicationContext() != null))
              localDKOrderInfoData.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_DEALING);
            // The yeepay channel gets its own timeout message; every other channel gets the SMS
            // failure text.
            if (this.channel.equals("yeepay"))
            {
              DKPlatform.getInstance().getPaymentListener().onPaymentFailed(localDKOrderInfoData, localOrderResponse.getErrorCode(), this.context.getString(ResUtil.getStringId(DKPlatform.getInstance().getApplicationContext(), "dk_payment_yeepay_timeout")));
              return;
            }
            DKPlatform.getInstance().getPaymentListener().onPaymentFailed(localDKOrderInfoData, localOrderResponse.getErrorCode(), this.context.getString(ResUtil.getStringId(DKPlatform.getInstance().getApplicationContext(), "dk_payment_sms_failed")));
            return;
          }
        }
        // Only error codes 1001 and 3000 produce a report here, both with DEALING status and fixed
        // English text. Any other nonzero code is silently ignored.
        if (localOrderResponse.getErrorCode() == 1001)
        {
          dismissProgress();
          localDKOrderInfoData.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_DEALING);
          DKPlatform.getInstance().getPaymentListener().onPaymentFailed(localDKOrderInfoData, localOrderResponse.getErrorCode(), "Inner Error!");
        }
        else if (localOrderResponse.getErrorCode() == 3000)
        {
          dismissProgress();
          localDKOrderInfoData.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_DEALING);
          DKPlatform.getInstance().getPaymentListener().onPaymentFailed(localDKOrderInfoData, localOrderResponse.getErrorCode(), "Time out");
        }
      }
    }
  }

  @Override
  public void onProgress(long current, long total, int payTag)
  {
  }

  /**
   * Sends the same report as the smsBlocked branch of onResponse, but never calls onPayFinished.
   * The order is then saved with status "2".
   */
  public void onSmsBlocked()
  {
    DKOrderInfoData localDKOrderInfoData = new DKOrderInfoData();
    localDKOrderInfoData.setDkOrderPayChannel(PayChannelMapper.toPayChannel(this.channel));
    localDKOrderInfoData.setDkOrderPrice(this.price);
    localDKOrderInfoData.setDkOrderProductId(this.productId);
    localDKOrderInfoData.setDkOrderId(this.orderId);
    localDKOrderInfoData.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_FAIL);
    DKPlatform.getInstance().getPaymentListener().onPaymentFailed(localDKOrderInfoData, 3001, this.context.getString(ResUtil.getStringId(DKPlatform.getInstance().getApplicationContext(), "dk_sms_blocked")));
    dismissProgress();
    this.status = "2";
    removeRecord();
  }

  @Override
  public void onEvent(PayCallback.ResponseEvent event, int payTag)
  {
  }

  /**
   * Passes "yeepay" as the extra argument only for the yeepay channel, and an empty string
   * otherwise. The reply returns to this object's onResponse as request type 4.
   */
  @Override
  public void query()
  {
    String str = "";
    if ("yeepay".equals(this.channel))
      str = "yeepay";
    String str1 = RequestBuilder.getInstance().buildOrderCheckRequest(this.orderId, str);
    HttpClient.getInstance().request(AppConfig.serverUrl + "/standalone/queryOrderById", 4, str1, this);
  }

  /**
   * Saves the whole order with its current status through updateOrderStatus and always returns
   * false.
   */
  @Override
  public synchronized boolean removeRecord()
  {
    OrderDatabase.getInstance(this.context).updateOrderStatus(this);
    return false;
  }

  /**
   * Sleeps on the calling thread, so it must be started on a background thread. An interrupt
   * during the sleep is caught and printed, and then no query is made.
   */
  @Override
  public void run()
  {
    // Asks the server for the order status when no result has arrived after 30 seconds
    try
    {
      Thread.sleep(30000L);
      if ((!this.paySuccess) && (!this.smsBlocked))
      {
        this.timedOut = true;
        query();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public void setCallback(PayResultCallback callback)
  {
    this.callback = callback;
  }

  public void setChannel(String channel)
  {
    this.channel = channel;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public void setOrderId(String orderId)
  {
    this.orderId = orderId;
  }

  public void setOrderTime(String orderTime)
  {
    this.orderTime = orderTime;
  }

  public void setPrice(String price)
  {
    this.price = price;
  }

  public void setProductId(String productId)
  {
    this.productId = productId;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }

  /**
   * Sends the same makeOrder upload as markSuccess, but the reply goes to the given callback.
   */
  @Override
  public void submit(PayCallback payCallback)
  {
    String str = RequestBuilder.getInstance().buildPayStatusRequest(this.channel, this.orderId, this.price, this.productId, "", this.description);
    HttpClient.getInstance().request(AppConfig.serverUrl + "/standalone/makeOrder", 3, str, payCallback);
  }

  /**
   * Both time columns are filled with the current time, not the orderTime field. The timestamp,
   * flags and retry fields are not stored.
   */
  public ContentValues toContentValues()
  {
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("channel", this.channel);
    localContentValues.put("orderid", this.orderId);
    localContentValues.put("itemid", this.productId);
    localContentValues.put("itemname", this.itemName);
    localContentValues.put("status", this.status);
    localContentValues.put("desc", this.description);
    localContentValues.put("price", this.price);
    localContentValues.put("order_time", DateUtil.currentTime());
    localContentValues.put("create_time", DateUtil.currentTime());
    return localContentValues;
  }
}
