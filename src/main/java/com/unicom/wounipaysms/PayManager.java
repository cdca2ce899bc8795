/*
 * Static entry point for a payment request. getInstance stores the caller's context, and
 * sendRequest later builds a FeeTypeRequest with that context and the callback. setServerHost
 * writes the service address into AppConfig. The progress methods share one dialog field.
 */
package com.unicom.wounipaysms;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.unicom.wounipaysms.callback.PayCallback;

import unnamed.AppConfig;
import unnamed.FeeTypeRequest;

public final class PayManager {
	private static PayManager instance;
	private static Context context;// activity Context
	private ProgressDialog progressDialog;
	private static String logTag = "WoUniPay";

	public static PayManager getInstance(Context context) {
	    // Overwritten on every call, even when the instance already exists, so the most recent
	    // caller's context is the one sendRequest uses.
	    PayManager.context = context;
		if (instance == null) {
			instance = new PayManager();
		}
	

		return instance;
	}

	public static void sendRequest(Bundle params, PayCallback callback) {

		new FeeTypeRequest(params, callback, PayManager.context);
	}

	/**
	 * 设置web session服务器地址
	 * @param host 服务器地址
	 */
	public static void setServerHost(String host) {
		// Wraps the host in a fixed scheme, port and path; the trailing "?" leaves room for query
		// parameters to be appended.
		String url = "http://" + host + ":9098/servicedata.do?";
		AppConfig.serviceUrlAlt2 = url;
	}

	/**
	 * 显示等待信息对话框
	 * 
	 * @param message
	 *            对话框要显示的信息
	 */
	public final void showProgress(String message) {
		// While a dialog is showing, further calls do nothing, including changing its message.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(message);
			progressDialog.setIndeterminate(true);
			progressDialog.show();
		}
	}

	/**
	 * @brief 关闭等待信息对话框
	 */
	public final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the field lets the next showProgress create a new dialog.
			progressDialog = null;
		}
	}
}
