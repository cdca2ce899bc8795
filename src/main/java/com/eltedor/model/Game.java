package com.eltedor.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Game implements Parcelable {

	private String name;
	//UI:游戏名称

	private String iconurl;
	//UI:图标地址

	private String picurl;
	//UI:大图地址

	private String descrption;
	//UI:游戏介绍(HTML)

	private String down1;
	//下载地址：移动及非中文

	private String down2;
	//下载地址：联通

	private String down3;
	//下载地址：电信

	private String down4;
	//下载地址：其他

	public Game(JSONObject json) {
		try {
			if (json == null) {
				json = new JSONObject("{}");
			}
			name = json.optString("name", "").trim();
			iconurl = json.optString("iconurl", "").trim();
			picurl = json.optString("picurl", "").trim();
			descrption = json.optString("descrption", "").trim();
			down1 = json.optString("down1", "").trim();
			down2 = json.optString("down2", "").trim();
			down3 = json.optString("down3", "").trim();
			down4 = json.optString("down4", "").trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Game(Parcel parcel) {
		name = parcel.readString();
		iconurl = parcel.readString();
		picurl = parcel.readString();
		descrption = parcel.readString();
		down1 = parcel.readString();
		down2 = parcel.readString();
		down3 = parcel.readString();
		down4 = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getDescrption() {
		return descrption;
	}

	public String getDown1() {
		return down1;
	}

	public String getDown2() {
		return down2;
	}

	public String getDown3() {
		return down3;
	}

	public String getDown4() {
		return down4;
	}

	public String getIconUrl() {
		return iconurl;
	}

	public String getName() {
		return name;
	}

	public String getPicUrl() {
		return picurl;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name);
		parcel.writeString(iconurl);
		parcel.writeString(picurl);
		parcel.writeString(descrption);
		parcel.writeString(down1);
		parcel.writeString(down2);
		parcel.writeString(down3);
		parcel.writeString(down4);
	}

	public static final Creator<Game> CREATOR = new Creator<Game>() {
		@Override
		public Game createFromParcel(Parcel parcel) {
			return new Game(parcel);
		}

		@Override
		public Game[] newArray(int size) {
			return new Game[size];
		}
	};
}
