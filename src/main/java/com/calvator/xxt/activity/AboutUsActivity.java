/*
 * Shows the app icon together with its name and version, and sends the back key to the More page
 * instead of finishing.
 */
package com.calvator.xxt.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvator.sznicole.R;

/**
 * 关于我们：应用图标、名称和版本。
 */
public class AboutUsActivity extends BaseActivity {

	/**
	 * When the page is not embedded, the calling activity is finished first. The tab name
	 * "about_us" is then passed to TabMainActivity.startTab.
	 */
	public static void startThis(BaseActivity c, Bundle extras,
			boolean isInclude) {
		if (!isInclude) {
			c.finish();
		}
		TabMainActivity.startTab(c, extras, "about_us", isInclude);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		((ImageView) findViewById(R.id.imageView)).setImageResource(R.drawable.icon);
		((TextView) findViewById(R.id.title)).setText(getString(R.string.appName)
				+ " " + getString(R.string.versionName));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 嵌在标签页里，finish会关掉整个TabMainActivity，所以回到"更多"
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MoreActivity.startThis(this, null, isInclude);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
