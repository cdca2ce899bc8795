/*
 * Keeps payment channel amount records in a local SQLite table named channel_amount and answers
 * lookups over them. Callers get one shared instance from getInstance. Each save, replace and
 * query method creates a fresh ChannelAmountDbHelper through initHelper, opens the database, does
 * its work, and closes the database and helper in finally. Query methods turn each cursor row into
 * a ChannelAmount and filter on its operator, channel or amountMap. Exceptions are printed and
 * swallowed, so callers see an empty list, a partial list or null rather than an error.
 */
package com.bridetra.platform.single.channelamount;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.pay.WoPayHelper;
import com.bridetra.platform.single.util.DateUtil;
import com.bridetra.platform.single.query.ChannelAmount;
import com.bridetra.platform.single.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 存放支付计费信息
 */
public class ChannelAmountStore {
	private ChannelAmountStore(Context context) {
		this.context = context;
	}

	/**
	 * Lazily creates the single instance under the class lock, so concurrent first calls cannot
	 * create two; the context from the first call is kept for all later calls.
	 */
	public synchronized static ChannelAmountStore getInstance(Context context) {
		if (instance == null) {
			instance = new ChannelAmountStore(context);
		}
		return instance;
	}

	private Context context = null;
	private String tableName = "channel_amount";
	private static ChannelAmountStore instance;

	/**
	 * Replaced on every call by initHelper and closed by closeHelper, so it only points at a
	 * usable helper between those two calls.
	 */
	ChannelAmountDbHelper dbHelper;

	/**
	 * Inserts one row inside its own transaction and returns 0 on every path, including a null
	 * database or a failed insert, so the result does not report the outcome.
	 */
	public synchronized int saveAmount(ChannelAmount amount) {
		initHelper();
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			if (db != null) {
				db.beginTransaction();
				insertRow(db, amount);
				db.setTransactionSuccessful();
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				// endTransaction commits only if setTransactionSuccessful was reached, so an
				// exception in insertRow rolls the insert back.
				db.endTransaction();
				db.close();
			}
			closeHelper();
		}
		return 0;
	}

	/**
	 * Uses the caller's open database and transaction and neither opens nor closes them; it
	 * returns the row id from executeInsert.
	 */
	public synchronized long insertRow(SQLiteDatabase db, ChannelAmount amount) {
		// Insert the new row, returning the primary key value of the new row
		SQLiteStatement statement = db.compileStatement(insertSql);
		// Bind order must match the column list in insertSql: channel, amount, operator, isvalid,
		// valid_start, valid_end, create_time.
		DbValueBinder.bindString(statement, 1, amount.channelName);
		DbValueBinder.bindString(statement, 2, amount.amountsJson);
		DbValueBinder.bindString(statement, 3, amount.operator);
		DbValueBinder.bindString(statement, 4, amount.valid);
		DbValueBinder.bindString(statement, 5, amount.validStart);
		DbValueBinder.bindString(statement, 6, amount.validEnd);
		// create_time is stored as the current epoch milliseconds written as a decimal string.
		DbValueBinder.bindString(statement, 7, System.currentTimeMillis()+"");
		long id = statement.executeInsert();
		statement.close();
		return id;
	}

	/**
	 * Collects the distinct operators of valid cm, cu or ct rows whose amountMap contains key,
	 * newest _id first, then appends "other". For example, rows _id 3 cu, _id 2 cm and _id 1 cu,
	 * all holding the key, give [cu, cm, other].
	 */
	public synchronized ArrayList queryChannelsByKey(String key) {
		ArrayList<String> operators = new ArrayList();
		SQLiteDatabase db = null;
		Cursor c = null;
		initHelper();
		try {
			db = dbHelper.getReadableDatabase();
			if (db != null) {
				c = db.query(tableName, new String[] { "operator", "channel", "amount", "isvalid", "valid_start", "valid_end" }, "isvalid ='1' and operator in ('cm' ,'cu','ct')", null, "", "",
						"_id desc");
				if (c != null) {
					// On an empty cursor moveToFirst leaves isAfterLast true, so the loop is
					// skipped and the result is just [other].
					c.moveToFirst();
					ChannelAmount channelAmount;
					while (!c.isAfterLast()) {
						channelAmount = new ChannelAmount(c);
						if (channelAmount.amountMap.containsKey(key)) {
							if (!operators.contains(channelAmount.operator)) {
								operators.add(channelAmount.operator);
							}
						}
						c.moveToNext();
					}
					// Added once even when nothing matched; if the query throws, it is not reached
					// and the list is returned without it.
					operators.add("other");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
			closeHelper();
		}
		return operators;

	}

	/**
	 * Returns valid rows for the operator equal to AppConfig.userId whose amountMap maps the
	 * decimal string of amount (500 becomes "500") to a non-null value. A key that maps to null is
	 * skipped here, unlike the containsKey test in queryChannelsByKey.
	 */
	public synchronized List queryByAmount(int amount) {
		SQLiteDatabase db = null;
		Cursor c = null;
		initHelper();

		List<ChannelAmount> list = new ArrayList<ChannelAmount>();
		try {
			db = dbHelper.getReadableDatabase();
			if (db != null) {
				String amountString = String.valueOf(amount);
				c = db.query(
						tableName,
						new String[] { "operator", "channel", "amount", "isvalid", "valid_start",
								"valid_end" },
						"isvalid ='1' and operator='" + AppConfig.userId + "'",
						null, "", "", "");
				if (c != null) {
					c.moveToFirst();
					while (!c.isAfterLast()) {
						ChannelAmount channelAmount = new ChannelAmount(c);
						if (channelAmount.amountMap.get(amountString) != null) {

							/**
							 * cu_wo 渠道需要额外判断是否可用
							 */
							if ("cu_wo".equals(channelAmount.channelName)) {
								if (WoPayHelper.isSupported()) {
									list.add(channelAmount);
								}
							} else {
								list.add(channelAmount);
							}
						}
						c.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
			closeHelper();
		}
		return list;
	}

	/**
	 * Must run before any use of dbHelper; every call makes a new helper and drops the reference
	 * to the previous one.
	 */
	public void initHelper() {
		dbHelper = new ChannelAmountDbHelper(context);
	}

	/**
	 * 删除原有表中的全部数据，插入新的数据列表
	 * 
	 * @param amountList 新的数据列表，为null时不做修改
	 */
	public synchronized void replaceAll(ArrayList amountList) {
		SQLiteDatabase db = null;
		initHelper();
		try {
			db = dbHelper.getWritableDatabase();
			if (amountList == null) {
				return;
			}
			if (db != null) {
				db.beginTransaction();
				// An empty where clause matches every row.
				db.delete(tableName, "", null);
				Iterator iterator = amountList.iterator();
				while (iterator.hasNext()) {
					// An element that is not a ChannelAmount throws ClassCastException. That
					// exception is caught, so the transaction is never marked successful and the
					// delete is rolled back with it.
					ChannelAmount channelAmount = (ChannelAmount) iterator.next();
					insertRow(db, channelAmount);
				}
				db.setTransactionSuccessful();

				PreferenceHelper.getInstance(context).put("refresh_paychannel_amount",
						DateUtil.getToday());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				if (amountList != null) {
					db.endTransaction();
				}
				db.close();
			}
			closeHelper();
		}
	}

	/**
	 * Requires initHelper to have run first, otherwise dbHelper is null.
	 */
	public void closeHelper() {
		dbHelper.close();
	}

	/**
	 * Walks every valid row for AppConfig.userId and keeps the last one in cursor order, since no
	 * ORDER BY is given, or returns null if there are none.
	 */
	public synchronized ChannelAmount queryLatest() {
		SQLiteDatabase db = null;
		Cursor c = null;
		initHelper();
		ChannelAmount channelAmount = null;
		try {
			db = dbHelper.getReadableDatabase();
			if (db != null) {
				c = db.query(
						tableName,
						new String[] { "operator", "channel", "amount", "isvalid", "valid_start", "valid_end" },
						"isvalid = ? and operator = ?",
						new String[] { "1", AppConfig.userId },
						"", "", "");
				if (c != null) {
					c.moveToFirst();
					while (!c.isAfterLast()) {
						channelAmount = new ChannelAmount(c);
						c.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
			closeHelper();
		}
		return channelAmount;

	}

	/**
	 * Matches on channel alone, ignoring isvalid and operator; the last row in cursor order wins.
	 */
	public synchronized ChannelAmount queryYeepay() {

		SQLiteDatabase db = null;
		Cursor c = null;
		initHelper();
		ChannelAmount channelAmount = null;
		try {
			db = dbHelper.getReadableDatabase();
			if (db != null) {
				c = db.query(
						tableName,
						new String[] { "operator", "channel", "amount", "isvalid", "valid_start",
								"valid_end" }, "channel='yeepay'", null, "", "", "");
				if (c != null) {
					c.moveToFirst();
					while (!c.isAfterLast()) {
						channelAmount = new ChannelAmount(c);
						c.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
			closeHelper();
		}
		return channelAmount;

	}

	/**
	 * Returns the first valid row for AppConfig.userId whose operator is cm and channel is mm.
	 */
	public synchronized ChannelAmount queryMobileMM() {

		SQLiteDatabase db = null;
		Cursor c = null;
		initHelper();
		ChannelAmount channelAmount = null;
		try {
			db = dbHelper.getReadableDatabase();
			if (db != null) {
				c = db.query(
						tableName,
						new String[] { "operator", "channel", "amount", "isvalid", "valid_start",
								"valid_end" },
						"isvalid ='1' and operator='" + AppConfig.userId + "'",
						null, "", "", "");
				if (c != null) {
					c.moveToFirst();
					while (!c.isAfterLast()) {
						channelAmount = new ChannelAmount(c);
						if (channelAmount.operator.equals("cm")
								&& channelAmount.channelName.equals("mm")) {
							// Returning from inside try still runs finally, so the cursor,
							// database and helper are closed before the caller gets the row.
							return channelAmount;
						}
						c.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
			closeHelper();
		}
		// No cm/mm row matched.
		return null;

	}

	/**
	 * Placeholder positions 1 to 7 follow this column order.
	 */
	private static final String insertSql = "insert into channel_amount ('channel','amount','operator','isvalid','valid_start','valid_end','create_time') values (?,?,?,?,?,?,?);";

}
