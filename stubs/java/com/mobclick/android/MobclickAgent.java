/*
 * Stand-in for the MobclickAgent class of a third-party analytics SDK that no package
 * registry serves. It only logs the event locally; nothing is sent anywhere.
 */
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	public static void onEvent(Context context, String event) {
		Log.d("MobclickAgent", String.valueOf(event));
	}
}
