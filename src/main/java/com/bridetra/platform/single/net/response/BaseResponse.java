package com.bridetra.platform.single.net.response;

/** 应答公共信息 */
public class BaseResponse {
    /** 未收到成功应答之前不为0 */
    private int errorCode = -1;
    private String errorMessage;
    private String acceptTime;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[errorcode=" + errorCode + ", errormsg=" + errorMessage
                + ", accept_time=" + acceptTime + "]";
    }
}
