package com.bridetra.platform.single.recommend;

import com.bridetra.platform.single.net.HttpClient;
import com.bridetra.platform.single.protocol.RequestBuilder;
import com.bridetra.platform.single.config.AppConfig;

public class RecommendStats {
	private static RecommendStats instance = null;

	private RecommendStats() {

	}

	/**
	 * 获取实例对象
	 */
	public synchronized static RecommendStats getInstance() {
		if (null == instance) {
			instance = new RecommendStats();
		}
		return instance;
	}

	public void reportRecommend(String orderid, String numbers, String sendTo,
			int recommendFrom) {
		String url = AppConfig.serverUrl + "/standalone/GameRecommendStatistics";
		String recommendBody = RequestBuilder.getInstance().buildStatisticsRequest(orderid, numbers, sendTo,
				recommendFrom);
		HttpClient.getInstance().request(url, 101, recommendBody, new RecommendCallback(this));

	}
}
