/*
 * Opens the system share chooser for plain text, titled with the given title. shareItem appends
 * the item page link built from itemId after the caller's text.
 */
package com.calvator.xxt.util;

import android.content.Context;
import android.content.Intent;

public class UIutil {

	/** 用系统分享发送一段文字 */
	public static void share(Context context, String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, title));
	}

	/** 分享宝贝页面链接，text放在链接前面 */
	public static void shareItem(String itemId, String text, Context context) {
		share(context, "分享宝贝", text + "http://a.m.taobao.com/i" + itemId + ".htm");
	}
}
