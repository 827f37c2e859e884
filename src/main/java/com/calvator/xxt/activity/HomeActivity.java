/*
 * Builds the home screen as a horizontally swiped ViewFlow of parts, with an indicator supplied by
 * GuideListener. The home data comes from the "data" intent extra when an earlier screen has
 * already fetched it, and otherwise from a synchronous request made in onCreate. The
 * comma-separated homePageCode string sets both the number of pages and the part that fills each
 * one.
 */
package com.calvator.xxt.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calvator.sznicole.R;
import com.calvator.xxt.model.xxt.HomePart;
import com.calvator.xxt.part.BasePart;
import com.calvator.xxt.part.PartA;
import com.calvator.xxt.part.PartB;
import com.calvator.xxt.part.PartC;
import com.calvator.xxt.part.PartD;
import com.calvator.xxt.part.PartE;
import com.calvator.xxt.part.PartF;
import com.calvator.xxt.request.xxt.HomeRequest;
import com.calvator.xxt.response.xxt.HomeResponse;
import com.calvator.xxt.widget.GuideListener;
import com.calvator.xxt.widget.MyScrollView;
import com.calvator.xxt.widget.ViewFlow;
import com.mobclick.android.MobclickAgent;

import java.io.Serializable;

public class HomeActivity extends BaseActivity {

	private HomeResponse data;
	// 用于实现滑屏
	ViewFlow viewFlow;

	/**
	 * 启动Activity
	 * 
	 * @param fatherActivity
	 * @param bundle
	 * @param include
	 */
	public static void startThis(BaseActivity fatherActivity, Bundle bundle,
			boolean include) {
		if (!include) {
			fatherActivity.finish(); // 结束非tab Activity
		}
		TabMainActivity.startTab(fatherActivity, bundle, "home",
				include);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		initView();

	}

	/**
	 * 初使化数据
	 */
	void initView() {
		// 解析数据
		Serializable d = getIntent().getSerializableExtra("data");
		if (d != null) {
			data = (HomeResponse) d;
		} else {
			try {
				// 调用接口获取首页数据
				HomeRequest rq = new HomeRequest(getString(R.string.homePageCode));
				// Runs on the UI thread during onCreate. If it throws, data stays null, the parts
				// receive null, and the exception message is recorded as the analytics event.
				data = mApplication.client.execute(rq);
				// MobclickAgent统计使用
				MobclickAgent.onEvent(this, data.getBody());
			} catch (Exception e) {
				// 异常时也统计
				MobclickAgent.onEvent(this, e.getMessage());
			}
		}
		// 初始化ViewFlow跟HomeAdapter
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		// The indicator count is taken from the same string the adapter splits, so both agree on
		// the number of pages.
		GuideListener gal = new GuideListener(this,
				(ViewGroup) findViewById(R.id.switchPart), getString(
						R.string.homePageCode).split(",").length);
		gal.initView();

		viewFlow.setPostViewSwitchedListener(gal);
		viewFlow.setFlowIndicator(gal);
		viewFlow.setAdapter(new HomePartAdapter(data));
	}

	/**
	 * Builds one view per code letter when constructed and then hands back those same views.
	 * Letters match case-insensitively, and an unrecognised letter leaves that page's view null.
	 */
	private class HomePartAdapter extends BaseAdapter {

		public View[] views;

		public HomePartAdapter(HomeResponse data) {
			String[] parts = getString(R.string.homePageCode).split(",");
			views = new View[parts.length];
			for (int i = 0; i < parts.length; i++) {
				BasePart<HomePart> bp = null;
				if (parts[i].equalsIgnoreCase("A")) {
					bp = new PartA();
				}
				if (parts[i].equalsIgnoreCase("B")) {
					bp = new PartB();
				}
				if (parts[i].equalsIgnoreCase("C")) {
					bp = new PartC();
				}
				if (parts[i].equalsIgnoreCase("D")) {
					bp = new PartD();
				}
				if (parts[i].equalsIgnoreCase("E")) {
					bp = new PartE();
				}
				if (parts[i].equalsIgnoreCase("F")) {
					bp = new PartF();
				}
				if (bp != null) {
					views[i] = bp.initView(HomeActivity.this, data);
					// 含竖向滚动的页面需关联外层ViewFlow
					if (views[i].getId() == R.id.flow) {
						((MyScrollView) views[i].findViewById(R.id.scroll))
								.setParent(viewFlow);
					}
				}
			}
		}

		@Override
		public int getCount() {
			return views.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * convertView is ignored because every page view already exists and lasts as long as the
		 * adapter.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return views[position];
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation and, on confirm, ends the whole process; any other key
		// returns false without reaching the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle("提示")
					.setMessage("确定要退出应用？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							setResult(RESULT_CANCELED);
							android.os.Process
									.killProcess(android.os.Process.myPid());
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}
					}).create().show();
			return true;
		} else {
			return false;
		}
	}
}
