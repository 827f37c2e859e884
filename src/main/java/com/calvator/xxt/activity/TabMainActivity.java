/*
 * Hosts the app's tab screens as embedded activities inside one ActivityGroup. setView maps a
 * string tag to an activity and starts it in the local activity manager with "include" set to true
 * and any pending extras from TEMP_INTEN. It adds the activity's decor view to a ViewAnimator and
 * slides it in. The static mainActivity lets other screens call startTab to switch the live shell
 * instead of starting a new one. At startup, a StartRequest checks for a new version, and the user
 * can download the APK and open the installer. isShow blocks tab clicks during a transition until
 * onAnimationEnd removes the old view.
 */
package com.calvator.xxt.activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.calvator.sznicole.R;
import com.calvator.xxt.KplueApplication;
import com.calvator.xxt.request.xxt.StartRequest;
import com.calvator.xxt.response.xxt.StartResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class TabMainActivity extends ActivityGroup implements View.OnClickListener,
		Animation.AnimationListener {

	/**
	 * Each button's tag is a setView tag; setButton matches against these tags.
	 */
	private Button[] tabs = new Button[5];
	private ViewAnimator body;
	/**
	 * The live shell: set in onCreate and cleared in onDestroy only if it still points at this
	 * instance.
	 */
	public static TabMainActivity mainActivity = null;
	private ProgressDialog pBar;
	/**
	 * Extras waiting for the next setView; startTab sets it and a tab click clears it.
	 */
	private static Bundle TEMP_INTEN = null;
	public KplueApplication mApplication;
	private Animation outAn;
	private Animation inAn;
	/**
	 * True from a tab click until the out-animation ends.
	 */
	boolean isShow = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mApplication = (KplueApplication) getApplication();
		mainActivity = this;
		setContentView(R.layout.main);
		initView();
		// startTab always puts a "tag" extra; when it holds null, the shell opens "home".
		Object tg = getIntent().getExtras().get("tag");
		if (tg == null) {
			tg = "home";
		}
		setView((String) tg);
		update();
	}

	void initView() {

		outAn = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
		inAn = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		outAn.setAnimationListener(this);

		body = (ViewAnimator) findViewById(R.id.tabBody);
		tabs[0] = (Button) findViewById(R.id.tab1);
		tabs[1] = (Button) findViewById(R.id.tab2);
		tabs[2] = (Button) findViewById(R.id.tab3);
		tabs[3] = (Button) findViewById(R.id.tab4);
		tabs[4] = (Button) findViewById(R.id.tab5);
		for (Button bu : tabs) {
			bu.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (isShow) {
			return;
		}
		// Clears pending extras so a tab click does not carry arguments left from an earlier
		// startTab.
		TEMP_INTEN = null;
		isShow = true;
		setView((String) v.getTag());
	}

	/**
	 * Updates the tab buttons, then builds the intent for the tag. An unknown tag leaves inte
	 * null, so only the buttons change.
	 */
	public void setView(String tag) {
		setButton(tag);
		Intent inte = null;
		if (tag.equals("home")) {
			inte = new Intent(this, HomeActivity.class);
		} else if (tag.equals("search")) {
			inte = new Intent(this, SearchActivity.class);
			inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else if (tag.equals(ProductListActivity.ACTION_TAG)) {
			inte = new Intent(this, ProductListActivity.class);
			inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else if (tag.equals("more")) {
			inte = new Intent(this, MoreActivity.class);
		} else if (tag.equals("category")) {
			inte = new Intent(this, ProductClassActivity.class);
		} else if (tag.equals("favorite")) {
			inte = new Intent(this, FavoriteActivity.class);
			inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else if (tag.equals("MY_TAO")) {

			inte = new Intent(this, ProfileActivity.class);

			// Returns null when the user is not logged in, so nothing is shown here and the login
			// screen is started instead.
			inte = loginDoFilte(inte, tag);
		} else if (tag.equals("about_us")) {

			inte = new Intent(this, AboutUsActivity.class);
		} else if (tag.equals("feedback")) {

			inte = new Intent(this, FeedbackActivity.class);
		} else if (tag.equals("guang")) {

			inte = new Intent(this, GuangActivity.class);
		} else if (tag.equals("shop_message")) {

			inte = new Intent(this, ShopMessageActivity.class);
		} else if (tag.equals("taobaoFavorite")) {

			inte = new Intent(this, TaobaoFavoriteActivity.class);
		}else if (tag.equals("soft_list")) {
			
			inte = new Intent(this, SoftListActivity.class);
		}

		if (inte != null) {
			if (TEMP_INTEN != null) {
				inte.putExtras(TEMP_INTEN);
			}
			inte.putExtra("include", true);
			// The tag doubles as the embedded activity's id, so its window can come back already
			// attached; the view is added only when it has no parent.
			View v = getLocalActivityManager().startActivity(tag, inte)
					.getDecorView();
			if (v.getParent() == null)
				body.addView(v);
			
			// Slide animations are set only once more than one child exists, so the very first
			// screen appears without an animation.
			if(body.getChildCount()>1){
				body.setInAnimation(inAn);
				body.setOutAnimation(outAn);
			}
			

			body.showNext();
			
		}
	}

	@Override
	protected void onDestroy() {
		// startTab starts a new shell once this one is gone
		if (mainActivity == this) {
			mainActivity = null;
		}
		super.onDestroy();
	}

	private void setButton(String tag) {
		boolean isExist = false;
		for (Button bu : tabs) {
			// Changes button states only when the tag belongs to a tab: it disables the selected
			// tab and enables the rest. Tags such as "soft_list" leave the buttons as they were.
			if (bu.getTag().equals(tag)) {
				isExist = true;
				break;
			}
		}
		if (isExist) {
			for (Button bu : tabs) {
				if (bu.getTag().equals(tag)) {
					bu.setEnabled(false);
				} else {
					bu.setEnabled(true);
				}
			}
		}
	}

	/**
	 * Stores args in TEMP_INTEN for the next setView. With a live shell it switches the view
	 * directly; otherwise it starts a new shell with the tag and args as extras, and the new
	 * shell's onCreate calls setView, which picks up TEMP_INTEN.
	 */
	public static void startTab(BaseActivity c, Bundle args, String tag,
			boolean include) {
		Intent inte = new Intent(c, TabMainActivity.class);
		inte.putExtra("tag", tag);
		if (args != null) {
			TEMP_INTEN = args;
		} else {
			TEMP_INTEN = null;
		}

		if (mainActivity != null) {
			mainActivity.setView(tag);
		} else {
			if (args != null)
				inte.putExtras(args);
			c.startActivity(inte);
		}

	}

	/**
	 * If not logged in, copies the pending extras, "include" and the tag into the intent. It
	 * stores that intent in LoginActivity.LOGIN_TO and starts LoginActivity embedded with the same
	 * extras.
	 */
	private Intent loginDoFilte(Intent inte, String tag) {
		if (!mApplication.isLogin()) {
			if (TEMP_INTEN != null) {
				inte.putExtras(TEMP_INTEN);
			}
			inte.putExtra("include", true);
			inte.putExtra("tag", tag);
			LoginActivity.LOGIN_TO = inte;
			LoginActivity.startThis(this, inte.getExtras(), true);
			return null;
		}
		return inte;
	}

	private void update() {

		// Any exception is swallowed and yields null, which onPostExecute treats as "no update".
		AsyncTask<Object, Object, StartResponse> task = new AsyncTask<Object, Object, StartResponse>() {
			@Override
			protected StartResponse doInBackground(Object... params) {
				StartResponse response = null;
				try {
					StartRequest infoRq = new StartRequest();
					infoRq.setContext(mApplication);
					response = mApplication.client
							.execute(infoRq);
				} catch (Exception e) {
				}
				return response;
			}

			@Override
			protected void onPostExecute(final StartResponse rs) {
				// Any response code other than 1 shows the update dialog.
				if (rs != null && rs.getCode().intValue() != 1) {
					showUpdate(rs);
				}
			}
		};
		task.execute();
	}

	private void showUpdate(final StartResponse rs) {
		Dialog dialog = new AlertDialog.Builder(this).setTitle("系统更新")
				.setMessage("发现新版本，请更新！")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// pBar is created before the download starts because onPostExecute cancels
						// it.
						pBar = new ProgressDialog(TabMainActivity.this);
						pBar.setTitle("正在下载");
						pBar.setMessage("请稍候...");
						pBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						downFile(rs.getValue().getDownloadUrl());
						pBar.show();

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).create();
		dialog.show();
	}

	void downFile(final String url) {
		AsyncTask<Object, Integer, Object> task = new AsyncTask<Object, Integer, Object>() {
			protected Object doInBackground(Object... params) {
				try {
					HttpClient client = new DefaultHttpClient();
					HttpGet get = new HttpGet(url);
					HttpResponse response = client.execute(get);
					HttpEntity entity = response.getEntity();
					long length = entity.getContentLength();
					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					if (is != null) {
						File file = null;
						// The APK goes to the external storage root when it is mounted, otherwise
						// to the app cache directory. onPostExecute rebuilds the same path with
						// the same check.
						if (!Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {
							file = new File(TabMainActivity.this
									.getCacheDir(), "kplue.apk");
						} else {
							file = new File(
									Environment.getExternalStorageDirectory(),
									"kplue.apk");
						}
						// Deletes any earlier kplue.apk so the new download starts from an empty
						// file.
						if (file.exists()) {
							file.delete();
						}
						file.createNewFile();

						fileOutputStream = new FileOutputStream(file);

						byte[] buf = new byte[1024];
						int ch = -1;
						int count = 0;
						while ((ch = is.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, ch);
							count += ch;
						}
					}
					fileOutputStream.flush();
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}

				} catch (Exception e) {
					// Returns the exception as the result so onPostExecute reports the failure
					// instead of launching the installer.
					return e;
				}
				return null;
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				super.onProgressUpdate(values);
				pBar.setMessage(values[0] + "");
			}

			@Override
			protected void onPostExecute(Object result) {
				pBar.cancel();
				// the download failed: no file to install
				if (result != null) {
					Toast.makeText(TabMainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(
						Uri.fromFile(new File(Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory()
								: TabMainActivity.this.getCacheDir(), "kplue.apk")),
						"application/vnd.android.package-archive");
				TabMainActivity.this.startActivity(intent);
			}

		};
		task.execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key event goes to the currently embedded activity, so Back is handled by the
		// visible tab screen.
		return getLocalActivityManager().getCurrentActivity().onKeyDown(
				keyCode, event);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posted to a Handler so the view changes run after this animation callback returns. Child
		// 0 is the outgoing view, and removing it leaves only the new screen.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				body.setOutAnimation(null);
				body.setInAnimation(null);
				if(body.getChildCount()>1){
					body.removeViewAt(0);
				}
				isShow = false;
			}
		});
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
}
