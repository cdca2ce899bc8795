/*
 * Stores payment orders and per-day payment counters in a local SQLite database and reads them
 * back, through one lazily created instance. Most public operations build a fresh DatabaseHelper
 * with openHelper and open a database from it, often inside a transaction. In finally they close
 * the cursor, end any transaction, close the database and then the helper. Exceptions are printed
 * and swallowed, so callers see defaults: 0, null, an empty list, or -1 from the two insert
 * methods. getOrderStatus, markOrderSuccess and updateOrderSuccess instead work on a handle passed
 * in, which lets syncOrders run them inside its own transaction.
 */
package com.bridetra.platform.single.channelamount;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.item.DKOrderInfoData;
import com.bridetra.platform.single.item.DKOrderStatus;
import com.bridetra.platform.single.config.AppConfig;
import com.bridetra.platform.single.data.PlayRecord;
import com.bridetra.platform.single.item.PayNumberRecord;
import com.bridetra.platform.single.payment.PayOrder;
import com.bridetra.platform.single.util.DateUtil;
import com.bridetra.platform.single.util.DeviceInfo;
import com.bridetra.platform.single.util.PayChannelMapper;
import com.bridetra.platform.single.util.PreferenceHelper;
import com.bridetra.platform.single.util.UdidHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderDatabase {

    /**
     * Used only by insertOrderRecord, which compiles it again on every call. The desc column is
     * quoted because DESC is also an SQL keyword.
     */
    private static final String insertOrderSql =
            "INSERT INTO order_info ('orderid','desc','channel','itemid','price','order_time','create_time')"
                    + " VALUES(?,?,?,?,?,?,?)";
    /**
     * Created once by getInstance and then kept for the life of the process; nothing resets it.
     */
    private static OrderDatabase instance = null;
    /**
     * The order methods that go through query, insert or update use this name, while the raw SQL
     * strings spell order_info out directly.
     */
    private String tableName = "order_info";

    /**
     * Replaced by a new DatabaseHelper at the start of almost every operation and closed at its
     * end, so it only holds a usable helper during a call.
     */
    DatabaseHelper helper;

    /**
     * Static and set only by the constructor, so it keeps the context from the first getInstance
     * call; contexts passed later are ignored.
     */
    private static Context context = null;

    private OrderDatabase(Context ctx) {
        context = ctx;
    }

    /**
     * Synchronized on the class, so two racing first calls cannot build two instances. Example:
     * getInstance(a) then getInstance(b) both return the instance built with a, and context stays
     * a.
     */
    public static synchronized OrderDatabase getInstance(Context ctx) {
        if (instance == null) {
            instance = new OrderDatabase(ctx);
        }
        return instance;
    }

    /*
     * 1: paid order exists, 2: order exists with another status, 3: no such order
     */
    public synchronized int getOrderStatus(SQLiteDatabase db, String orderId) {
        // Defaults to 3 (no such order) when the query returns no rows or a null cursor.
        int status = 3;

        // Uses the caller's handle and never opens or closes the helper, so inside syncOrders it
        // sees rows inserted earlier in the same transaction.
        String sql = "orderid = ?";
        String[] order_info_column = {"status"};
        Cursor cursor =
                db.query(tableName, order_info_column, sql, new String[] { String.valueOf(orderId) }, null, null,
                        null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Only the first matching row is read. Example: a stored status "3" gives 1, while "6"
            // or "dealing" gives 2.
            status = cursor.getString(0).equals("3") ? 1 : 2;
        }
        if (cursor != null) {
            cursor.close();
        }
        return status;
    }

    /**
     * Inserts the columns produced by order.toContentValues() into order_info. Returns 0 on
     * success and -1 when insert reports failure or an exception is caught. On the exception path
     * the helper is closed in the catch and again in finally.
     */
    public synchronized int insertOrder(PayOrder order) {
        int err = 0;
        SQLiteDatabase db = null;
        openHelper();
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();

                ContentValues values = order.toContentValues();
                // SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be
                // written, so this check is the only way the failure reaches the return value.
                if (db.insert(tableName, null, values) == -1) {
                    err = -1;
                }
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
            err = -1;
            close();
        } finally {
            if (db != null) {
                try {
                    // Also runs when setTransactionSuccessful was skipped by an exception, in
                    // which case ending the transaction rolls it back.
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            close();
        }
        return err;
    }

    /**
     * Writes a new order row through the compiled insertOrderSql, taking fields straight from the
     * PayOrder rather than from toContentValues. Returns 0, or -1 when executeInsert fails or an
     * exception is caught. Status is not among the listed columns, so the row takes the column's
     * default.
     */
    public synchronized int insertOrderRecord(PayOrder pay) {
        int err = 0;
        openHelper();
        SQLiteDatabase db = null;
        SQLiteStatement stmt = null;
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();
                stmt = db.compileStatement(insertOrderSql);
                // The bind positions 1 to 6 follow the column order
                // in insertOrderSql.
                DbValueBinder.bindString(stmt, 1, pay.orderId);
                DbValueBinder.bindString(stmt, 2, pay.description);
                DbValueBinder.bindString(stmt, 3, pay.channel);
                DbValueBinder.bindString(stmt, 4, pay.productId);
                DbValueBinder.bindString(stmt, 5, pay.price);
                // Stored as "yyyy-MM-dd HH:mm:ss", as insertOrder does, so countTodayOrders' LIKE
                // prefix on order_time matches. Parameter 7 (create_time) is never bound and stays NULL.
                DbValueBinder.bindString(stmt, 6, DateUtil.currentTime());
                // executeInsert returns the new row id, or -1 when nothing was inserted.
                if (stmt.executeInsert() == -1) {
                    err = -1;
                }
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
            err = -1;
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
            close();
        }
        return err;
    }

    /**
     * Returns pay_number of the first row for that date, operator, channel and billing item.
     * Returns 0 when no row matches or the query throws. billingItem is bound as its decimal text.
     */
    public synchronized int queryPayNumber(String date, String operator, String payChannel,
                                           int billingItem) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int payNum = 0;
        openHelper();
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                cursor = db.rawQuery(
                        "select pay_number from pay_number_day where date = ? and operator = ? and pay_channel = ? and billing_item = ?",
                        new String[] { date, operator, payChannel, String.valueOf(billingItem) });
                if (cursor != null) {
                    // moveToFirst just returns false on an empty cursor, so the count check below
                    // is what guards the read.
                    cursor.moveToFirst();
                    if (cursor.getCount() > 0) {
                        payNum = cursor.getInt(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            close();
        }
        return payNum;
    }

    /**
     * Looks up a paid order, status '3', for one product and returns it as a DKOrderInfoData
     * marked successful. Returns null when none exists or an error occurs. Only the first matching
     * row is used.
     */
    public synchronized DKOrderInfoData queryPaidOrder(String productId) {
        DKOrderInfoData data = null;

        SQLiteDatabase db = null;
        Cursor cursor = null;
        openHelper();
        try {
            if (helper != null) {
                db = helper.getReadableDatabase();
                if (db != null) {
                    // productId goes in as a bound argument, while the status value is fixed
                    // inside the selection text.
                    cursor = db.query(tableName, new String[] { "orderid", "price", "channel"
                    }, "itemid = ?" + " and status = " + "'3'", new String[] { String.valueOf(productId) },
                            "", "", "");
                    if (cursor != null && cursor.moveToNext()) {
                        data = new DKOrderInfoData();
                        data.setDkOrderId(
                                cursor.getString(cursor.getColumnIndex("orderid")));// 订单id
                        data.setDkOrderPrice(cursor.getString(cursor.getColumnIndex("price")));// 订单金额
                        data.setDkOrderProductId(productId);// 商品id,
                        data.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_SUCCESS);// 订单状态
                        // The stored channel text is converted through PayChannelMapper before it
                        // is set on the result.
                        String name = cursor.getString(cursor.getColumnIndex("channel"));
                        data.setDkOrderPayChannel(PayChannelMapper.toPayChannel(name));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            close();
        }
        return data;
    }

    /**
     * Lists pay_number_day rows for a date, operator and billing item, keeping only channels that
     * belong to that operator. For "cu" it keeps cu_wo and cu_sfdx; for "ct" it keeps ct_apex and
     * ct_sfdx. Any other operator yields an empty list, because no record is created for it.
     */
    public synchronized List queryPayNumberList(String date, String operator, int billingItem) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List list = new ArrayList();
        openHelper();
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();
                cursor = db.rawQuery(
                        "select * from pay_number_day where date = ? and operator = ? and billing_item = ?",
                        new String[] { date, operator, String.valueOf(billingItem) });
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        PayNumberRecord record = null;
                        // A row with a null pay_channel throws at trim below; the catch then
                        // returns whatever records were gathered before it.
                        String pname = cursor.getString(cursor.getColumnIndex("pay_channel"));
                        // Both sides are trimmed for the comparison, but the untrimmed channel
                        // text is what the record stores. Example: operator "cu" with rows cu_wo,
                        // cu_hj and cu_sfdx returns two records.
                        if ("cu".equals(operator.trim())) {
                            if ("cu_wo".equals(pname.trim()) || "cu_sfdx".equals(pname.trim())) {
                                record = new PayNumberRecord();
                            }
                        } else if ("ct".equals(operator.trim())) {
                            if ("ct_apex".equals(pname.trim()) || "ct_sfdx".equals(pname.trim())) {
                                record = new PayNumberRecord();
                            }
                        }
                        if (record != null) {
                            record.setDate(cursor.getString(cursor.getColumnIndex("date")));
                            record.setOperator(cursor.getString(cursor.getColumnIndex("operator")));
                            record.setPayChannel(pname);
                            // pay_number is kept as text, the form in which the increment methods
                            // write it.
                            record.setPayNumber(cursor.getString(cursor.getColumnIndex("pay_number")));
                            record.setBillingItem(cursor.getInt(cursor.getColumnIndex("billing_item")));
                            list.add(record);
                        }
                    }
                }
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                try {
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            close();
        }
        return list;
    }

    /**
     * Builds a new helper each time it is called. The synchronized operations call it once at
     * their start and close() once in finally.
     */
    public void openHelper() {
        helper = new DatabaseHelper(context);
    }

    /**
     * Sets status "3" in the caller's ContentValues, changing that map, and inserts it as a new
     * order_info row through the caller's handle. The insert's result is not checked. syncOrders
     * uses it for orders not yet stored.
     */
    public synchronized void markOrderSuccess(SQLiteDatabase db, ContentValues values) {
        values.put("status", "3");
        db.insert(tableName, null, values);
    }

    /**
     * Sets status on every order_info row with this orderid, inside a transaction. An unknown
     * orderid changes nothing and reports nothing.
     */
    public synchronized void updateOrderStatusById(String orderid, String status) {
        openHelper();
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();
                StringBuffer buffer = new StringBuffer();
                buffer.append("update ").append(tableName).append(" set status = ?")
                        .append(" where orderid = ?");
                db.execSQL(buffer.toString(), new Object[] { status, orderid });
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
            close();
        }
    }

    /**
     * Keeps one running money total per date, device udid and operator in pay_money_udid_day. With
     * an existing row, override replaces pay_money with money; otherwise money is added to it.
     * With no row, a new one holding money is inserted whatever override is. Example: stored "500"
     * and money 200 give "700", or "200" with override.
     */
    public synchronized void updateUdidPayMoney(String date, String operator, long money,
                                                boolean override) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        openHelper();
        // The udid is taken from the platform's application context, not from the context stored
        // here.
        String udid = UdidHelper.getUdid(DKPlatform.getInstance().getApplicationContext());
        // The date passes through DateUtil.formatDate before both the lookup and the write.
        // queryPayMoneyUdid compares its date as given, so it needs this same form to find the
        // row.
        date = DateUtil.formatDate(date);
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();
                String sql =
                        "insert into pay_money_udid_day (date, udid, operator, pay_money) "
                                + "values (?, ?, ?, ?)";
                String sql1 =
                        "select * from pay_money_udid_day where date = ? and udid = ? and operator = ?";
                cursor = db.rawQuery(sql1, new String[] { date, udid, operator });
                if (cursor != null) {
                    cursor.moveToFirst();
                    if (cursor.getCount() > 0) {
                        long accumulator;
                        if (override) {
                            accumulator = Long.valueOf(money);
                        } else {
                            // A stored pay_money that is not a number makes Long.valueOf throw.
                            // The catch then skips setTransactionSuccessful, so the transaction
                            // rolls back and the total is unchanged.
                            accumulator = Long.valueOf(cursor.getString(cursor.getColumnIndex("pay_money")))
                                    + money;
                        }
                        // The update matches the same three keys as the lookup, so any duplicate
                        // rows for them would all receive the same total.
                        db.execSQL("update pay_money_udid_day set pay_money = ?"
                                + " where date = ? and operator = ? and udid = ?",
                                new Object[] { String.valueOf(accumulator), date, operator, udid });
                    } else {
                        db.execSQL(sql, new Object[] { date, udid, operator, String.valueOf(money) });
                    }
                }
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.endTransaction();
                db.close();
            }
            close();
        }
    }

    /**
     * Accumulates play time per date and version in game_online_info, but only into a row whose
     * upload_status is '0'. After markGameOnlineUploaded sets that row to '1', the next call for
     * the same date and version inserts a fresh pending row starting at duration.
     */
    public synchronized void accumulateOnlineDuration(String date, String duration, String version,
                                         String versionCode) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        openHelper();
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();
                String sql = "select date, duration from game_online_info "
                        + "where upload_status = '0' and date = ? " + "and version = ?";
                cursor = db.rawQuery(sql, new String[] { date, version });
                if (cursor != null) {
                    cursor.moveToFirst();
                    if (cursor.getCount() > 0) {
                        // Both the stored and the passed duration must parse as a long. Otherwise
                        // the exception rolls the transaction back and nothing changes.
                        long durationIndb =
                                Long.valueOf(cursor.getString(cursor.getColumnIndex("duration")));
                        long accumulation = durationIndb + Long.valueOf(duration);
                        // Only the pending row is added to, as in the lookup. Example: stored
                        // "120", duration "30" gives "150".
                        db.execSQL("update game_online_info set duration = ?"
                                + " where upload_status = '0' and "
                                + "date = ?" + " and " + "version = ?",
                                new Object[] { String.valueOf(accumulation), date, version });
                    } else {
                        // A new pending row stores duration as passed, as text.
                        db.execSQL(
                                "insert into game_online_info (date, duration, version, upload_status) "
                                        + "values (?, ?, ?, '0')",
                                new Object[] { date, duration, version });
                    }
                }
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.endTransaction();
                db.close();
            }
            close();
        }
    }

    /**
     * Counts payments per date, operator and channel in pay_number_day, creating the row with
     * pay_number '1' on the first payment. The lookup does not filter on billing_item, so it may
     * pick up a row written by incrementPayNumberWithItem.
     */
    public synchronized void incrementPayNumber(String date, String operator, String payChannel) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        openHelper();
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();
                String sql = "insert into pay_number_day (date, operator, pay_channel, pay_number) "
                        + "values (?, ?, ?, '1')";
                String sql1 =
                        "select * from pay_number_day where date = ? and operator = ? and pay_channel = ?";
                cursor = db.rawQuery(sql1, new String[] { date, operator, payChannel });
                if (cursor != null) {
                    cursor.moveToFirst();
                    if (cursor.getCount() > 0) {
                        String payNumber;
                        long payNumberInDb;
                        payNumber = cursor.getString(cursor.getColumnIndex("pay_number"));
                        payNumberInDb = Long.valueOf(payNumber);
                        // Example: pay_number "4" becomes "5". Only the row read is updated, so
                        // other billing_item rows of the same date, operator and channel keep theirs.
                        long accumulator = payNumberInDb + 1;
                        db.execSQL("update pay_number_day set pay_number = ?"
                                + " where "
                                + "date = ? and " + "operator = ?"
                                + " and "
                                + "pay_channel = ? and _id = ?",
                                new Object[] { String.valueOf(accumulator), date, operator, payChannel,
                                        cursor.getLong(cursor.getColumnIndex("_id")) });
                    } else {
                        // The inserted row is given no billing_item value.
                        db.execSQL(sql, new Object[] { date, operator, payChannel });
                    }
                }
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.endTransaction();
                db.close();
            }
            close();
        }
    }

    /**
     * Same counter as incrementPayNumber but also keyed by billing_item, passed as text. The
     * update matches all four keys rather than _id, so every row sharing them gets the same new
     * count. Example: no row yet inserts '1'; a row holding "1" becomes "2".
     */
    public synchronized void incrementPayNumberWithItem(String date, String operator, String payChannel,
                                                        String
                                                                billingItem) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        openHelper();
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();
                String sql =
                        "insert into pay_number_day (date, operator, pay_channel, pay_number, billing_item) "
                                + "values (?, ?, ?, '1', ?)";
                String sql1 =
                        "select * from pay_number_day where date = ? and operator = ? and pay_channel = ? and billing_item = ?";
                cursor = db.rawQuery(sql1,
                        new String[] { date, operator, payChannel, billingItem });
                if (cursor != null) {
                    cursor.moveToFirst();
                    if (cursor.getCount() > 0) {
                        String payNumber;
                        long payNumberInDb;
                        payNumber = cursor.getString(cursor.getColumnIndex("pay_number"));
                        payNumberInDb = Long.valueOf(payNumber);
                        long accumulator = payNumberInDb + 1;
                        db.execSQL("update pay_number_day set pay_number = ?"
                                + " where "
                                + "date = ? and " + "operator = ?"
                                + " and "
                                + "pay_channel = ?" + " and " + "billing_item = ?",
                                new Object[] { String.valueOf(accumulator), date, operator, payChannel,
                                        billingItem });
                    } else {
                        db.execSQL(sql, new Object[] { date, operator, payChannel, billingItem });
                    }
                }
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.endTransaction();
                db.close();
            }
            close();
        }
    }

    /**
     * Merges a list of orders, each a ContentValues carrying orderid, into order_info in one
     * transaction. Orders already stored as paid are skipped, and orders stored with any other
     * status are updated to paid. Orders not stored at all are inserted as paid.
     */
    public synchronized void syncOrders(ArrayList orderList) {
        SQLiteDatabase db = null;
        openHelper();
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();
                Iterator iterator = orderList.iterator();
                while (iterator.hasNext()) {
                    ContentValues order = (ContentValues) iterator.next();
                    // The nested synchronized calls reuse this instance's lock. Because they share
                    // db, an orderid repeated in the list is inserted once: the second copy finds
                    // the first, now status "3", and is skipped.
                    int status = getOrderStatus(db, order.getAsString("orderid"));
                    if (status == 2) {
                        updateOrderSuccess(db, order);
                    } else if (status == 3) {
                        markOrderSuccess(db, order);
                    }
                }
                db.setTransactionSuccessful();
                // Reached only when every element was handled. An element that is not a
                // ContentValues, or any other exception, jumps to the catch, so the date is not
                // saved and the transaction rolls back.
                PreferenceHelper.getInstance(context).put("query_nonconsumer", DateUtil.getToday());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The transaction is ended (rolled back) and the handle closed in finally.
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
            close();
        }
    }

    /**
     * Adds up pay_number over every channel and billing item for the date and operator; 0 when
     * there are no rows or on error. Example: rows holding 2 and 3 give 5.
     */
    public synchronized int sumPayNumber(String date, String operator) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int payNum = 0;
        openHelper();
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();
                cursor = db.rawQuery(
                        "select pay_number from pay_number_day where date = ? and operator = ?",
                        new String[] { date, operator });
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        int payNumberInDb = cursor.getInt(0);
                        payNum = payNum + payNumberInDb;
                    }
                }
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                try {
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            close();
        }
        return payNum;
    }

    /**
     * Returns pay_number of only the first row for the date, operator and channel, so rows split
     * by billing_item are not summed. Example: rows holding 2 and 3 for one channel return one of
     * them, not 5.
     */
    public synchronized int queryPayNumberByChannel(String date, String operator, String pay_type) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int payNum = 0;
        openHelper();
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();
                cursor = db.rawQuery(
                        "select pay_number from pay_number_day where date = ? and operator = ? and pay_channel = ?",
                        new String[] { date, operator, pay_type });
                if (cursor != null) {
                    cursor.moveToFirst();
                    if (cursor.getCount() > 0) {
                        payNum = cursor.getInt(0);
                    }
                }
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                try {
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            close();
        }
        return payNum;
    }

    /**
     * Reads the running total kept by updateUdidPayMoney for one date, operator and udid. Returns
     * 0 when no row matches or the query throws.
     */
    public synchronized int queryPayMoneyUdid(String date, String operator, String udid) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int payMoney = 0;
        openHelper();
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                cursor = db.rawQuery(
                        "select pay_money from pay_money_udid_day where date = ? and operator = ? and udid = ?",
                        new String[] { date, operator, udid });
                if (cursor != null && cursor.moveToNext()) {
                    payMoney = cursor.getInt(cursor.getColumnIndex("pay_money"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            close();
        }
        return payMoney;
    }

    /**
     * Reads the total kept by updateSimPayMoney for one date, operator, channel and phone; 0 when
     * no row matches or on error. The operator argument has to equal what updateSimPayMoney stored
     * there, which is AppConfig.userId.
     */
    public synchronized int queryPayMoneySim(String date, String operator, String pay_type,
                                             String phone) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int payMoney = 0;
        openHelper();
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                String sql =
                        "select pay_money from pay_money_sim_day where date = ? and operator = ?"
                                + " and " + "pay_channel = ?" + " and " + "phone = ?";
                cursor =
                        db.rawQuery(sql, new String[] { date, operator, pay_type, phone });
                if (cursor != null && cursor.moveToNext()) {
                    payMoney = cursor.getInt(cursor.getColumnIndex("pay_money"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            close();
        }
        return payMoney;
    }

    /**
     * Returns the orderid of the first alipay order for this item whose status is "6". Returns
     * null when none matches or the query throws.
     */
    public synchronized String queryAlipayOrderId(String itemid) {
        String orderid = null;
        openHelper();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                cursor = db.rawQuery(
                        "select orderid from order_info where channel = ? and itemid = ? and status = ?",
                        new String[] { "alipay", itemid, "6" });
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        orderid = cursor.getString(cursor.getColumnIndex("orderid"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            close();
        }

        return orderid;
    }

    /**
     * Throws NullPointerException if called before any openHelper, since helper starts as null.
     */
    public void close() {
        helper.close();
    }

    /**
     * The where argument is built before status is added. The update then writes every entry in
     * values to the matching order_info row, so columns beyond status are overwritten too, and the
     * caller's map gains status "3". A missing orderid becomes the text "null" through
     * String.valueOf.
     */
    public synchronized void updateOrderSuccess(SQLiteDatabase db, ContentValues values) {
        String whereClause = "orderid= ?";
        String[] whereArgs = new String[] { String.valueOf(values.getAsString("orderid")) };
        values.put("status", "3");
        db.update(tableName, values, whereClause, whereArgs);
    }

    /**
     * Same single-column update as updateOrderStatusById, taking the status and id from the
     * PayOrder getters.
     */
    public synchronized void updateOrderStatus(PayOrder order) {
        openHelper();
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();
                StringBuffer buffer = new StringBuffer();
                buffer.append("update ").append(tableName).append(" set status = ?")
                        .append(" where orderid = ?");
                db.execSQL(buffer.toString(), new Object[] { order.getStatus(), order.getOrderId() });
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
            close();
        }
    }

    /**
     * Keeps a per-day money total in pay_money_sim_day keyed by date, device phone number,
     * operator and channel. It follows the same override rule as updateUdidPayMoney. Example:
     * stored "300" and money 100 give "400", or "100" with override.
     */
    public synchronized void updateSimPayMoney(String date, String payChannel, long money,
                                               boolean override) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        openHelper();
        date = DateUtil.formatDate(date);
        // The phone comes from the stored context, and the operator column is filled from
        // AppConfig.userId rather than from an argument.
        String phone = DeviceInfo.getPhoneNumber(context);
        String operator = AppConfig.userId;
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();
                String sql =
                        "insert into pay_money_sim_day (date, phone, operator, pay_channel, pay_money) "
                                + "values (?, ?, ?, ?, ?)";
                String sql1 =
                        "select * from pay_money_sim_day where date = ? and phone = ?"
                                + " and operator = ?"
                                + " and " + "pay_channel = ?";
                cursor =
                        db.rawQuery(sql1, new String[] { date, phone, operator, payChannel });
                if (cursor != null) {
                    cursor.moveToFirst();
                    if (cursor.getCount() > 0) {
                        String payNumber;
                        long payNumberInDb;
                        long accumulator = 0;
                        if (override) {
                            payNumberInDb = Long.valueOf(money);
                            accumulator = payNumberInDb;
                        }
                        else {
                            payNumber = cursor.getString(cursor.getColumnIndex("pay_money"));
                            payNumberInDb = Long.valueOf(payNumber);
                            accumulator = payNumberInDb + money;
                        }
                        db.execSQL("update pay_money_sim_day set pay_money = ?"
                                + " where "
                                + "date = ? and " + "operator = ?"
                                + " and "
                                + "pay_channel = ?" + " and " + "phone = ?",
                                new Object[] { String.valueOf(accumulator), date, operator, payChannel, phone });
                    } else {
                        // A first write stores money whether or not override is set.
                        db.execSQL(sql, new Object[] { date, phone, operator, payChannel, String.valueOf(money) });
                    }
                }
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.endTransaction();
                db.close();
            }
            close();
        }
    }

    /**
     * Collects yeepay and alipay orders whose status is neither '2' nor '3', each turned into a
     * PayOrder built from the cursor row. queryUnfinishedOrders selects the same eight columns for
     * the same constructor, so the two column lists should stay in step.
     */
    public synchronized ArrayList queryNonConsumerOrders() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList orderList = new ArrayList();
        openHelper();
        try {
            db = helper != null ? helper.getReadableDatabase() : null;
            if (db != null) {
                cursor = db.rawQuery(
                        "select orderid, channel, price, itemid, itemname, status, desc, order_time "
                                + "from order_info "
                                + "where channel in ('yeepay', 'alipay') "
                                + "and status not in('2','3');",
                        null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // An empty result leaves the list empty, and an error partway keeps the
                        // orders read so far.
                        orderList.add(new PayOrder(cursor));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            close();
        }
        return orderList;
    }

    /**
     * Meant to run after the batch from getUnuploadedGameOnline has been sent. Rows set to '1' no
     * longer match accumulateOnlineDuration, which starts new pending rows for later play time.
     */
    public synchronized void markGameOnlineUploaded() {
        SQLiteDatabase db = null;
        openHelper();
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();
                // Marks the pending rows of getUnuploadedGameOnline's batch of at most 300; the rest
                // wait for the next upload.
                db.execSQL("update game_online_info set upload_status = '1' where " + "_id in (select _id"
                        + " from game_online_info where upload_status = '0' limit 300)");
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
            close();
        }
    }

    /**
     * 获取用户在线时长信息
     */
    public synchronized ArrayList getUnuploadedGameOnline() {
        // Returns at most 300 pending rows as PlayRecord objects holding date, duration and
        // version. The list is empty when none are pending or on error. The transaction is opened
        // on a readable handle and only wraps the read.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList gameOnlineList = new ArrayList();
        openHelper();
        try {
            db = helper.getReadableDatabase();
            if (db != null) {
                db.beginTransaction();
                cursor = db.rawQuery(
                        "select * from game_online_info where upload_status = '0' limit 300", null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        PlayRecord gameOnline = new PlayRecord();
                        gameOnline.setDate(cursor.getString(cursor.getColumnIndex("date")));
                        gameOnline.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                        gameOnline.setVersion(cursor.getString(cursor.getColumnIndex("version")));
                        gameOnlineList.add(gameOnline);
                    }
                }
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.endTransaction();
                db.close();
            }
            close();
        }
        return gameOnlineList;
    }

    /*
     * 获取今天已经支付成功的订单的计数，针对channel而言
     */
    public synchronized int countTodayOrders() {

        // Counts today's paid, status '3', orders on the listed channels by matching order_time
        // against today's date followed by %. Example: two paid cmb orders and one paid alipay
        // order today give 2, since alipay is not listed.
        int orderCount = 0;
        Cursor cursor = null;
        openHelper();
        SQLiteDatabase db = null;
        try {
            db = helper.getReadableDatabase();
            if (db != null) {
                cursor = db.rawQuery(
                        "select count(*) from order_info where order_time like ?"
                                + " and channel in ('cuhj','cu_sfdx','ct_sfdx','cmb','mm')"
                                + " and status = '3'", new String[] { DateUtil.getToday() + "%" });
                if (cursor != null) {
                    cursor.moveToFirst();
                    // count(*) returns exactly one row, so the loop runs once and orderCount ends
                    // as that count. It stays 0 on error.
                    while (!cursor.isAfterLast()) {
                        orderCount = cursor.getInt(0);
                        cursor.moveToNext();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            close();
        }
        return orderCount;
    }

    /**
     * Returns orders whose status is 'unknown' or 'dealing', in ascending _id order, each built
     * into a PayOrder from the cursor row. The list is empty when none match or on error.
     */
    public synchronized ArrayList queryUnfinishedOrders() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        openHelper();
        ArrayList orderList = new ArrayList();
        try {
            db = helper.getReadableDatabase();
            if (db != null) {
                cursor = db.query(tableName, new String[] { "orderid",
                                "channel",
                                "price", "itemid", "itemname",
                                "status", "desc",
                                "order_time"
                        },
                        "status = 'unknown' or status = 'dealing'", null, null, null, "_id");
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        orderList.add(new PayOrder(cursor));
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            close();
        }
        return orderList;
    }

    /**
     * Returns every pay_number_day row regardless of date or operator, holding only date, channel
     * and count.
     */
    public synchronized ArrayList queryAllPayNumbers() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        openHelper();
        ArrayList payList = new ArrayList();
        try {
            db = helper.getWritableDatabase();
            if (db != null) {
                db.beginTransaction();
                cursor = db.rawQuery("select * from pay_number_day", null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        PayNumberRecord record = new PayNumberRecord();
                        // Fields are read by column position: 1 as date, 3 as pay_channel, 4 as
                        // pay_number. Reordering the table's columns would shift them, unlike the
                        // getColumnIndex lookups used elsewhere.
                        record.setDate(cursor.getString(1));
                        record.setPayChannel(cursor.getString(3));
                        record.setPayNumber(cursor.getString(4));
                        payList.add(record);
                    }
                }
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                try {
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            close();
        }
        return payList;
    }

}
