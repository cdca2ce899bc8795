/*
 * Extends the loopj request parameters so they can be passed in a Parcel, give a cache key that
 * ignores parameter order, and carry gzip-compressed values. writeToParcel copies the urlParams
 * entries into a nested Bundle under "paramsBundle". The private Parcel constructor, reached
 * through CREATOR, copies them back. saveExtraData and loadExtraData are empty hooks that a
 * subclass can override; they are called on the outer Bundle during writing and reading.
 */
package com.android.tiger.net;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.android.tiger.util.Base64Coder;
import com.loopj.android.http.RequestParams;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class DHotelRequestParams extends RequestParams implements Parcelable {

	public DHotelRequestParams() {
		super();
	}

	public DHotelRequestParams(String key, String value) {
		super(key, value);
	}

	public DHotelRequestParams(Map params) {
		super(params);
	}

	public void saveExtraData(Bundle bundle) {
	}

	public void loadExtraData(Bundle bundle) {
	}

	/**
	 * Carries only the urlParams entries; key and value are each cast to String.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		Bundle bundle = new Bundle();
		Iterator iterator = urlParams.entrySet().iterator();
		Map.Entry ent;
		do {
			if (!iterator.hasNext())
				break;
			ent = (Map.Entry) iterator.next();
			bundle.putString((String) ent.getKey(), (String) ent.getValue());
		} while (true);
		Bundle paramsBundle = new Bundle();
		paramsBundle.putBundle("paramsBundle", bundle);
		saveExtraData(paramsBundle);
		paramsBundle.writeToParcel(parcel, flags);
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Sorting the key=value pairs makes the key independent of parameter order, so "a=1&b=2" and
	 * "b=2&a=1" give the same key.
	 */
	public String getCacheKey() {
		// With no parameters the split gives one empty string, so the key is empty.
		String[] pairs = getParamString().split("&");
		Arrays.sort(pairs);

		return TextUtils.join("&", pairs);
	}
	
	private DHotelRequestParams(Parcel parcel) {
		this();
		// Reads the outer Bundle that writeToParcel wrote, so both sides must use the
		// "paramsBundle" key.
		Bundle bundle = Bundle.CREATOR.createFromParcel(parcel);
		Bundle paramsBundle = bundle.getBundle("paramsBundle");

		Object obj;
		for (Iterator iterator = paramsBundle.keySet().iterator(); iterator.hasNext(); this.urlParams
				.put((String) obj, paramsBundle.getString((String) obj))) {
			obj = iterator.next();
		}

		loadExtraData(bundle);
	}

	/**
	 * Gzips the value's bytes in the platform default charset and Base64-encodes them without line
	 * breaks. The result is stored under the key plus "_gz64", so "data" becomes "data_gz64".
	 */
	public void putCompressable(String key, String value) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		GZIPOutputStream gzipstream = new GZIPOutputStream(baos);

		BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(
				gzipstream, 2048);
		bufferedoutputstream.write(value.getBytes());
		// Closing also closes the gzip stream, which writes the gzip trailer; reading baos before
		// this would give incomplete data.
		bufferedoutputstream.close();

		String result = new String(Base64Coder.encode(baos.toByteArray(), Base64.NO_WRAP));
		put(key + "_gz64", result);
		baos.close();
	}
	
	public static final Creator CREATOR = new Creator<DHotelRequestParams>() {
		@Override
		public DHotelRequestParams createFromParcel(Parcel parcel) {
			return new DHotelRequestParams(parcel);
		}

		@Override
		public DHotelRequestParams[] newArray(int size) {
			return new DHotelRequestParams[size];
		}
	};
}
