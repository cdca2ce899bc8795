package com.unicom.wounipaysms.callback;

/**
 * 计费回调接口
 * @className PayCallback
 */
public interface PayCallback {

	/**
	 * 计费成功后自动调用该接口来处理计费结果
	 * 
	 */
	 void requestSuccessed(Object response);

	/**
	 * 计费失败后自动调用该接口来处理计费信息
	 * 
	 * @param innerCode
	 *            错误代码
	 * @param message
	 *            错误信息
	 */
	 void requestFailed(int innerCode, String message);
}
