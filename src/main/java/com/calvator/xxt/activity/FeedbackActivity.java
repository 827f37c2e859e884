/*
 * Collects feedback text and an email address and submits them as one "feedback" analytics action
 * through the shop server client. Empty text is rejected before any network work. The request runs
 * on a plain background thread, and the result is shown back on the UI thread. The text is cleared
 * only when the reply code is 1. The back key returns to the More page.
 */
package com.calvator.xxt.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calvator.sznicole.R;
import com.calvator.xxt.analytics.Action;
import com.calvator.xxt.request.xxt.AnalyticRequest;

import java.util.Arrays;

/**
 * 意见反馈：内容和邮箱作为"feedback"动作发给店铺服务器。
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	private EditText value;
	private EditText email;

	public static void startThis(BaseActivity c, Bundle extras,
			boolean isInclude) {
		if (!isInclude) {
			c.finish();
		}
		TabMainActivity.startTab(c, extras, "feedback", isInclude);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		value = (EditText) findViewById(R.id.value);
		email = (EditText) findViewById(R.id.email);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The text is trimmed, so input made only of spaces counts as empty. The email is trimmed
		// but not checked, and may be empty.
		final String text = value.getText().toString().trim();
		if (text.length() == 0) {
			Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
			return;
		}
		final String mail = email.getText().toString().trim();
		new Thread() {
			public void run() {
				boolean ok = false;
				try {
					AnalyticRequest rq = new AnalyticRequest();
					rq.setActions(Arrays.asList(new Action("feedback", text, mail)));
					// Only a reply code of 1 counts as success. Any exception leaves ok false and
					// is only printed.
					ok = mApplication.client.execute(rq).getCode() == 1;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A final copy is needed so the UI-thread Runnable can read the result.
				final boolean sent = ok;
				runOnUiThread(new Runnable() {
					public void run() {
						if (sent) {
							value.setText("");
							Toast.makeText(FeedbackActivity.this, "反馈成功，谢谢！",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(FeedbackActivity.this, "提交失败，请稍后再试",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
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
