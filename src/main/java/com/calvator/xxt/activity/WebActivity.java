/*
 * Displays the page named by the "url" extra in a JavaScript-enabled WebView, with the "title"
 * extra shown in a header. Back, forward and refresh buttons drive the WebView's history. A
 * WebViewClient updates whether the back and forward buttons are enabled, and toggles the loading
 * indicator, each time a page starts and finishes loading.
 */
package com.calvator.xxt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.calvator.sznicole.R;

public class WebActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	protected Button shuaxin;
	protected Button right;
	protected Button left;
	TextView titleView;
	private String title;
	private String url;
	/**
	 * Suffix appended to every loaded URL after its ${appkey} token is replaced in initData.
	 */
	public static final String TTID = "ttid=400000_${appkey}@tp_Android_1.0";

	public static void startThis(BaseActivity c, Bundle extras,
			boolean isInclude) {
		if (!isInclude) {
			c.finish();
		}
		Intent in = new Intent(c, WebActivity.class);
		if (extras != null)
			in.putExtras(extras);
		c.startActivity(in);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before setContentView adds content, so this call
		// comes before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		initView();
	}

	void initView() {
		left = (Button) findViewById(R.id.left);
		right = (Button) findViewById(R.id.right);
		shuaxin = (Button) findViewById(R.id.shuaxing);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		shuaxin.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		titleView = (TextView) findViewById(R.id.titleText);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Updated on both start and finish, so the back and forward buttons match the
				// history after every navigation.
				left.setEnabled(webView.canGoBack());
				right.setEnabled(webView.canGoForward());
				showloading(false);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				left.setEnabled(webView.canGoBack());
				right.setEnabled(webView.canGoForward());
				showloading(true);
			}

		});
		// Called last so the title view and the web client exist before the first page loads.
		initData();
	}

	void initData() {
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		titleView.setText(title);
		// No separator is inserted before the suffix, so any ? or & has to be part of the url
		// extra. A missing url extra yields "null" followed by the suffix.
		webView.loadUrl(url + TTID.replace("${appkey}", "YOUR_APP_KEY"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			webView.goBack();
			break;
		case R.id.right:
			webView.goForward();
			break;
		case R.id.shuaxing:
			webView.reload();
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		// Back always closes the screen; it does not step back through the WebView history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, msg);
	}

}
