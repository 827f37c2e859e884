/*
 * Asks the own server for the newest version by sending this build's version code, version name
 * and pack code, all read from string resources.
 */
package com.calvator.xxt.request.xxt;

import android.content.Context;

import com.calvator.sznicole.R;
import com.calvator.xxt.response.xxt.StartResponse;

import java.util.Map;

/**
 * Http方式Get/Start,用本应用的版本获取最新版本信息
 */
public class StartRequest extends BaseRequest<StartResponse> {

	private Context context;

	public StartRequest() {
		super("Start", StartResponse.class);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public Map<String, Object> getParams() {
		// setContext must be called before this method; the three values are read from the
		// context's resources again on each call.
		Map<String, Object> params = super.getParams();
		params.put("versionCode", context.getString(R.string.versionCode));
		params.put("versionName", context.getString(R.string.versionName));
		params.put("packCode", context.getString(R.string.packCode));
		return params;
	}
}
