/*
 * Splash screen that starts MyService and fetches the home data on a worker thread, then passes
 * the data to HomeActivity and closes. An intent whose flag extra equals EXIT closes it at once.
 * The quick string resource chooses between two layouts.
 */
package com.calvator.xxt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.calvator.sznicole.R;
import com.calvator.xxt.comm.LogUtil;
import com.calvator.xxt.request.xxt.HomeRequest;
import com.calvator.xxt.response.xxt.HomeResponse;
import com.calvator.xxt.service.MyService;

/**
 * 启动页。
 * 
 */
public class LogoActivity extends BaseActivity {
	private static final String LOGTAG = LogUtil.makeLogTag(LogoActivity.class);

	public static final int EXIT = 5876867;

	HomeResponse rs = null;// 用于接收首页数据

	protected static final int MSG_SUCCESS = 0;// 获取到数据的标志位

	protected static final int MSG_FAILURE = 1;// 获取数据失败的标志位

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The worker always sends MSG_SUCCESS, so a null rs is what marks a failed fetch.
			switch (msg.what) {
			case MSG_SUCCESS:
				Bundle bundle = new Bundle();
				if (rs == null) {
					handle();// rs会在工作线程里面执行赋值
					break;
				} else {
					// 传递首页数据
					bundle.putSerializable("data", rs);
				}
				HomeActivity.startThis(LogoActivity.this, bundle, isInclude);
				finish();
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 点退出时直接结束掉。
		if (this.getIntent().getIntExtra("flag", 0) == EXIT) {
			// The base onCreate still runs before finish.
			super.onCreate(savedInstanceState);
			this.finish();
			return;
		}
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		if(getString(R.string.quick).equals("0")){
			setContentView(R.layout.logo);
		}else{
			setContentView(R.layout.logo_icon);
		}
		new Thread() {
			@Override
			public void run() {
				try {
					Intent intent = new Intent();
					intent.setClass(LogoActivity.this, MyService.class);
					startService(intent);
				} catch (Exception e) {
				}
				// A failed request leaves rs null, and the message below is still sent.
				try {
					HomeRequest hr = new HomeRequest(
							getString(R.string.homePageCode));
					rs = mApplication.client.execute(hr);
				} catch (Exception e) {
				}
				
				mHandler.obtainMessage(MSG_SUCCESS).sendToTarget();
			}
		}.start();
	}
}
