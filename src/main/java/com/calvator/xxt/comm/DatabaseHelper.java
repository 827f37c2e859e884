/*
 * Creates and versions the SQLite database that DBCache reads and writes. onCreate builds four
 * tables, each keyed by an autoincrement id, and onUpgrade discards all of them and calls onCreate
 * again.
 */
package com.calvator.xxt.comm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper
{
	/**
	 * Raising V makes SQLiteOpenHelper run onUpgrade on existing databases, which drops the
	 * statistics, keyword, favorite and sys_temp tables and loses their rows.
	 */
	public static final int V = 5;
	public static final String DB_NAME = "kpluse";

	public static final String STA_TABLE_NAME = "statistics";

	public static final String HISTORY_TABLE_NAME = "keyword_history";
	
	public static final String FAVORITE_TABLE_NAME = "favorite";
	
	public static final String SYS_TEMP = "sys_temp";


	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, V);
	}

	/**
	 * Columns declared as Long get NUMERIC affinity under SQLite's type rules, since Long matches
	 * none of the INT, TEXT, CHAR, BLOB or REAL patterns; text values that look like numbers are
	 * stored as numbers.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE "+ STA_TABLE_NAME +" ("
			+ "id INTEGER DEFAULT '1' NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ "action TEXT  NOT NULL,"
			+ "value1 TEXT ,"
			+ "value2 TEXT  ,"
			+ "value3 TEXT ,"
			+ "timestamp Long "	
			+ ")";
		db.execSQL(sql);
		
		 sql = "CREATE TABLE " + HISTORY_TABLE_NAME + "(" + 
		 			"id INTEGER DEFAULT '1' NOT NULL PRIMARY KEY AUTOINCREMENT," + 
		 			"keyword TEXT NOT NULL," + 
		 			"timestamp Long" + 
		 			")";
		 db.execSQL(sql);
		 
		 sql = "CREATE TABLE " + FAVORITE_TABLE_NAME + "(" +
		 			"id  INTEGER DEFAULT '1' NOT NULL PRIMARY KEY AUTOINCREMENT, " + 
		 			"taobaoid Long, " + 
		 			"is_upload Integer" +
		 			")";
		 db.execSQL(sql);		 
		 
		 sql = "CREATE TABLE " + SYS_TEMP + "(" + 
		 "id  INTEGER DEFAULT '1' NOT NULL PRIMARY KEY AUTOINCREMENT, "+ 
		  "key Long, " + 
		  "value TEXT" +  
		  ")";
		 db.execSQL(sql);
		 
	}
	
	/**
	 * Ignores oldVersion and newVersion: every upgrade, whatever the step, drops all four tables
	 * and rebuilds them empty.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 String sql  =  "DROP TABLE IF EXISTS '"+ STA_TABLE_NAME +"'";
		    db.execSQL(sql);
		
		    sql  =  "DROP TABLE IF EXISTS '"+ HISTORY_TABLE_NAME +"'";
		    db.execSQL(sql);
		    
		    sql  =  "DROP TABLE IF EXISTS '"+ SYS_TEMP +"'";
		    db.execSQL(sql);
		    
		    sql  =  "DROP TABLE IF EXISTS '"+ FAVORITE_TABLE_NAME +"'";
		    db.execSQL(sql);

		    onCreate(db);
	}

}
