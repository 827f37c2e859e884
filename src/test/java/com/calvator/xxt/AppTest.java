package com.calvator.xxt;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvator.xxt.activity.LoginActivity;
import com.calvator.xxt.activity.TabMainActivity;

import org.junit.Before;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests: one stand-in server (stubs/server.py) for the whole run, with the
 * Client's two server settings pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static final String BASE;

	static {
		// each Robolectric sandbox loads this class anew: the first one starts the server for all
		if (System.getProperty("top.server") == null) {
			try {
				Process server = new ProcessBuilder("python3", "stubs/server.py", "--port", "0")
						.directory(new File(System.getProperty("user.dir"))).redirectErrorStream(true).start();
				Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
				String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
				System.setProperty("top.server", "http://127.0.0.1:" + line.substring("PORT ".length()).trim());
			} catch (Exception e) {
				throw new ExceptionInInitializerError(e);
			}
		}
		BASE = System.getProperty("top.server");
		System.setProperty("xxt.server", BASE + "/xxt/");
	}

	/** The app's static state outlives a test in one JVM. */
	@Before
	public void resetStatics() {
		TabMainActivity.mainActivity = null;
		LoginActivity.LOGIN_TO = null;
	}

	/** Opens the tab shell on a tag, as startTab does when no shell runs yet. */
	static TabMainActivity tab(String tag) {
		return Robolectric.buildActivity(TabMainActivity.class, new Intent().putExtra("tag", tag)).setup().get();
	}

	static Activity current(TabMainActivity tab) {
		return tab.getLocalActivityManager().getCurrentActivity();
	}

	static void layout(View v, int w, int h) {
		v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, w, h);
	}

	/** Runs the main looper until the condition holds, letting background work finish. */
	static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in time");
			}
			Thread.sleep(20);
		}
	}
}
