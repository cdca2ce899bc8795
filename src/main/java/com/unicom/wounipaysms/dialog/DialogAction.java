package com.unicom.wounipaysms.dialog;

/**
 * 计费信息结果确认框按钮
 * @className DialogAction
 */
public interface DialogAction {
	/**
	 * 确认按钮事件
	 */
	public abstract void onAction();
}
