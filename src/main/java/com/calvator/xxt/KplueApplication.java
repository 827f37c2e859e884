/*
 * Holds the process-wide services and the login state, reached through getInstance or by casting
 * getApplication. onCreate builds the services in dependency order: the client first, then the
 * database cache, then analytics (which needs both), then the file cache, then the image loader
 * built on it. The static image map is the in-memory layer that AsyncImageLoader reads and writes.
 */
package com.calvator.xxt;

import android.app.Application;
import android.graphics.drawable.Drawable;

import com.calvator.sznicole.R;
import com.calvator.xxt.analytics.AnalyticsService;
import com.calvator.xxt.comm.AsyncImageLoader;
import com.calvator.xxt.comm.DBCache;
import com.calvator.xxt.comm.FileCache;
import com.calvator.xxt.response.top.AutologinResponse;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 全局对象：接口客户端、本地数据库、统计、图片加载与缓存，以及登录状态。
 */
public class KplueApplication extends Application {

	/**
	 * Keyed by the part of an image URL after its last "/". Soft references let the VM drop
	 * drawables when memory runs low.
	 */
	public static HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

	private static KplueApplication instance;

	public Client client;
	public DBCache dbCache;
	public AnalyticsService analyticsService;
	public FileCache fileCache;
	public AsyncImageLoader imageLoader;
	public Drawable logo;

	private boolean login;
	private AutologinResponse response;

	public static KplueApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line runs.
		instance = this;
		client = new Client();
		dbCache = new DBCache(this);
		analyticsService = new AnalyticsService(dbCache, client);
		fileCache = new FileCache(this);
		imageLoader = new AsyncImageLoader(fileCache);
		logo = getResources().getDrawable(R.drawable.logo);
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public AutologinResponse getResponse() {
		return response;
	}

	public void setResponse(AutologinResponse response) {
		this.response = response;
	}
}
