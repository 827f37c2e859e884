/*
 * Exercises the start sequence and the tab shell. start follows LogoActivity through its splash
 * until it finishes, checks it started MyService and TabMainActivity, then builds the shell from
 * that same intent so its extras carry over. The remaining tests cover a failed home fetch, the
 * exit flag, a second start after a destroyed shell, switching tabs inside the shell, and the two
 * home pages inside the ViewFlow. The helpers collect and assertLit read the screen's visible
 * texts and the page indicator rods.
 */
package com.calvator.xxt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.calvator.sznicole.R;
import com.calvator.xxt.activity.BaseActivity;
import com.calvator.xxt.activity.HomeActivity;
import com.calvator.xxt.activity.LoginActivity;
import com.calvator.xxt.activity.ProductClassActivity;
import com.calvator.xxt.activity.ProfileActivity;
import com.calvator.xxt.activity.SearchActivity;
import com.calvator.xxt.activity.LogoActivity;
import com.calvator.xxt.activity.TabMainActivity;
import com.calvator.xxt.parser.JsonConverter;
import com.calvator.xxt.part.PartA;
import com.calvator.xxt.response.xxt.HomeResponse;
import com.calvator.xxt.service.MyService;
import com.calvator.xxt.widget.BasePageListAdapter;
import com.calvator.xxt.widget.ViewFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/** The start, the tab shell and the home pages. */
public class StartTest extends AppTest {

	/** Starts LogoActivity as the launcher does and follows it to the shell it opens. */
	static TabMainActivity start() throws Exception {
		final LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// The splash is the content view's first child, and its first child shows the logo
		// drawable.
		ViewGroup splash = (ViewGroup) ((ViewGroup) logo.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.logo, shadowOf(((ImageView) splash.getChildAt(0)).getDrawable()).getCreatedFromResId());
		until(() -> logo.isFinishing());
		Intent service = app.getNextStartedService();
		assertEquals(MyService.class.getName(), service.getComponent().getClassName());
		Intent shell = shadowOf(logo).getNextStartedActivity();
		assertEquals(TabMainActivity.class.getName(), shell.getComponent().getClassName());
		return Robolectric.buildActivity(TabMainActivity.class, shell).setup().get();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void startOpensTheHomePage() throws Exception {
		TabMainActivity tab = start();
		Activity home = current(tab);
		assertTrue(home instanceof HomeActivity);
		ViewFlow flow = (ViewFlow) home.findViewById(R.id.viewflow);
		assertEquals(6, flow.getChildCount());
		assertFalse(tab.findViewById(R.id.tab1).isEnabled());

		View screen = tab.getWindow().getDecorView();
		// Laid out at 480 by 800, which is the width collect uses to skip ViewFlow pages lying
		// beside the screen.
		layout(screen, 480, 800);
		StringBuilder texts = new StringBuilder();
		collect(screen, texts);
		System.out.println("Screen texts:" + texts);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screen-home.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen picture: target/screen-home.png");
		assertTrue(texts.toString().contains("首页"));
	}

	@Test
	public void aFailedHomeFetchTellsTheUserInsteadOfOpeningTheShell() throws Exception {
		// Port 1 on the loopback address refuses connections, so the home fetch fails; finally
		// restores the server address for later tests.
		System.setProperty("xxt.server", "http://127.0.0.1:1/xxt/");
		try {
			final LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
			until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertEquals("网络异常，无法获取数据", ShadowToast.getTextOfLatestToast());
			// The failure shows a dialog and a toast but starts no shell.
			assertNull(shadowOf(logo).getNextStartedActivity());
		} finally {
			System.setProperty("xxt.server", BASE + "/xxt/");
		}
	}

	@Test
	public void theExitFlagClosesTheSplashWithoutOpeningTheShell() throws Exception {
		// The EXIT flag must make the splash finish without starting the shell or the service.
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class,
				new Intent().putExtra("flag", LogoActivity.EXIT)).setup().get();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Threads whose class is nested in LogoActivity are joined so their work is done
			// before the looper runs what they posted.
			if (t.getClass().getEnclosingClass() == LogoActivity.class) {
				t.join(15000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logo.isFinishing());
		assertNull(shadowOf(logo).getNextStartedActivity());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void aNewStartOpensANewShellOnceTheOldOneIsGone() throws Exception {
		// A shell is created and destroyed first; start must still open a fresh shell showing
		// home.
		Robolectric.buildActivity(TabMainActivity.class, new Intent().putExtra("tag", "home")).setup().destroy();
		assertTrue(current(start()) instanceof HomeActivity);
	}

	@Test
	public void theShellHostsScreensByTagAndSendsMyTaoThroughSignIn() throws Exception {
		TabMainActivity tab = tab("home");
		tab.findViewById(R.id.tab2).performClick();
		assertTrue(current(tab) instanceof ProductClassActivity);
		// The tab of the shown screen is disabled and the others enabled.
		assertFalse(tab.findViewById(R.id.tab2).isEnabled());
		assertTrue(tab.findViewById(R.id.tab1).isEnabled());
		assertNotNull(((ViewAnimator) tab.findViewById(R.id.tabBody)).getInAnimation());

		BaseActivity category = (BaseActivity) current(tab);
		// The search screen opens inside the shell rather than as a separate activity.
		SearchActivity.startThis(category, null, true);
		assertTrue(current(tab) instanceof SearchActivity);

		// In this test, asking for MY_TAO starts LoginActivity, and LOGIN_TO keeps where to go
		// after sign-in: ProfileActivity with the same tag.
		TabMainActivity.startTab(category, null, "MY_TAO", true);
		Intent login = shadowOf(tab).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(ProfileActivity.class.getName(), LoginActivity.LOGIN_TO.getComponent().getClassName());
		assertEquals("MY_TAO", LoginActivity.LOGIN_TO.getStringExtra("tag"));
	}

	@Test
	public void homePagesSwipeLightTheirRodAndOpenWhatIsTapped() throws Exception {
		TabMainActivity tab = tab("home");
		HomeActivity home = (HomeActivity) current(tab);
		ViewFlow flow = (ViewFlow) home.findViewById(R.id.viewflow);
		ViewGroup rods = (ViewGroup) home.findViewById(R.id.switchPart);
		assertEquals(6, rods.getChildCount());
		assertLit(rods, 0);
		long t = 0;
		// A left swipe from x 300 to x 20, events 100 ms apart at y 100, must move the flow to
		// page 1 and light rod 1.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 300 }, { MotionEvent.ACTION_MOVE, 250 },
				{ MotionEvent.ACTION_MOVE, 20 }, { MotionEvent.ACTION_UP, 20 } }) {
			flow.dispatchTouchEvent(MotionEvent.obtain(0, t += 100, e[0], e[1], 100, 0));
		}
		assertEquals(1, flow.getSelectedItemPosition());
		assertLit(rods, 1);

		View partA = flow.getChildAt(0);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// The third image of part A's second row opens product 1022 from the server data.
		partA.findViewById(R.id.new_ul2_image3).performClick();
		assertEquals("1022", app.getNextStartedActivity().getStringExtra("productId"));
		partA.findViewById(R.id.fenxiang).performClick();
		// Sharing starts a chooser; its wrapped intent carries the text, which must name the shop
		// and the app key.
		String shared = app.getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(shared, shared.contains("Nicole小店") && shared.contains("appKey=12345678"));
		// Back on the home screen asks to confirm leaving the app.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出应用？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		partA.findViewById(R.id.news_title).performClick();
		Activity list = current(tab);
		// The news title opens the product list for all classes inside the shell.
		assertEquals("all", list.getIntent().getStringExtra("productClassId"));
	}

	@Test
	public void homePartBShowsTheShopsItemsAndOpensTheirDetail() throws Exception {
		TabMainActivity tab = tab("home");
		Activity home = current(tab);
		// Part B is the second page of the flow; its grid uses a paging adapter.
		final GridView grid = (GridView) ((ViewFlow) home.findViewById(R.id.viewflow)).getChildAt(1).findViewById(R.id.gridView);
		final BasePageListAdapter<?> adapter = (BasePageListAdapter<?>) grid.getAdapter();
		until(() -> adapter.getCount() > 1 && !adapter.isLoading());
		// 25 items plus one trailing row, which is hidden and starts nothing when tapped.
		assertEquals(25 + 1, adapter.getCount());
		assertEquals(View.GONE, adapter.getView(25, null, grid).getVisibility());
		View row = adapter.getView(0, null, grid);
		assertEquals("已卖出3件", ((TextView) row.findViewById(R.id.text)).getText().toString());
		grid.performItemClick(row, 0, 0);
		assertEquals("1001", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("productId"));
		grid.performItemClick(adapter.getView(25, null, grid), 25, 25);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** Part A keeps six slots: a missing item hides its slot, and a second row without items goes. */
	@Test
	public void homePartAHidesSlotsWithoutGoods() throws Exception {
		// Two new goods and four recommended goods; the focus list is empty.
		HomeResponse data = new JsonConverter().toResponse("{\"code\":1,\"values\":["
				+ "{\"functionId\":\"focus_image\",\"jsons\":[]},"
				+ "{\"functionId\":\"new_goods\",\"jsons\":[{\"productId\":1,\"photoURL\":\"/img/a.jpg\"},{\"productId\":2,\"photoURL\":\"/img/b.jpg\"}]},"
				+ "{\"functionId\":\"recommend_goods\",\"jsons\":[{\"productId\":3},{\"productId\":4},{\"productId\":5},{\"productId\":6}]}]}",
				HomeResponse.class);
		// The activity is built but never created, so mApplication is set by hand for PartA to
		// use.
		BaseActivity activity = Robolectric.buildActivity(LogoActivity.class).get();
		activity.mApplication = (KplueApplication) RuntimeEnvironment.getApplication();
		View part = new PartA().initView(activity, data);
		assertEquals(View.VISIBLE, part.findViewById(R.id.new_ul1_image2).getVisibility());
		// Two new goods fill slots one and two of the first row; slot three is hidden but keeps
		// its space.
		assertEquals(View.INVISIBLE, part.findViewById(R.id.new_ul1_image3).getVisibility());
		// With no third new good the second news row is removed entirely.
		assertEquals(View.GONE, part.findViewById(R.id.news_ul2).getVisibility());
		// Four recommended goods fill one row of three, so the second row shows only its first
		// slot.
		assertEquals(View.VISIBLE, part.findViewById(R.id.good_ul2).getVisibility());
		assertEquals(View.INVISIBLE, part.findViewById(R.id.good_ul2_image2).getVisibility());
	}

	private static void assertLit(ViewGroup rods, int lit) {
		// Exactly the rod at index lit must show dot_active; every other rod shows dot_.
		for (int i = 0; i < rods.getChildCount(); i++) {
			ImageView rod = (ImageView) rods.getChildAt(i).findViewById(R.id.imageRound);
			assertEquals(i == lit ? R.drawable.dot_active : R.drawable.dot_,
					shadowOf(rod.getDrawable()).getCreatedFromResId());
		}
	}

	/**
	 * Walks the tree depth-first; a view that is hidden or lies wholly outside x 0 to 480 is
	 * skipped together with its children.
	 */
	private static void collect(View v, StringBuilder texts) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		if (!v.isShown() || at[0] >= 480 || at[0] + v.getWidth() <= 0) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			texts.append(" | ").append(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
