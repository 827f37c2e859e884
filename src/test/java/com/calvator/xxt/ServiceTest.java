/*
 * Covers the update check on the about-us screen and the background service MyService. kept reads
 * every analytics record back from the test server over HTTP; runRound creates the service and
 * finds its loop thread by stack contents once the thread sleeps after its first round. The
 * service tests then either destroy the service or interrupt that thread, and check the server
 * records, the local cache and the posted notifications.
 */
package com.calvator.xxt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.calvator.xxt.activity.LogoActivity;
import com.calvator.xxt.analytics.Action;
import com.calvator.xxt.service.MyService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

/** Update check and the background service. */
public class ServiceTest extends AppTest {

	/**
	 * The tests reach the application's analytics service and dbCache through this field.
	 */
	private final KplueApplication app = (KplueApplication) RuntimeEnvironment.getApplication();

	/** Every analytics action the stand-in server kept so far. */
	static List<JSONObject> kept() throws Exception {
		// The \A delimiter makes the scanner return the whole body as one token; the body must be
		// a JSON object holding a values array.
		JSONArray a = new JSONObject(new Scanner(new URL(BASE + "/xxt/Analytic").openStream(), "UTF-8").useDelimiter("\\A").next())
				.getJSONArray("values");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < a.length(); i++) {
			out.add(a.getJSONObject(i));
		}
		return out;
	}

	/** The service's loop thread started after {@code before}, once it sleeps between rounds. */
	static Thread sleepingLoop(Set<Thread> before) {
		// A thread qualifies only if it is new since the snapshot, is sleeping and has a MyService
		// frame; null means no round has finished yet.
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			String stack = Arrays.toString(e.getValue());
			if (!before.contains(e.getKey()) && stack.contains("Thread.sleep") && stack.contains(MyService.class.getName())) {
				return e.getKey();
			}
		}
		return null;
	}

	/** Creates the service and returns its loop thread once the first round is done. */
	static Thread runRound(ServiceController<MyService> service) throws Exception {
		// Taking the snapshot before create keeps loop threads left by earlier tests, which may
		// still be sleeping, from being picked.
		final Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		service.create();
		until(() -> sleepingLoop(before) != null);
		return sleepingLoop(before);
	}

	@Test
	public void newerVersionIsOfferedAndConfirmingOpensTheDownloadedApk() throws Exception {
		tab("about_us");
		// Opening about-us runs the update check; the dialog appears only once the server reports
		// a newer version.
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("系统更新", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// peek leaves the intent queued, so started can then take it.
		until(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent view = MoreTest.started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/vnd.android.package-archive", view.getType());
		// ISO-8859-1 maps each byte to one char, so the file bytes compare exactly with the
		// expected string.
		assertEquals("PK\3\4stub-apk", new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), "ISO-8859-1"));
	}

	@Test
	public void aFailedDownloadTellsTheUserAndOpensNoInstaller() throws Exception {
		// With external storage reported removed, the APK goes to the cache directory, where the
		// folder made below blocks the write.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// a folder stands where the APK is to be written
		assertTrue(new File(app.getCacheDir(), "kplue.apk/taken").mkdirs());
		tab("about_us");
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		// The failure must show the toast and start no installer.
		assertNull(shadowOf(app).peekNextStartedActivity());
	}

	@Test
	public void destroyingTheServiceEndsItsLoop() throws Exception {
		ServiceController<MyService> service = Robolectric.buildService(MyService.class);
		Thread loop = runRound(service);
		// Destroying must stop the loop; join gives it up to five seconds to end.
		service.destroy();
		loop.join(5000);
		assertFalse(loop.isAlive());
	}

	@Test
	public void serviceRoundSubmitsCachedActionsAndNotifiesTheMessage() throws Exception {
		String value = "svc" + System.nanoTime();
		// The action is held in dbCache until a service round submits it, which is why the cache
		// must be empty afterwards.
		app.analyticsService.action(new Action("service_test", value));
		// Interrupting wakes the sleeping loop after its first round so it does not run on into
		// later tests.
		runRound(Robolectric.buildService(MyService.class)).interrupt();
		boolean received = false;
		for (JSONObject a : kept()) {
			received |= value.equals(a.optString("value1"));
		}
		assertTrue(received);
		assertTrue(app.dbCache.getCache().isEmpty());
		// A round that fetched the message records the time of that fetch under this key.
		assertNotNull(app.dbCache.getValue(MyService.LAST_GET_MESSAGE));
		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals("春季新品上市", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// Tapping the notification must open LogoActivity.
		assertEquals(LogoActivity.class.getName(), shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void serviceAsksForTheMessageAtMostOnceADay() throws Exception {
		// Midnight today in the stored format marks the message as already fetched today, so this
		// round must leave the value as it is and post no notification.
		String today = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(new Date());
		app.dbCache.putValue(MyService.LAST_GET_MESSAGE, today);
		runRound(Robolectric.buildService(MyService.class)).interrupt();
		assertEquals(today, app.dbCache.getValue(MyService.LAST_GET_MESSAGE));
		assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
	}
}
