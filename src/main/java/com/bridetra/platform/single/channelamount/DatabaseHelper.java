/*
 * Owns the dk_order.db schema: order records, game online time, and per-day pay records by
 * channel, by phone and by device id. A fresh install runs onCreate, which builds all five tables
 * at version 3. An older file goes through onUpgrade, which runs one upgradeStep for each version
 * above the stored one. Each step must therefore be written against the schema that the previous
 * step leaves behind.
 */
package com.bridetra.platform.single.channelamount;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "dk_order.db";

	private static final int VERSION_1 = 1;
	private static final int VERSION_2 = 2;
	private static final int VERSION_3 = 3;

	private final String orderTable = "order_info";
	private final String gameOnlineTable = "game_online_info";
	private final String payNumberTable = "pay_number_day";
	private final String paySimTable = "pay_money_sim_day";
	private final String payUdidTable = "pay_money_udid_day";

	private String createOrderSql = "CREATE TABLE IF NOT EXISTS " + orderTable
			+ " ('_id' INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ "'orderid' VARCHAR(30)  UNIQUE NOT NULL,"
			+ "'channel' VARCHAR(10)  ,"
			+ "'price' VARCHAR(10)  ,"
			+ "'itemid' VARCHAR(50)  NULL,"
			+ "'itemname' VARCHAR(255) NULL,"
			+ "'status' VARCHAR(20) NOT NULL,"
			+ "'desc' TEXT NULL,"
			+ "'order_time' VARCHAR(20)  ,"
			+ "'create_time' VARCHAR(20)  NULL," + "'modify_time' VARCHAR(20)  NULL)";

	private String createGameOnlineSql = "CREATE TABLE IF NOT EXISTS "
			+ gameOnlineTable
			+ " ('_id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
			+ "'date' TEXT NOT NULL, 'duration' TEXT, "
			+ "'version' TEXT,"
			+ "'upload_status' TEXT)";
	
	private String createPayNumberSql = "CREATE TABLE IF NOT EXISTS "
			+ payNumberTable
			+ " ('_id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ "'date' TEXT NOT NULL,"
			+ "'operator' TEXT NOT NULL,"
			+ "'pay_channel' TEXT NOT NULL,"
			+ "'pay_number' TEXT NOT NULL,"
			+ "'billing_item' TEXT NULL)";
	
	private String addBillingItemSql = "ALTER TABLE "
			+ payNumberTable
			+ " ADD COLUMN billing_item TEXT NULL";
	
	private String createPaySimSql = "CREATE TABLE IF NOT EXISTS "
			+ paySimTable
			+ " ('_id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ "'date' TEXT NOT NULL,"
			+ "'phone' TEXT NOT NULL,"
			+ "'operator' TEXT NOT NULL,"
			+ "'pay_channel' TEXT NOT NULL,"
			+ "'pay_money' TEXT NOT NULL)";
	
	private String createPayUdidSql = "CREATE TABLE IF NOT EXISTS "
			+ payUdidTable
			+ " ('_id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ "'date' TEXT NOT NULL,"
			+ "'udid' TEXT NOT NULL,"
			+ "'operator' TEXT NOT NULL,"
			+ "'pay_money' TEXT NOT NULL)";

	public DatabaseHelper(Context context) {
		// VERSION_3 is the current schema, and raising it requires a matching case in upgradeStep.
		super(context, DB_NAME, null, VERSION_3);
	}

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.beginTransaction();
		try {
			db.execSQL(createOrderSql);
			db.execSQL(createGameOnlineSql);
			db.execSQL(createPayNumberSql);
			db.execSQL(createPaySimSql);
			db.execSQL(createPayUdidSql);
			
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			// The error is logged but not rethrown, so endTransaction rolls back without a commit
			// and onCreate still returns normally.
			Log.e("Error creating tables", e.getMessage());
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A stored version above the target is reset to 0, so every step from 1 runs.
		if (oldVersion > newVersion) {
			oldVersion = 0;
		}

		// Example: a stored version of 1 and a target of 3 runs step 2 and then step 3, while a
		// stored version of 2 runs only step 3.
		for (int i = oldVersion + 1; i <= newVersion; i++) {
			upgradeStep(db, i);
		}
	}

	private void upgradeStep(SQLiteDatabase db, int version) {
		// A version without a case falls through and changes nothing.
		switch (version) {
		case VERSION_1:
			// Drops and recreates the order and online tables, discarding their rows.
			rebuildV1Tables(db);
			break;
		case VERSION_2:
			upgradeV2(db);
			break;
		case VERSION_3:
			upgradeV3(db);
			break;
		}
	}

	private void rebuildV1Tables(SQLiteDatabase db) {
		db.beginTransaction();
		try {
			db.execSQL("DROP TABLE IF EXISTS game_online_info");
			db.execSQL("DROP TABLE IF EXISTS order_info");
			db.execSQL(createOrderSql);
			db.execSQL(createGameOnlineSql);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.e("Error creating tables", e.getMessage());
			// Rethrown so the upgrade fails instead of leaving a half-built schema behind.
			throw e;
		} finally {
			db.endTransaction();
		}
	}

	private void upgradeV2(SQLiteDatabase db) {
		db.beginTransaction();
		try {
			// pay_number_day is recreated empty, with the billing_item column already present.
			db.execSQL("DROP TABLE IF EXISTS pay_number_day");
			db.execSQL(createPayNumberSql);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.e("Error upgrade tables", e.getMessage());
			throw e;
		} finally {
			db.endTransaction();
		}
	}
	
	private void upgradeV3(SQLiteDatabase db) {
		db.beginTransaction();
		try {
			// upgradeV2 already creates pay_number_day with billing_item
			Cursor c = db.rawQuery("SELECT * FROM " + payNumberTable + " LIMIT 0", null);
			if (c.getColumnIndex("billing_item") < 0) {
				db.execSQL(addBillingItemSql);
			}
			c.close();
			// The sim and device tables are rebuilt empty, so any earlier per-day rows are lost.
			db.execSQL("DROP TABLE IF EXISTS pay_money_sim_day");
			db.execSQL(createPaySimSql);
			db.execSQL("DROP TABLE IF EXISTS pay_money_udid_day");
			db.execSQL(createPayUdidSql);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.e("Error upgrade tables", e.getMessage());
			throw e;
		} finally {
			db.endTransaction();
		}
	}

}
