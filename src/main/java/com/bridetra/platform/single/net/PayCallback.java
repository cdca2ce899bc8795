package com.bridetra.platform.single.net;

import com.bridetra.platform.single.net.response.BaseResponse;

/** 网络请求回调, 在主线程中执行 */
public interface PayCallback {

    public enum ResponseEvent {
    }

    public void onProgress(long current, long total, int payTag);

    public void onResponse(int payTag, BaseResponse response, int respondTag);

    public void onError(int payTag, int respondTag, int errorCode, String errorInfo);

    public void onEvent(ResponseEvent event, int payTag);
}
