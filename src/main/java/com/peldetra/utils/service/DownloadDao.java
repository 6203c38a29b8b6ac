/*
 * Reads and writes download rows in the assist_education_tb SQLite table through a helper and a
 * database held in static fields. The constructor sets that shared helper, so an instance must be
 * built before any static method is called. Each method opens the database, runs one query or
 * change and closes it. Each one locks on DownloadDao.class so that threads cannot swap the shared
 * database field mid-call. Errors inside each query are caught, so callers get a default or an
 * earlier result instead.
 */
package com.peldetra.utils.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldetra.model.DownloadItem2;
import com.peldetra.utils.LearnDbHelper;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
	private static LearnDbHelper dbHelper;
	private static SQLiteDatabase database;
	/**
	 * insert returns whatever is stored here, so an insert that throws returns the previous row
	 * id.
	 */
	private static Long lastRowId = 0l;
	/**
	 * Shared by markComplete and deleteByName; if their update or delete throws, the previous
	 * call's count is returned.
	 */
	private static int rowCount = 0;

	public DownloadDao(Context context) {
		// Replaces the static helper for every caller, not only this instance.
		dbHelper = new LearnDbHelper(context);
	}

	public static synchronized long insert(String table, DownloadItem2 downloadItem) {
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("id", downloadItem.getId());
			contentValues.put("name", downloadItem.getName());
			contentValues.put("fileName", downloadItem.getFileName());
			contentValues.put("url", downloadItem.getUrl());
			contentValues.put("size", downloadItem.getSize());
			contentValues.put("path", downloadItem.getPath());
			contentValues.put("status", downloadItem.getStatus());
			contentValues.put("type", downloadItem.getType());
			contentValues.put("data", downloadItem.getData());
			database = dbHelper.getWritableDatabase();
			// SQLiteDatabase.insert gives the new row id, or -1 when the row could not be
			// inserted.
			lastRowId = database.insert("assist_education_tb", null, contentValues);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (database != null)
			database.close();
		return lastRowId;
	}

	/**
	 * Rows are matched by the name column, which the download task fills with the item's name;
	 * errors are dropped without being printed.
	 */
	public void update(String fileName, ContentValues values) {
		synchronized (DownloadDao.class) {
			try {
				database = dbHelper.getWritableDatabase();
				database.update("assist_education_tb", values, "name=?",
						new String[] { fileName });
				database.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Returns an empty list when nothing matches; the data column is not read back.
	 */
	public static synchronized List queryByName(String fileName) {
		List list = null;
		try {
			list = new ArrayList();
			database = dbHelper.getReadableDatabase();
			Cursor cursor = database.rawQuery(
					"select * from assist_education_tb where name = ?",
					new String[] { fileName });
			while (cursor.moveToNext()) {
				DownloadItem2 ii = new DownloadItem2();
				ii.setId(cursor.getInt(cursor.getColumnIndex("id")));
				ii.setName(cursor.getString(cursor.getColumnIndex("name")));
				ii.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
				ii.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				ii.setSize(cursor.getString(cursor.getColumnIndex("size")));
				ii.setPath(cursor.getString(cursor.getColumnIndex("path")));
				ii.setStatus(cursor.getString(cursor.getColumnIndex("status")));
				ii.setType(cursor.getString(cursor.getColumnIndex("type")));
				list.add(ii);
			}
			cursor.close();
			database.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * The argument is matched against the fileName column; returns -1 when no row matches or the
	 * query fails.
	 */
	public int queryStatus(String id) {
		synchronized (DownloadDao.class) {
			int status = -1;
			try {
				database = dbHelper.getReadableDatabase();
				Cursor cursor = database
						.rawQuery(
								"select status from assist_education_tb where fileName = ?",
								new String[] { id });
				if (cursor.moveToFirst()) {
					status = cursor.getInt(0);
				}
				cursor.close();
				database.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return status;
		}
	}

	/*
	 * 将数据的状态改为已下载完成
	 */
	public static synchronized int markComplete(String id) {
		// Sets status 1, the same value the download task writes for a finished row, on rows whose
		// id equals the string argument.
		try {
			database = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("status", 1);
			rowCount = database.update("assist_education_tb", values, "id=?",
					new String[] { id });
		} catch (Exception e) {
			e.printStackTrace();
		}
		database.close();
		return rowCount;
	}

	public int deleteByName(String fileName) {
		synchronized (DownloadDao.class) {
			try {
				database = dbHelper.getWritableDatabase();
				rowCount = database.delete("assist_education_tb", "name=?",
						new String[] { fileName });
				database.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rowCount;
	}

	/**
	 * Status is compared as text, e.g. "0" for rows waiting to download; pollers take the first
	 * row returned, and an error yields an empty list, not null.
	 */
	public static synchronized List queryByStatus(String status) {
		List list = new ArrayList();
		try {
			database = dbHelper.getReadableDatabase();
			Cursor cursor = database.query("assist_education_tb", new String[] {
					"id", "name", "fileName", "url", "size", "path", "status",
					"type" }, "status=?", new String[] { status }, null, null,
					null);
			while (cursor.moveToNext()) {
				DownloadItem2 ii = new DownloadItem2();
				ii.setId(cursor.getInt(cursor.getColumnIndex("id")));
				ii.setName(cursor.getString(cursor.getColumnIndex("name")));
				ii.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
				ii.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				ii.setSize(cursor.getString(cursor.getColumnIndex("size")));
				ii.setPath(cursor.getString(cursor.getColumnIndex("path")));
				ii.setStatus(cursor.getString(cursor.getColumnIndex("status")));
				ii.setType(cursor.getString(cursor.getColumnIndex("type")));
				list.add(ii);
			}
			cursor.close();
			database.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
