package com.unicom.wounipaysms.model;

public final class OrderInfo {
	/** cp对应的id信息 **/
	private String cpId;

	/** 消费的code号 **/
	private String consumeCode;
	private String orderId; // 订单号
	private String mdn; // 手机号码
	private String fid; // 业务类型
	/** 返回的URL **/
	private String cpReturnUrl;

	private String subject;

	/**
	 * 获得消费的code
	 * 
	 * @return
	 */
	public final String getConsumeCode() {
		return consumeCode;
	}

	/**
	 * @brief 对应的id信息
	 * @param cpId
	 *            对应的id信息
	 */
	public final void setCpId(String cpId) {
		this.cpId = cpId;
	}

	/**
	 * @brief 获得订单号
	 * @return 订单号
	 */
	public final String getOrderId() {
		return orderId;
	}

	/**
	 * @brief 设置消费的code号，左侧补零并截取为8位
	 * @param consumeCode
	 *            消费的code号
	 */
	public final void setConsumeCode(String consumeCode) {
		// Always stores exactly 8 characters. Null or "" becomes "00000000" and "123" becomes
		// "00000123". A longer code keeps its first 8 characters, so "1234567890" becomes
		// "12345678".
		if (null == consumeCode)
			consumeCode = "0";
		// This loop only pads on the left; longer input is truncated after it.
		while (consumeCode.length() < 8)
			consumeCode = "0" + consumeCode;

		this.consumeCode = consumeCode.length() > 8 ? consumeCode.substring(0,
				8) : consumeCode;
	}

	/**
	 * @brief 获得手机号码
	 * @return 手机号码
	 */
	public final String getMdn() {
		return mdn;
	}

	/**
	 * @brief 设置订单号
	 * @param orderId
	 *            订单号
	 */
	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * @brief 获得返回的URL
	 * @return 返回的URL
	 */
	public final String getCpReturnUrl() {
		return cpReturnUrl;
	}

	/**
	 * @brief 设置手机号码
	 * @param mdn
	 *            手机号码
	 */
	public final void setMdn(String mdn) {
		this.mdn = mdn;
	}

	/**
	 * @brief 设置返回的URL
	 * @param cpReturnUrl
	 *            返回的URL
	 */
	public final void setCpReturnUrl(String cpReturnUrl) {
		this.cpReturnUrl = cpReturnUrl;
	}

	/**
	 * 设置业务类型
	 * 
	 * @param fid
	 *            业务类型
	 */
	public final void setFid(String fid) {
		this.fid = fid;
	}

	/**
	 * 设置订单内容
	 * 
	 * @param subject
	 *            订单内容
	 */
	public final void setSubject(String subject) {
		this.subject = subject;
	}

}
