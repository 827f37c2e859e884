/*
 * Holds one analytics event: an action name, a millisecond timestamp and up to three string
 * values. It is serializable so that AnalyticsService can cache events in DBCache and submit them
 * in batches.
 */
package com.calvator.xxt.analytics;

import java.io.Serializable;

public class Action implements Serializable {
	
	public final static String KEYWORD = "keywords"; //搜索关键字
	public final static String GOODS = "click_goods"; //点击商品
	public final static String LAST_START = "last_strat";
	
	private long timestamp;
	private String action;
	private String value1;
	private String value2;
	private String value3;
	
	/**
	 * The only constructor that takes an explicit timestamp and raw strings. The other
	 * constructors stamp the current time.
	 */
	public Action(String action, long timestamp, String value1, String value2, String value3){
		this.timestamp = timestamp;
		this.action = action;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
	}
	
	public Action(String action){
		this.timestamp = System.currentTimeMillis();
		this.action = action;
	}
	
	/**
	 * The convenience constructors convert values with toString, so every value passed must be
	 * non-null. Any value slot that is not passed stays null.
	 */
	public Action(String action, Object value1, Object value2, Object value3){
		this.timestamp = System.currentTimeMillis();
		this.action = action;
		this.value1 = value1.toString();
		this.value2 = value2.toString();
		this.value3 = value3.toString();
	}
	
	public Action(String action, Object value1, Object value2){
		this.timestamp = System.currentTimeMillis();
		this.action = action;
		this.value1 = value1.toString();
		this.value2 = value2.toString();
	}
	
	public Action(String action, Object value1){
		this.timestamp = System.currentTimeMillis();
		this.action = action;
		this.value1 = value1.toString();
	}


	public long getTimestamp() {
		return timestamp;
	}

	public String getAction() {
		return action;
	}

	public String getValue1() {
		return value1;
	}

	public String getValue2() {
		return value2;
	}

	public String getValue3() {
		return value3;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public void setValue3(String value3) {
		this.value3 = value3;
	}
	

	
}
