/*
 * Shows the OAuth authorization page in a WebView and completes sign-in when the page redirects to
 * the registered address. Each page start is checked by onLoadURL. On the redirect, the
 * authorization code is cut from the URL and passed to loginTo, which trades it for a session,
 * marks the application logged in, opens LOGIN_TO or the profile screen, and then closes this
 * screen.
 */
package com.calvator.xxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvator.sznicole.R;
import com.calvator.xxt.comm.LogUtil;
import com.calvator.xxt.request.top.GetUserSessionKeyRequest;
import com.calvator.xxt.response.top.AutologinResponse;
import com.calvator.xxt.top.ApiException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 淘宝接口登录授权的页面暂用一个WebView容器
 * 
 */
public class LoginActivity extends BaseActivity {
	private static final String LOGTAG = LogUtil.makeLogTag(LoginActivity.class);

	/**
	 * Screen to open after sign-in, set by other screens; loginTo consumes it and resets it to
	 * null.
	 */
	public static Intent LOGIN_TO = null;

	private WebView webView;

	public static void startThis(Activity fatherActivity, Bundle bundle,
			boolean include) {
		if (!include) {
			fatherActivity.finish(); // 结束非tab Activity
		}
		Intent intent = new Intent(fatherActivity, LoginActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		fatherActivity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before the base onCreate runs, marking this screen as not hosted in the tab
		// container.
		isInclude = false;
		// Window features must be requested before any content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initView();
	}

	void initView() {
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		String URL = "https://oauth.taobao.com/"
				+ "authorize?response_type=code&client_id=";
		URL += "YOUR_APP_KEY";
		// This redirect address must match the pattern in onLoadURL, or the code is never picked
		// up.
		URL += "&redirect_uri=";
         URL += "http://www.shopapp.example/abc.htm";
		URL += "&view=wap";

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				showloading(true);
				if (!onLoadURL(view, url)) {
					try {
						// Takes the last code= parameter and cuts it at the next &, so
						// abc.htm?code=X1&state=2 yields X1.
						int i = url.lastIndexOf("code=");
						// no code, e.g. access denied: nothing to sign in with
						if (i < 0) {
							return;
						}
						String param = url.substring(i + 5);
						i = param.indexOf("&");
						// code 可能是最后一个参数
						loginTo(i < 0 ? param : param.substring(0, i));
					} catch (ApiException e) {
						e.printStackTrace();
						handle();
					}
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				showloading(false);
			}
		});
		webView.loadUrl(URL);
		webView.requestFocus();
	}

	void loginTo(String authorizationCode) throws ApiException {
        AutologinResponse rsp = mApplication.client
                .execute(new GetUserSessionKeyRequest(authorizationCode));
        mApplication.setLogin(true);
        mApplication.setResponse(rsp);
		if (LOGIN_TO != null) {
			// A pending intent marked include is opened as a tab using its tag and extras; any
			// other intent is started as a plain activity.
			if (LOGIN_TO.getBooleanExtra("include", false)) {
				TabMainActivity.startTab(this, LOGIN_TO.getExtras(),
						LOGIN_TO.getStringExtra("tag"), isInclude);
			} else {
				startActivity(LOGIN_TO);
			}
			LOGIN_TO = null;
		} else {
			ProfileActivity.startThis(this, null, isInclude);
		}
		finish();
	}

	/**
	 * Returns false only for URLs that begin with the redirect address, because those carry the
	 * result; other URLs are logged and load normally.
	 */
	boolean onLoadURL(WebView view, String url) {
		Pattern p = Pattern.compile("^http://www.shopapp.example/abc.htm");
		Matcher m = p.matcher(url);
		if (m.find()) {
			return false;
		}
		Log.e(LOGTAG, url);
		return true;
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
	
}
