/*
 * Creates the channel_amount table in dk_single.db and seeds it when the database is first
 * created, using an encrypted raw resource. onCreate builds the table and then calls loadChannels.
 * loadChannels reads the resource, decrypts it through ConfigStore, stores two limit values in
 * preferences and inserts one row for each entry of the paychannels array. Each constructor runs
 * setContext, so the context and preferences are in place before the framework calls onCreate.
 */
package com.bridetra.platform.single.channelamount;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridetra.platform.single.crypto.ConfigStore;
import com.bridetra.platform.single.util.PreferenceHelper;
import com.bridetra.platform.single.util.ResUtil;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelAmountDbHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "dk_single.db";
	public static final String TABLE_NAME = "channel_amount";

	private static int DB_VERSION = 1;

	/**
	 * Static, so the context from the most recently constructed helper is the one every instance
	 * uses in loadChannels.
	 */
	private static Context appContext;
	private PreferenceHelper amountPrefs;

	public ChannelAmountDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);

		setContext(context);
	}

	public ChannelAmountDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);

		setContext(context);
	}

	private void setContext(Context context) {
		appContext = context;

		amountPrefs = PreferenceHelper.getInstance(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String createChannelTable = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
				+ " ('_id' INTEGER  PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ "'channel' VARCHAR(10)  NOT NULL," +
				"'amount' TEXT  NOT NULL," +
				"'operator' VARCHAR(5) NOT NULL,"
				+
				"'isvalid' VARCHAR(1)  NOT NULL," +
				"'valid_start' VARCHAR(15)  NULL," +
				"'valid_end' VARCHAR(15)  NULL," +
				"'create_time' VARCHAR(15)  NULL," +
				"'modify_time' VARCHAR(15)  NULL" + ");";
		db.execSQL(createChannelTable);

		// Seeding happens only when the database file is first created. onUpgrade does nothing, so
		// later resource changes are not reloaded into an existing table.
		loadChannels(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	// Reads the encrypted pay channel list from the raw resource and fills the table
	private void loadChannels(SQLiteDatabase db) {
		try {
			Resources resources = appContext.getResources();
			InputStream inputStream = resources.openRawResource(ResUtil.getRawId(appContext, "json_paychannel"));
			byte[] buffer = new byte[1024];
			StringBuffer buf = new StringBuffer();

			int len;
			while ((len = inputStream.read(buffer)) > 0) {
				buf.append(new String(buffer, 0, len));
			}
			inputStream.close();

			// decrypt returns an empty string on failure, which makes the JSONObject constructor
			// throw and leads to the catch below, leaving the table empty.
			String decrypted = ConfigStore.getInstance().decrypt(buf.toString());

			JSONObject allObject = new JSONObject(decrypted);
			int hj_limits = allObject.getInt("cu_hj_limits");
			int sfdx_limits = allObject.getInt("cu_sfdx_limits");
			amountPrefs.put("cu_hj_limits", hj_limits);
			amountPrefs.put("cu_sfdx_limits", sfdx_limits);
			JSONArray ja = allObject.getJSONArray("paychannels");

			// The inserts run in one transaction so all the rows are committed together.
			db.beginTransaction();
			int jaLen = ja.length();
			for (int i = 0; i < jaLen; i++) {
				JSONObject objRecord = ja.getJSONObject(i);
				ContentValues values = new ContentValues();
				values.put("channel", objRecord.getString("channel_name"));
				values.put("operator", objRecord.getString("operator"));
				values.put("isvalid", objRecord.getString("isvalid"));
				values.put("amount", objRecord.getString("amounts"));
				values.put("valid_start", objRecord.getString("valid_start"));
				values.put("valid_end", objRecord.getString("valid_end"));

				// create_time receives epoch milliseconds, and modify_time is left null.
				long time = System.currentTimeMillis();
				values.put("create_time", time);
				db.insert(TABLE_NAME, "", values);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
