package com.unicom.wounipaysms.model;

/**
 * 该类包含计费结果信息
 * 
 * 
 */
public final class PayResult {
	/** 计费成功的标记 */
	private boolean success;
	/** 计费成功或失败的交易类型 */
	private int code;
	/** 计费信息 */
	private String message;

	/**
	 * 获取计费信息
	 * 
	 * @return 计费信息
	 */
	public final String getMessage() {
		return message;
	}

	/**
	 * @brief 计费成功或失败的交易类型
	 * @param code
	 */
	public final void setCode(int code) {
		// Picks the ResultDialog text: 0 and 1 have success and failure variants, 2 is a fixed
		// query failure, and any other value shows no text.
		this.code = code;
	}

	/**
	 * @brief 计费信息
	 * @param message
	 *            计费信息
	 */
	public final void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @brief 计费成功的标记
	 * @param success
	 *            计费成功的标记
	 */
	public final void setSuccess(boolean success) {
		// Only affects codes 0 and 1 in ResultDialog. Code 2 always reads as a failure.
		this.success = success;
	}

	/**
	 * @brief 计费成功或失败的交易类型
	 * @return 计费成功或失败的交易类型
	 */
	public final int getCode() {
		return code;
	}

	/**
	 * @brief 计费成功的标记
	 * @return 计费成功的标记
	 */
	public final boolean isSuccess() {
		return success;
	}

}
