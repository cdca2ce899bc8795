package com.eltedor.model;

import org.json.JSONObject;

public class Top {
	
	private String ordernum;
	//UI:序号
	
	private String username;
	//UI:用户名
	
	private String num;
	//UI:盈利金额
	
	private String type;
	//UI:分类号
	
	private String time;
	//UI:时间
	
	public Top(JSONObject json){
		try {
			if (json == null){
				json = new JSONObject("{}");
			}
			ordernum = json.optString("ordernum", "0").trim();
			username = json.optString("username", "").trim();
			num = json.optString("num", "").trim();
			type = json.optString("type", "").trim();
			time = json.optString("time", "").trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getNum() {
		return num;
	}

	public String getOrderNum() {
		return ordernum;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public String getUserName() {
		return username;
	}
	
}
