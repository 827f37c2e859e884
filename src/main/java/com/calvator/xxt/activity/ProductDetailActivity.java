/*
 * Shows one product's page in a WebView with a toolbar for history, reload, share and favorite.
 * The page URL comes from an extra when present, otherwise from ITEM_URL with its two placeholders
 * filled by the product id extra and the appId string. The page-load callbacks keep the back and
 * forward buttons in step with the WebView history and call showloading with true on start and
 * false on finish. The favorite button mirrors whether dbCache already holds the product id.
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
import android.widget.Toast;

import com.calvator.sznicole.R;
import com.calvator.xxt.analytics.Action;
import com.calvator.xxt.util.UIutil;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener{
	private static final String ITEM_URL = "http://a.m.taobao.com/i${itemId}.htm?ttid=400000_${appkey}@tp_Android_1.0";
	public static void startThis(BaseActivity c,Bundle extras, boolean isInclude){
		if(!isInclude){
			c.finish();
		}
		// Unlike the tab screens, this one is started as its own activity; extras are copied only
		// when given.
		Intent in = new Intent(c,ProductDetailActivity.class);
		if(extras!=null){
			in.putExtras(extras);
		}
		c.startActivity(in);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, hence before
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail);
		initView();
	}
	private WebView webView;
	private Button  favorite,fenxiang;
	protected Button left,right,shuaxin;
	void initView(){
		favorite = (Button) findViewById(R.id.favorite);
		fenxiang = (Button) findViewById(R.id.fenxiang);
		left = (Button) findViewById(R.id.left);
		right = (Button) findViewById(R.id.right);
		shuaxin = (Button) findViewById(R.id.shuaxing);
		favorite.setOnClickListener(this);
		fenxiang.setOnClickListener(this);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		shuaxin.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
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
		// The product id is read before the favorite check and initProduct, both of which use it.
		taobaoId = getIntent().getStringExtra("productId");
		taobaoKURL = getIntent().getStringExtra("taobaoKURL");
		if(mApplication.dbCache.isCacheFavorite(taobaoId)){
			favorite.setEnabled(false);
			favorite.setBackgroundResource(R.drawable.shoucang_disabled);
		}
		initProduct();
	}
	protected String taobaoKURL;
	protected String taobaoId;
	void initProduct(){
		// Each load records a GOODS action with the product id.
		mApplication.analyticsService.action(new Action(Action.GOODS, taobaoId));
		if(taobaoKURL==null){
			webView.loadUrl(ITEM_URL.replace("${itemId}", taobaoId).replace("${appkey}",getString(R.string.appId)));
		}else{
			webView.loadUrl(taobaoKURL);
		}
	}
	@Override
	public void onClick(View v) {
		int _id = v.getId();
		switch (_id) {
		case R.id.fenxiang:
			UIutil.shareItem(taobaoId, "", this);
			break;
		case R.id.left:
			webView.goBack();
			break;
		case R.id.right:
			webView.goForward();
			break;
		case R.id.shuaxing:
			webView.reload();
			break;
		case R.id.favorite:
			// cacheFavorite reports whether the id was newly stored; false shows the second toast
			// and leaves the button as it is.
			if(mApplication.dbCache.cacheFavorite(taobaoId)){
				Toast.makeText(this, "添加收藏成功", Toast.LENGTH_SHORT).show();
				favorite.setEnabled(false);
				favorite.setBackgroundResource(R.drawable.shoucang_disabled);
			}else{
				Toast.makeText(this, "已经收藏过啦", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back closes the screen outright rather than stepping back in the web history; the
			// left button does that instead.
			finish();
			return true;
		}else{
			return super.onKeyDown(keyCode, msg);
		}
	}
	
}
