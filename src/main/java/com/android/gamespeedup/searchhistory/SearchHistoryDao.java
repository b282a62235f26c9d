/*
 * Reads and writes the search history table through the shared helper, holding the helper's lock
 * around each use of the database. Listing returns items newest first. Inserting stores a keyword
 * with the current time and its pinyin, replacing any row with the same keyword.
 */
package com.android.gamespeedup.searchhistory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.gamespeedup.image.PinyinUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class SearchHistoryDao {

	private static SearchHistoryDao instance = null;
	private SearchHistoryHelper helper = null;
	private ReentrantLock lock = null;

	private SearchHistoryDao(Context context) {
		helper = SearchHistoryHelper.getInstance(context);
		lock = helper.getLock();
	}

	/** 获取搜索历史DAO单例对象 */
	public static synchronized SearchHistoryDao getInstance(Context context) {
		if (instance == null) {
			instance = new SearchHistoryDao(context);
		}
		return instance;
	}
	

	/** 查询所有的搜索历史 */
	public final List listHistory() {
		// The lock comes from the helper singleton, so it is shared with any other code that uses
		// that helper.
		lock.lock();
		SQLiteDatabase db = helper.getReadableDatabase();
		// Sorting on datetime in descending order puts the latest search first.
		Cursor cursor = db.query(SearchHistoryHelper.SEARCH_HISTORY_TABLE_NAME, null, null, null, null, null, "datetime desc");
		List history = new ArrayList();
		while ((cursor != null) && (cursor.moveToNext())) {
			SearchHistoryItem item = new SearchHistoryItem();
		
			int columnIndex = cursor.getColumnIndex("keyword");
			String keyword = cursor.getString(columnIndex);
			
			columnIndex = cursor.getColumnIndex("datetime");
			long datetime = cursor.getLong(columnIndex);

			columnIndex = cursor.getColumnIndex("pinyin");
			String pinyin = cursor.getString(columnIndex);

			item.setKeyword(keyword);
			item.setDatetime(datetime);
			item.setPinyin(pinyin);
			history.add(item);
		}
		if (cursor != null) {
			cursor.close();
		}
		// The database is closed at the end of each call, so each call opens it again.
		db.close();
		lock.unlock();
		
		return history;
	}

	/** 插入一条搜索历史 */
	public final void insertKeyword(String keyword) {
		lock.lock();

		SearchHistoryItem item = new SearchHistoryItem();
		item.setKeyword(keyword);
		// ReentrantLock counts holds, so this second lock by the same thread succeeds, and the
		// second unlock below releases it.
		lock.lock();
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("keyword", item.getKeyword());
		values.put("datetime", Long.valueOf(System.currentTimeMillis()));
		// Stores the keyword's pinyin forms, joined into one string.
		values.put("pinyin", PinyinUtils.joinPinyins(PinyinUtils.toPinyinSet(item.getKeyword())));
		// A keyword already stored gets the new datetime, so a repeated search moves to the top of
		// the history.
		db.insertWithOnConflict(SearchHistoryHelper.SEARCH_HISTORY_TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		lock.unlock();

		lock.unlock();
	}
}
