/*
 * Turns JSON reply strings into typed response objects, one method per kind of reply. Most methods
 * follow one shape. The JSONObject is built outside the try, so malformed text throws
 * JSONException to the caller. Then errorcode and errormsg are read, body fields are read only
 * when errorcode is 0, and the error fields are set last. A missing or mistyped field inside the
 * try is caught, and most catches mark the result with error code 3000 rather than rethrowing.
 * parsePayChannelResponse has no try at all.
 */
package com.bridetra.platform.single.protocol;

import com.bridetra.platform.single.item.ExitPageData;
import com.bridetra.platform.single.item.GameItem;
import com.bridetra.platform.single.item.RecommendGame;
import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.net.response.PayChannelResponse;
import com.bridetra.platform.single.net.response.MainPageResponse;
import com.bridetra.platform.single.net.response.NonConsumerResponse;
import com.bridetra.platform.single.net.response.OrderResponse;
import com.bridetra.platform.single.net.response.ReportResponse;
import com.bridetra.platform.single.net.response.PaymentInfoResponse;
import com.bridetra.platform.single.net.response.StatisticsResponse;
import com.bridetra.platform.single.query.OrderItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 应答报文解析 */
public final class ResponseParser {
    /** 解析item清单应答 */
    public final BaseResponse parseItemListResponse(String response)
            throws JSONException {
        // Unlike the other parsers, the catch here sets no error code. On a missing field the
        // object keeps whatever was set before the failure, and its error code and message are
        // never set.
        NonConsumerResponse baseResponse = new NonConsumerResponse();
        JSONObject json = new JSONObject(response);
        try {
            // 应答公共信息
            int errCode = json.getInt("errorcode");
            String errMsg = json.getString("errormsg");
            // 应答包体信息
            if (errCode == 0) { // 0 OK
                String acceptTime = json.getString("accept_time");
                String itemCount = json.getString("itemcount");
                baseResponse.setAcceptTime(acceptTime);
                baseResponse.setItemCount(itemCount);
                // itemcount arrives as a string and decides whether items is read: "0" skips the
                // array, while "2" reads it. The loop then runs over array.length(), not over
                // count, so a count of 2 with three entries adds all three. A non-numeric
                // itemcount throws NumberFormatException after acceptTime and itemCount were
                // already set.
                int count = Integer.parseInt(itemCount);
                if (count > 0) {
                    JSONArray array = json.getJSONArray("items");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject itemsJson = array.getJSONObject(i);
                        // OrderItem builds itself from each entry object.
                        OrderItem mItem = new OrderItem(itemsJson);
                        baseResponse.addItem(mItem);
                    }
                }

            }
            // Error fields are set after the body. A nonzero errorcode therefore records errormsg
            // with no body fields.
            baseResponse.setErrorCode(errCode);
            baseResponse.setErrorMessage(errMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseResponse;
    }

    /** 解析支付渠道计费表应答 */
    public final BaseResponse parsePayChannelResponse(String response)
            throws JSONException {

        JSONObject json = new JSONObject(response);
        // PayChannelResponse reads its own fields from the whole JSON object before errorcode is
        // read. With no try block, a missing errorcode or errormsg throws JSONException to the
        // caller.
        PayChannelResponse baseResponse = new PayChannelResponse(json);
        int errCode = json.getInt("errorcode");
        String errMsg = json.getString("errormsg");
        baseResponse.setErrorCode(errCode);
        baseResponse.setErrorMessage(errMsg);
        return baseResponse;
    }

    /** 解析交易状态应答 */
    public final BaseResponse parseStatusResponse(String response)
            throws JSONException {
        JSONObject json = new JSONObject(response);
        ReportResponse baseResponse = new ReportResponse();
        try {
            // 应答公共信息
            int errCode = json.getInt("errorcode");
            String errMsg = json.getString("errormsg");
            // 应答包体信息
            if (errCode == 0) { // 0 OK
                String acceptTime = json.getString("accept_time");
                int orderStatus = json.getInt("orderstatus");

                baseResponse.setAcceptTime(acceptTime);
                baseResponse.setOrderStatus(orderStatus);
            }
            baseResponse.setErrorCode(errCode);
            baseResponse.setErrorMessage(errMsg);

        } catch (Exception e) {
            // A failed parse gets error code 3000 and order status 2, while errormsg stays unset.
            // For example, a reply with errorcode 0 but no orderstatus lands here without
            // acceptTime, since both values are read before either setter runs.
            baseResponse.setErrorCode(3000);
            baseResponse.setOrderStatus(2);
            e.printStackTrace();
        }

        return baseResponse;
    }

    /** 解析返回的orderwithprice */
    public final BaseResponse parseOrderWithPrice(String response)
            throws JSONException {
        JSONObject json = new JSONObject(response);
        OrderResponse baseResponse = new OrderResponse();
        try {
            // 应答公共信息
            int errCode = json.getInt("errorcode");
            String errMsg = json.getString("errormsg");
            // 应答包体信息
            if (errCode == 0) { // 0 OK
                String acceptTime = json.getString("accept_time");
                int orderStatus = json.getInt("orderstatus");
                String orderId = json.getString("orderid");
                baseResponse.setAcceptTime(acceptTime);
                baseResponse.setOrderId(orderId);
                baseResponse.setOrderStatus(orderStatus);
                // orderprice is optional: has() guards it, so a reply without it leaves the price
                // unset instead of failing the whole parse.
                if (json.has("orderprice")) {
                    int orderPrice = json.getInt("orderprice");
                    baseResponse.setOrderPrice(orderPrice);
                }

            }
            baseResponse.setErrorCode(errCode);
            baseResponse.setErrorMessage(errMsg);

        } catch (Exception e) {
            baseResponse.setErrorCode(3000);
            baseResponse.setOrderStatus(2);
            e.printStackTrace();
        }
        return baseResponse;
    }

    /** 解析订单应答 */
    public final BaseResponse parseOrder(String response)
            throws JSONException {
        // Same steps as parseOrderWithPrice, except that orderprice is never read.
        JSONObject json = new JSONObject(response);
        OrderResponse baseResponse = new OrderResponse();
        try {
            // 应答公共信息
            int errCode = json.getInt("errorcode");
            String errMsg = json.getString("errormsg");
            // 应答包体信息
            if (errCode == 0) { // 0 OK
                String acceptTime = json.getString("accept_time");
                int orderStatus = json.getInt("orderstatus");
                String orderId = json.getString("orderid");
                baseResponse.setAcceptTime(acceptTime);
                baseResponse.setOrderId(orderId);
                baseResponse.setOrderStatus(orderStatus);

            }
            baseResponse.setErrorCode(errCode);
            baseResponse.setErrorMessage(errMsg);
        } catch (Exception e) {
            baseResponse.setErrorCode(3000);
            baseResponse.setOrderStatus(2);
            e.printStackTrace();
        }

        return baseResponse;
    }

    /** 解析只含受理时间的应答 */
    public final BaseResponse parseTimeOnly(String response)
            throws JSONException {

        JSONObject json = new JSONObject(response);
        ReportResponse baseResponse = new ReportResponse();
        try {
            // 应答公共信息
            int errCode = json.getInt("errorcode");
            String errMsg = json.getString("errormsg");
            // 应答包体信息
            if (errCode == 0) { // 0 OK
                // Used for the tag 6 play-record replies, where accept_time is the one body field
                // read.
                String acceptTime = json.getString("accept_time");
                baseResponse.setAcceptTime(acceptTime);
            }
            baseResponse.setErrorCode(errCode);
            baseResponse.setErrorMessage(errMsg);

        } catch (Exception e) {
            // Only the error code is set here, since this reply type carries no order status.
            baseResponse.setErrorCode(3000);
            e.printStackTrace();
        }

        return baseResponse;
    }

    /** 解析支付信息应答 */
    public final BaseResponse parsePaymentInfo(String response)
            throws JSONException {
        JSONObject json = new JSONObject(response);
        PaymentInfoResponse baseResponse = new PaymentInfoResponse();
        try {
            // 应答公共信息
            int errCode = json.getInt("errorcode");
            String errMsg = json.getString("errormsg");
            // 应答包体信息
            if (errCode == 0) { // 0 OK
                String acceptTime = json.getString("accept_time");
                baseResponse.setAcceptTime(acceptTime);
                String paychanle = json.getString("paychannel");
                // The four amounts are read with getLong, so values beyond int range are kept. If
                // any one is missing, the whole body fails and the catch sets 3000.
                long paymoney = json.getLong("paymoney");
                long paymax = json.getLong("paymax");
                long paid_udid = json.getLong("paid_udid");
                long paidm_udid = json.getLong("paidm_udid");
                baseResponse.setPayChannel(paychanle);
                baseResponse.setPayMoney(paymoney);
                baseResponse.setPayMax(paymax);
                baseResponse.setPaidUdid(paid_udid);
                baseResponse.setPaidmUdid(paidm_udid);

            }
            baseResponse.setErrorCode(errCode);
            baseResponse.setErrorMessage(errMsg);

        } catch (Exception e) {
            baseResponse.setErrorCode(3000);
            e.printStackTrace();
        }
        return baseResponse;
    }

    /** 解析主页游戏列表与退出页数据 */
    public final BaseResponse parseMainPage(String response)
            throws JSONException {
        JSONObject json = new JSONObject(response);
        MainPageResponse baseResponse = new MainPageResponse();
        // exitPage is attached to the response only at the end of the success path. A nonzero
        // errorcode, or a failure partway through, means setExitPageData is never called.
        ExitPageData exitPage = new ExitPageData();

        try {
            // 应答公共信息
            int errCode = json.getInt("errorcode");
            String errMsg = json.getString("errormsg");
            // 应答包体信息
            if (errCode == 0) { // 0 OK
                String acceptTime = json.getString("accept_time");
                baseResponse.setAcceptTime(acceptTime);
                List<GameItem> gamesList = new ArrayList<GameItem>();
                // main_page_data must be present when errorcode is 0; an empty array gives an
                // empty game list rather than an error.
                JSONArray gamesArray = json.getJSONArray("main_page_data");
                int length = gamesArray.length();
                for (int i = 0; i < length; i++) {
                    GameItem game = new GameItem();
                    JSONObject tmp = gamesArray.getJSONObject(i);
                    game.setGameId(tmp.getString("game_id"));
                    game.setGameName(tmp.getString("game_name"));
                    game.setGameIconUrl(tmp
                            .getString("game_icon_url"));
                    game.setGameDownloadUrl(tmp
                            .getString("game_download_url"));
                    gamesList.add(game);
                }
                exitPage.setGames(gamesList);
                // flag_show_exit_data is stored as given; no branch in this method depends on it.
                exitPage.setShowExitFlag(json.getInt("flag_show_exit_data"));
                JSONObject exitJson = json.getJSONObject("exit_page_data");
                exitPage.setPointRecommendFlag(exitJson.getInt("flag_point_recommend"));
                exitPage.setMoreGameUrl(exitJson.getString("more_game_url"));
                // Only a flag of exactly 1 reads games_point_recommend. Any other value, such as 0
                // or 2, stores a null recommendation, so the nested object may be absent in that
                // case.
                if (1 == exitPage.getPointRecommendFlag()) {
                    RecommendGame recommend = new RecommendGame();
                    JSONObject tmp = exitJson
                            .getJSONObject("games_point_recommend");
                    recommend.setGameId(tmp.getString("game_id"));
                    recommend.setGameTitle(tmp.getString("game_title"));
                    recommend.setGameContent(tmp.getString("game_content"));
                    recommend.setGameImgUrl(tmp.getString("game_img_url"));
                    recommend
                            .setGameDownloadUrl(tmp.getString("game_download_url"));
                    // style_index is read as an int; a missing or non-numeric value stops the
                    // parse, and the catch sets 3000.
                    recommend.setStyleIndex(tmp.getInt("style_index"));
                    exitPage.setRecommendGame(recommend);
                } else {
                    exitPage.setRecommendGame(null);
                }
                baseResponse.setExitPageData(exitPage);
            }
            baseResponse.setErrorCode(errCode);
            baseResponse.setErrorMessage(errMsg);

        } catch (Exception e) {
            baseResponse.setErrorCode(3000);
            e.printStackTrace();
        }
        return baseResponse;

    }

    /** 解析统计打点应答 */
    public final BaseResponse parseStatisticsResponse(String response)
            throws JSONException {
        JSONObject json = new JSONObject(response);
        // Same steps as parseTimeOnly, with StatisticsResponse as the result type.
        StatisticsResponse baseResponse = new StatisticsResponse();
        try {
            int errCode = json.getInt("errorcode");
            String errMsg = json.getString("errormsg");
            if (errCode == 0) {
                String acceptTime = json.getString("accept_time");
                baseResponse.setAcceptTime(acceptTime);
            }
            baseResponse.setErrorCode(errCode);
            baseResponse.setErrorMessage(errMsg);

        } catch (Exception e) {
            baseResponse.setErrorCode(3000);
            e.printStackTrace();
        }
        return baseResponse;
    }
}
