package com.unicom.wounipaysms.dialog;

/**
 * 信息确认框按钮
 * @className DialogListener
 */
public interface DialogListener {
	/**
	 * 确认按钮事件
	 */
	public abstract void onConfirm();
	
	/**
	 * 取消按钮事件
	 */
	public abstract void onCancel();
}
