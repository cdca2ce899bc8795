package com.eltedor.util;

/**
 * Callback for uploadActivationCode, invoked only when the server responds.
 */
public interface GameUnitInterface {
	/**
	 * 上传激活码到服务器时的返回值
	 * 
	 * @param result
	 *            服务器返回的 result，缺省为 0
	 * @param content
	 *            服务器返回的 content
	 * @param activationCode
	 *            服务器返回的 uuid
	 */
	public void UploadActivationCode(String result, String content,
			String activationCode);
}
