/*
 * Shows server-provided "about_us" content as HTML in a WebView. A background thread runs the
 * content request and stores the response in res. It then posts message 1 to the handler, which
 * loads the HTML on the main thread, or message 0 on failure, which calls handle(). The back key
 * finishes the activity.
 */
package com.calvator.xxt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;

import com.calvator.sznicole.R;
import com.calvator.xxt.request.xxt.GetContentRequest;
import com.calvator.xxt.response.xxt.GetContentResponse;

public class ShopMessageActivity extends BaseActivity {
	private WebView value;
	private GetContentResponse res;
	/**
	 * Created on the main thread while the activity is built, so handleMessage runs there. res is
	 * written before message 1 is sent, so the handler reads a filled response.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Loads the message as UTF-8 HTML with no base URL and no history URL.
				value.loadDataWithBaseURL(null, res.getMessage(), "text/html",
						"utf-8", null);
				break;
			case 0:
				handle();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Finishes the caller when not embedded and passes any args on as extras of the new activity.
	 */
	public static void startThis(BaseActivity c, Bundle args, boolean include) {
		if (!include)
			c.finish();
		Intent inte = new Intent(c, ShopMessageActivity.class);
		if (args != null)
			inte.putExtras(args);
		c.startActivity(inte);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shop_message);
		initView();
	}

	void initView() {
		value = (WebView) findViewById(R.id.value);

		new Thread() {
			public void run() {
				GetContentRequest rq = new GetContentRequest();
				rq.setType("about_us");
				try {
					res = mApplication.client
							.execute(rq);
					handler.obtainMessage(1).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					handler.obtainMessage(0).sendToTarget();
				}
			};
		}.start();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
