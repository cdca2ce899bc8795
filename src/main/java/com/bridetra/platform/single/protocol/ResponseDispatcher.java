package com.bridetra.platform.single.protocol;

import com.bridetra.platform.single.network.response.BaseResponse;

import org.json.JSONException;

/** 响应报文解析分派器 */
public final class ResponseDispatcher {

    public static BaseResponse parseResponse(int requestTag, String response)
            throws JSONException {
        BaseResponse baseResponse = null;
        switch (requestTag) {
            case 1: {
                baseResponse = OrderBuilder.getParser().parseItemListResponse(response);
            }
            break;
            case 3:
                baseResponse = OrderBuilder.getParser().parseStatusResponse(response);
                break;
            case 4:
                baseResponse = OrderBuilder.getParser().parseOrderWithPrice(response);
                break;
            case 5:
                baseResponse = OrderBuilder.getParser().parseOrder(response);
                break;
            case 6:
                baseResponse = OrderBuilder.getParser().parseTimeOnly(response);
                break;
            case 8:
                baseResponse = OrderBuilder.getParser().parseErrorResponse(response);
                break;
            case 43:
                baseResponse = OrderBuilder.getParser().parsePaymentInfo(response);
                break;
            case 44:
                baseResponse = OrderBuilder.getParser().parseMainPage(response);
                break;
            case 101:
                baseResponse = OrderBuilder.getParser().parseTimeResponse(response);
                break;
            default:
                break;
        }
        return baseResponse;
    }
}
