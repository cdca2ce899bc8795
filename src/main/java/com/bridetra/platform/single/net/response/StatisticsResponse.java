package com.bridetra.platform.single.net.response;

/** 统计打点应答 */
public class StatisticsResponse extends BaseResponse {
}
