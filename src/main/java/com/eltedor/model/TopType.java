package com.eltedor.model;

import org.json.JSONObject;

public class TopType {
	
	public TopType(JSONObject json){
		try {
			topid = json.optString("topid", "").trim();
			title = json.optString("title", "").trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private String topid;
	//UI:排名分类id
	
	private String title;
	//UI:排名名称
	
	public String getTitle() {
		return title;
	}

	public String getTopID() {
		return topid;
	}
	
}
