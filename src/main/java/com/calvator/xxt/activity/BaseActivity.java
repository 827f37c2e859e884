/*
 * Base for the app's activities. It stores the application object and the "include" flag from the
 * intent, overlays a loading view that is inflated on first use, and offers a network-error dialog
 * that ends the page.
 */
package com.calvator.xxt.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calvator.sznicole.R;
import com.calvator.xxt.KplueApplication;

/**
 * 所有页面的基类。子类可在super.onCreate之前requestWindowFeature，这里不设置内容。
 */
public class BaseActivity extends Activity {
	public KplueApplication mApplication;
	/** 由TabMainActivity通过"include"传入：是否嵌在标签页中 */
	protected boolean isInclude;
	private View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApplication = (KplueApplication) getApplication();
		isInclude = getIntent().getBooleanExtra("include", false);
	}

	/**
	 * 在内容上层显示或隐藏loading布局，只能在UI线程调用。
	 */
	public void showloading(boolean show) {
		// Hiding before anything was ever shown does nothing, so no view is inflated just to hide
		// it.
		if (!show && loadingView == null) {
			return;
		}
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		if (loadingView == null) {
			// The content view is passed so the layout parameters resolve, but false keeps the
			// view unattached; attaching happens in the check below.
			loadingView = LayoutInflater.from(this).inflate(R.layout.loading,
					content, false);
		}
		// setContentView会移除它，所以每次检查
		if (loadingView.getParent() == null) {
			content.addView(loadingView);
		}
		loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * 数据获取失败时提示用户，确定后关闭页面。
	 */
	public void handle() {
		Toast.makeText(this, "网络异常，无法获取数据", Toast.LENGTH_SHORT).show();
		// The dialog cannot be cancelled, so the only way out is the OK button, which finishes the
		// activity.
		new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("网络异常，请检查网络后重试")
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}
}
