package com.eltedor.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class TopScale implements Parcelable{
	
	private String ordernum;
	//UI:序号
	
	private String username;
	//UI:用户名
	
	private String win;
	//UI:胜

	private String loss;
	//UI:负
	
	private String scale;
	//UI:胜率
	
	private String type;
	//UI:分类号
	
	private String time;
	//UI:时间
	
	public TopScale(JSONObject json){
		try {
			if (json == null){
				json = new JSONObject("{}");
			}
			ordernum = json.optString("ordernum", "0").trim();
			username = json.optString("username", "").trim();
			win = json.optString("w", "").trim();
			loss = json.optString("f", "").trim();
			scale = json.optString("scale", "").trim();
			type = json.optString("type", "").trim();
			time = json.optString("time", "").trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private TopScale(Parcel parcel) {
		ordernum = parcel.readString();
		username = parcel.readString();
		win = parcel.readString();
		loss = parcel.readString();
		scale = parcel.readString();
		type = parcel.readString();
		time = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getLoss() {
		return loss;
	}

	public String getOrderNum() {
		return ordernum;
	}

	public String getScale() {
		return scale;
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

	public String getWin() {
		return win;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(ordernum);
		parcel.writeString(username);
		parcel.writeString(win);
		parcel.writeString(loss);
		parcel.writeString(scale);
		parcel.writeString(type);
		parcel.writeString(time);
	}

	public static final Creator<TopScale> CREATOR = new Creator<TopScale>() {
		@Override
		public TopScale createFromParcel(Parcel parcel) {
			return new TopScale(parcel);
		}

		@Override
		public TopScale[] newArray(int size) {
			return new TopScale[size];
		}
	};
}
