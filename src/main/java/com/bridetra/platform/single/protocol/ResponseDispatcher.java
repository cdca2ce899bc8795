/*
 * Routes a raw response string to the ResponseParser method that matches the tag of the request
 * that produced it, using the parser shared through RequestBuilder.getParser. Tags with no case,
 * including the ping tag 100, fall to default and yield null, so callers must handle a null
 * result. A JSONException thrown by a parser is passed on to the caller.
 */
package com.bridetra.platform.single.protocol;

import com.bridetra.platform.single.net.response.BaseResponse;

import org.json.JSONException;

/** 响应报文解析分派器 */
public final class ResponseDispatcher {

    public static BaseResponse parseResponse(int requestTag, String response)
            throws JSONException {
        BaseResponse baseResponse = null;
        // Each case mirrors a tag set by a RequestBuilder method; tag 3 covers the status, create
        // and cancel requests alike.
        switch (requestTag) {
            case 1: {
                baseResponse = RequestBuilder.getParser().parseItemListResponse(response);
            }
            break;
            case 3:
                baseResponse = RequestBuilder.getParser().parseStatusResponse(response);
                break;
            case 4:
                baseResponse = RequestBuilder.getParser().parseOrderWithPrice(response);
                break;
            case 5:
                baseResponse = RequestBuilder.getParser().parseOrder(response);
                break;
            case 6:
                baseResponse = RequestBuilder.getParser().parseTimeOnly(response);
                break;
            case 8:
                baseResponse = RequestBuilder.getParser().parsePayChannelResponse(response);
                break;
            case 43:
                baseResponse = RequestBuilder.getParser().parsePaymentInfo(response);
                break;
            case 44:
                baseResponse = RequestBuilder.getParser().parseMainPage(response);
                break;
            case 101:
                baseResponse = RequestBuilder.getParser().parseStatisticsResponse(response);
                break;
            default:
                break;
        }
        return baseResponse;
    }
}
