/*
 * Stores app data in four SQLite tables through one DatabaseHelper per instance: analytics Action
 * records, search keywords, favorite item ids with an upload flag, and key/value pairs. Action and
 * keyword rows are written one at a time, read back in bulk and cleared with the deleteAll calls.
 * Favorites start at is_upload 0 and move to 1 through setUploadFavorite. Keyword and favorite
 * writes first query for an existing row and skip duplicates, and putValue replaces any earlier
 * rows for its key.
 */
package com.calvator.xxt.comm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calvator.xxt.analytics.Action;
import com.calvator.xxt.util.top.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBCache {

	private DatabaseHelper helper;
	
	public DBCache(Context context){
		helper = new DatabaseHelper(context);
	}
	
	/**
	 * Appends one statistics row per call with no duplicate check, so caching the same Action
	 * twice yields two rows until deleteAllAction clears them.
	 */
	public void cache(Action action) {
		ContentValues root = new ContentValues();
		root.put("action", action.getAction());
		root.put("value1", action.getValue1());
		root.put("value2", action.getValue2());
		root.put("value3", action.getValue3());
		root.put("timestamp", action.getTimestamp());
		helper.getWritableDatabase().insert(DatabaseHelper.STA_TABLE_NAME, "id", root);
	}
	
	/**
	 * Adds the keyword only if it passes StringUtils.areNotEmpty and no row already holds exactly
	 * the same text, so a repeated search keeps its first row and first timestamp.
	 */
	public void cacheKeyword(String str) {
		if (StringUtils.areNotEmpty(str)) {
			Cursor cursor = helper.getReadableDatabase().query(DatabaseHelper.HISTORY_TABLE_NAME, new String[]{"id"}, " keyword = ? ", new String[]{str}, null, null, null);
			if (cursor.getCount() > 0) {
				cursor.close();
			} else {
				cursor.close();
				
				ContentValues root = new ContentValues();
				root.put("keyword", str);
				root.put("timestamp", new Date().getTime());
				helper.getWritableDatabase().insert(DatabaseHelper.HISTORY_TABLE_NAME, "id", root);
			}
		}
	}
	
	/**
	 * Returns true only when a new row was inserted; false means the id was already stored,
	 * whether uploaded or not.
	 */
	public boolean cacheFavorite(String str) {
		boolean result = false;
		boolean iscache = isCacheFavorite(str);		
		if (!iscache) {
			ContentValues root = new ContentValues();
			root.put("taobaoid", str);
			// New favorites start as not uploaded, which is what getFavoriteByUpload(false)
			// selects and setUploadFavorite later flips to 1.
			root.put("is_upload", 0);
			helper.getWritableDatabase().insert(DatabaseHelper.FAVORITE_TABLE_NAME, "id", root);
			result = true;
		}
		return result;
	}
	
	/**
	 * True when at least one favorite row has this taobaoid, whatever its is_upload value.
	 */
	public boolean isCacheFavorite(String str) {
		boolean result;
		Cursor cursor = helper.getReadableDatabase().query(DatabaseHelper.FAVORITE_TABLE_NAME, new String[]{"id"}, " taobaoid = ? ", new String[]{str}, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.close();
			result = true;
		} else {
			cursor.close();
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Reads every statistics row; with no ORDER BY the list order is whatever SQLite returns, and
	 * an empty table gives an empty list.
	 */
	public List<Action> getCache() {
		Cursor cursor = helper.getWritableDatabase().query(DatabaseHelper.STA_TABLE_NAME, new String[] {"action", "value1", "value2", "value3", "timestamp"}, null, null, null, null, null);
		List<Action> root = new ArrayList<Action>();
		String action, value1, value2, value3;
		long timestamp;
		Action temp;
		// Column positions are looked up once, before the loop, rather than for each row.
		int action_index = cursor.getColumnIndex("action");
		int value1_index = cursor.getColumnIndex("value1");
		int value2_index = cursor.getColumnIndex("value2");
		int value3_index = cursor.getColumnIndex("value3");
		int timestamp_index = cursor.getColumnIndex("timestamp");
		while (cursor.moveToNext()) {
			action = cursor.getString(action_index);
			value1 = cursor.getString(value1_index);
			value2 = cursor.getString(value2_index);
			value3 = cursor.getString(value3_index);
			timestamp = cursor.getLong(timestamp_index);
			temp = new Action(action, timestamp, value1, value2, value3);
			root.add(temp);
		}
		cursor.close();
		
		return root;
	}
	
	/**
	 * Returns at most count keywords, as count becomes the SQL LIMIT text (count 0 gives an empty
	 * list); with no ORDER BY, which rows come back is up to SQLite.
	 */
	public List<String> getKeywordCache(int count) {
		Cursor cursor = helper.getWritableDatabase().query(DatabaseHelper.HISTORY_TABLE_NAME, new String[]{"keyword"}, null, null, null, null, null, count + "");
		List<String> root = new ArrayList<String>();
		String key;
		while (cursor.moveToNext()) {
			key = cursor.getString(0);
			root.add(key);
		}
		cursor.close();
		return root;
	}
	
	/**
	 * With flag true, returns up to 200 favorite ids regardless of upload state; with flag false,
	 * returns every id still at is_upload 0, with no limit.
	 */
	public List<String> getFavoriteByUpload(boolean flag) {
		List<String> result = new ArrayList<String>();
		String item_id;
		Cursor cursor = null;
		if (flag) {
			cursor = helper.getReadableDatabase().query(DatabaseHelper.FAVORITE_TABLE_NAME, new String[]{"taobaoid"}, null, null, null, null, null, "200");
		} else {
			cursor = helper.getReadableDatabase().query(DatabaseHelper.FAVORITE_TABLE_NAME, new String[]{"taobaoid"}, "is_upload = ?", new String[]{0 + ""}, null, null, null);
		}
		
		cursor.getCount();
		while (cursor.moveToNext()) {
			item_id = cursor.getString(0);
			result.add(item_id);
		}
		cursor.close();
		return result;
	}
	
	
	public void deleteAllAction() {
		helper.getWritableDatabase().delete(DatabaseHelper.STA_TABLE_NAME, null, new String[0]);
	}
	
	public void deleteAllKeyword() {
		helper.getWritableDatabase().delete(DatabaseHelper.HISTORY_TABLE_NAME, null, new String[0]);
	}
	
	/**
	 * Only a row that is still at 0 and has this id changes; rows already at 1 or with another id
	 * are left alone.
	 */
	public void setUploadFavorite(String taobaoid) {
		ContentValues root = new ContentValues();
		root.put("is_upload", 1);
		helper.getWritableDatabase().update(DatabaseHelper.FAVORITE_TABLE_NAME, root, "is_upload = ? and taobaoid = ?", new String[] {0 + "", taobaoid});
	}
	
	public void deleteFavorite(String taobaoid) {
		helper.getWritableDatabase().delete(DatabaseHelper.FAVORITE_TABLE_NAME, "taobaoid = ?", new String[]{taobaoid});
	}
	
	
	/*
	 * key/value access to the sys_temp table
	 */
	public String getValue(String key) {
		// Returns the value of the first matching row, or null when the key has no row.
		String result;	
		Cursor cursor = helper.getWritableDatabase().query(DatabaseHelper.SYS_TEMP , new String[]{"value"}, "key = ?" , new String[]{key}, null, null, null);
		if (cursor.moveToNext()) {
			result = cursor.getString(0);
			cursor.close();
		} else {
			cursor.close();
			result = null;
		}
		
		return result;
	}
	
	/**
	 * Replaces rather than updates: existing rows for the key are deleted before one new row is
	 * inserted, so after the call the key has a single row.
	 */
	public void putValue(String key, String value) {
		Cursor cursor = helper.getReadableDatabase().query(DatabaseHelper.SYS_TEMP , new String[]{"value"}, " key = ? " , new String[]{key}, null, null, null);

		if (cursor.getCount() > 0) {
			cursor.close();
			helper.getReadableDatabase().delete(DatabaseHelper.SYS_TEMP, " key = ? ", new String[]{key});
		}
		
		cursor.close();
		ContentValues root = new ContentValues();
		root.put("key", key);
		root.put("value", value);
		helper.getWritableDatabase().insert(DatabaseHelper.SYS_TEMP, "id", root);
	}
}
