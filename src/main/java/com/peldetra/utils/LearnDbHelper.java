package com.peldetra.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the learning resources the user downloads (table assist_education_tb,
 * read and written by DownloadDao). status is 0 while downloading and 1 when complete.
 */
public class LearnDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "learn.db";

	private static final int DB_VERSION = 1;

	public LearnDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE assist_education_tb (id INTEGER, name TEXT, fileName TEXT,"
				+ " url TEXT, size TEXT, path TEXT, status INTEGER, type TEXT, data TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS assist_education_tb");
		onCreate(db);
	}
}
