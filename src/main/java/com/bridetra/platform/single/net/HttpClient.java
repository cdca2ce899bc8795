package com.bridetra.platform.single.net;

import android.os.Handler;
import android.os.Looper;

import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.protocol.ResponseDispatcher;
import com.bridetra.platform.single.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 向支付平台服务器发送JSON请求, 应答经ResponseDispatcher解析后在主线程回调 */
public class HttpClient {
    private static HttpClient instance = null;
    private Logger logger = Logger.getLogger(HttpClient.class.getName());
    private Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void request(final String url, final int tag, final String body, final PayCallback callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    final BaseResponse response = ResponseDispatcher.parseResponse(tag, post(url, body));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResponse(tag, response, 0);
                            }
                        }
                    });
                } catch (final Exception e) {
                    logger.error(url + ": " + e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(tag, 0, 3000, String.valueOf(e.getMessage()));
                            }
                        }
                    });
                }
            }
        }.start();
    }

    private String post(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(String.valueOf(body).getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int len;
            while ((len = in.read(b)) > 0) {
                buf.write(b, 0, len);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
