package com.bridetra.platform.single.recommend;

import com.bridetra.platform.single.net.PayCallback;
import com.bridetra.platform.single.net.PayCallback.ResponseEvent;
import com.bridetra.platform.single.net.response.BaseResponse;
import com.bridetra.platform.single.util.Logger;

class RecommendCallback implements PayCallback {

	final RecommendStats outer;

	RecommendCallback(RecommendStats stats) {
		this.outer = stats;
	}

	@Override
	public void onProgress(long currentLen, long totalLen, int requesetId) {

	}

	@Override
	public void onError(int errorCode, int extCode, int comCode, String err) {
		Logger.getLogger(getClass().getName()).debug(err);
	}

	@Override
	public void onResponse(int requestId, BaseResponse response, int extra) {
		Logger.getLogger(getClass().getName()).debug(
				"responseData = " + response.toString());
	}

	@Override
	public void onEvent(ResponseEvent event, int extra) {
	}

}
