/*
 * Static helpers that move values between SQLite and Java. A Date is stored as epoch milliseconds,
 * and SQL NULL is written for a null string or date instead of passing null to the bind call.
 */
package com.bridetra.platform.single.channelamount;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

public abstract class DbValueBinder {

	/**
	 * A NULL column reads back as null rather than as the epoch.
	 */
	public static Date readDate(Cursor cursor, int columnIndex) {
        return (cursor.isNull(columnIndex) ? null : new Date(cursor.getLong(columnIndex)));
    }

    public static void bindLong(SQLiteStatement statement, int index, long value) {
        statement.bindLong(index, value);
    }

    public static void bindString(SQLiteStatement statement, int index, String value) {
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    public static void bindDate(SQLiteStatement statement, int index, Date value) {
        if (value != null) {
            statement.bindLong(index, value.getTime());
        } else {
            statement.bindNull(index);
        }
    }
}
