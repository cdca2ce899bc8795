/*
 * Carries the fields of one pay request. The only writers are markSmsPayment and the setters for
 * price and subject, so every other field stays at its default. PriceConfirmDialog reads status,
 * price and subject, and toString prints every field.
 */
package com.unicom.wounipaysms.model;

public final class PayRequestParams {
	/** cp对应的id信息 **/
	private String cpId;

	/** 消费的code号 **/
	private String consumeCode;
	private String cpOrderId; // 订单号
	private String mdn; // 手机号码
	private int userType; // 用户的计费类型
	/**
	 * Defaults to 0 until markSmsPayment sets it.
	 */
	private int status; // 计费类型 0: Zfb; 1: /wo.sms; 2:退订包月业务; 3. /wo
	private String fid; // 业务类型
	/** 返回的URL **/
	private String cpReturnUrl;

	/** 费用 **/
	private String consumePrice;
	private String subject;
	private String body;

	private String imsi;

	/**
	 * @brief 设置交易状态
	 */
	public final void markSmsPayment() {
		// Status can only change to 1 here; no method here sets 2 or 3.
		this.status = 1;
	}

	/**
	 * @brief 设置费用
	 * @param consumePrice
	 *            费用
	 */
	public final void setConsumePrice(String consumePrice) {
		this.consumePrice = consumePrice;
	}

	/**
	 * @brief 返回状态
	 * @return 0: Zfb; 1: /wo.sms; 2:退订包月业务; 3. /wo
	 */
	public final int getStatus() {
		return status;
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

	/**
	 * PriceConfirmDialog parses this as a double and divides it by 100.
	 */
	public final String getConsumePrice() {
		return consumePrice;
	}

	public final String getSubject() {
		return subject;
	}

	/**
	 * @brief 返回String参数
	 */
	@Override
	public final String toString() {
		// Fields that are null are appended as the text "null", and the label uses a different
		// name from this class.
		StringBuilder builder = new StringBuilder();
		builder.append("RequestParameterBy3rdBean [cpId=");
		builder.append(cpId);
		builder.append(", consumeCode=");
		builder.append(consumeCode);
		builder.append(", userType=");
		builder.append(userType);
		builder.append(", imsi=");
		builder.append(imsi);
		builder.append(", cpReturnURL=");
		builder.append(cpReturnUrl);
		builder.append(", cpOrderID=");
		builder.append(cpOrderId);
		builder.append(", mdn=");
		builder.append(mdn);
		builder.append(", fid=");
		builder.append(fid);
		builder.append(", consumePrice=");
		builder.append(consumePrice);
		builder.append(", subject=");
		builder.append(subject);
		builder.append(", body=");
		builder.append(body);
		builder.append("]");
		return builder.toString();
	}

}
