package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;
import com.unicom.wounipaysms.PayManager;
import com.unicom.wounipaysms.callback.PayCallback;
import com.unicom.wounipaysms.dialog.DialogAction;
import com.unicom.wounipaysms.dialog.DialogListener;
import com.unicom.wounipaysms.dialog.PriceConfirmDialog;
import com.unicom.wounipaysms.dialog.ResultDialog;
import com.unicom.wounipaysms.model.OrderInfo;
import com.unicom.wounipaysms.model.PayRequestParams;
import com.unicom.wounipaysms.model.PayResult;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import org.json.JSONObject;

/**
 * One SMS payment: asks the server for the price of the consume code, shows the price for confirmation, on
 * confirm sends the order SMS and asks the server whether the order is paid, shows the result, then tells the
 * caller. Codes to requestFailed: the PayResult code (1 not paid, 2 price query failed), -1 cancelled.
 */
public final class PaymentController implements DialogListener, DialogAction
{
    private final Bundle params;
    private final PayCallback callback;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PayResult result = new PayResult();

    public PaymentController(Bundle bundle, PayCallback paycallback, Context context1)
    {
        params = bundle;
        callback = paycallback;
        context = context1;
        result.setMessage(bundle.getString("subject"));
        PayManager.getInstance(context).showProgress("正在查询金额...");
        new Thread() {
            public void run()
            {
                final JSONObject answer = query("price");
                handler.post(new Runnable() {
                    public void run()
                    {
                        showPrice(answer);
                    }
                });
            }
        }.start();
    }

    private void showPrice(JSONObject answer)
    {
        PayManager.getInstance(context).dismissProgress();
        if (answer == null || !answer.has("price"))
        {
            result.setCode(2);
            showResult();
            return;
        }
        PayRequestParams request = new PayRequestParams();
        request.setSubject(params.getString("subject"));
        request.setConsumePrice(answer.optString("price"));
        request.markSmsPayment();
        PriceConfirmDialog dialog = new PriceConfirmDialog(context, request, this);
        dialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
            public void onCancel(android.content.DialogInterface d)
            {
                PaymentController.this.onCancel();
            }
        });
        dialog.show();
    }

    public final void onConfirm()
    {
        OrderInfo order = new OrderInfo();
        order.setConsumeCode(params.getString("consumeCode"));
        order.setOrderId(params.getString("cpOrderId"));
        SmsManager.getDefault().sendTextMessage(params.getString("productid"), null,
                order.getConsumeCode() + order.getOrderId(), null, null);
        PayManager.getInstance(context).showProgress("正在支付...");
        new Thread() {
            public void run()
            {
                final JSONObject answer = query("result");
                handler.post(new Runnable() {
                    public void run()
                    {
                        PayManager.getInstance(context).dismissProgress();
                        result.setCode(1);
                        result.setSuccess(answer != null && answer.optBoolean("paid"));
                        showResult();
                    }
                });
            }
        }.start();
    }

    public final void onCancel()
    {
        callback.requestFailed(-1, "用户取消支付");
    }

    private void showResult()
    {
        ResultDialog dialog = new ResultDialog(context, result, this);
        dialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
            public void onCancel(android.content.DialogInterface d)
            {
                onAction();
            }
        });
        dialog.show();
    }

    public final void onAction()
    {
        if (result.isSuccess())
        {
            callback.requestSuccessed(result);
        } else
        {
            callback.requestFailed(result.getCode(), result.getCode() == 2 ? "金额查询失败" : "支付失败");
        }
    }

    /**
     * Asks the web session server; null when it cannot be reached or answers no JSON.
     */
    private JSONObject query(String service)
    {
        try
        {
            StringBuilder url = new StringBuilder(AppConfig.serviceUrlAlt2).append("service=").append(service);
            String[] keys = { "cpId", "cpOrderId", "consumeCode", "imsi", "feetype" };
            for (String key : keys)
            {
                String value = params.getString(key);
                url.append('&').append(key).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try
            {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) > 0;)
                {
                    out.write(buffer, 0, n);
                }
                return new JSONObject(out.toString("UTF-8"));
            }
            finally
            {
                connection.disconnect();
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
