/*
 * Checks the More tab and each screen it leads to: the entry grid, about-us, feedback, shop
 * message, the app list and the guang waterfall. Most tests open the shell on a tag through the
 * inherited tab helper, take the hosted screen with current, and wait on conditions through until
 * while network data arrives. started pops intents from the application's queue, so each check
 * consumes what it reads. The feedback test shares server-side state with ServiceTest through
 * kept, which returns every analytics record the server holds.
 */
package com.calvator.xxt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvator.sznicole.R;
import com.calvator.xxt.activity.*;
import com.calvator.xxt.model.xxt.GuangItem;
import com.calvator.xxt.model.xxt.MoreItem;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** More and the screens it opens. */
public class MoreTest extends AppTest {

	/**
	 * Reads the application-wide queue, so it sees starts from any activity in the app; each call
	 * removes one intent and returns null once the queue is empty.
	 */
	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void moreShowsFixedThenServerEntriesAndOpensEach() throws Exception {
		TabMainActivity tab = tab("more");
		final AbsListView grid = (AbsListView) current(tab).findViewById(R.id.grid);
		// Seven entries are expected: the drawable check below shows position 4 using a bundled
		// icon and position 5 loading its image remotely.
		until(() -> grid.getCount() == 7);
		// Without a layout pass the grid has no child views and getChildAt returns null.
		layout(grid, 480, 800);
		String[] names = { "会员", "意见反馈", "关于我们", "店铺介绍", "精彩应用", "会员专区", "店铺公告" };
		for (int i = 0; i < 7; i++) {
			assertEquals(names[i], ((MoreItem) grid.getItemAtPosition(i)).getName());
		}
		final ImageView remote = (ImageView) grid.getChildAt(5).findViewById(R.id.image);
		until(() -> remote.getDrawable() != null);
		ImageView fixed = (ImageView) grid.getChildAt(4).findViewById(R.id.image);
		assertEquals(R.drawable.m6, shadowOf(fixed.getDrawable()).getCreatedFromResId());
		Class<?>[] opens = { LoginActivity.class, FeedbackActivity.class, AboutUsActivity.class,
				ShopMessageActivity.class, SoftListActivity.class, WebActivity.class };
		for (int i = 0; i < 6; i++) {
			grid.performItemClick(grid.getChildAt(i), i, i);
			Intent next = started();
			// A null intent means the entry opened its screen inside the tab shell, so the shell's
			// hosted activity is compared instead.
			assertEquals(opens[i].getName(), next != null ? next.getComponent().getClassName() : current(tab).getClass().getName());
			// Only the sixth entry opens a WebActivity; it is built from the captured intent so
			// its title and loaded URL come from the extras that entry set.
			if (i == 5) {
				WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
				assertEquals("会员专区", ((TextView) web.findViewById(R.id.titleText)).getText().toString());
				assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl()
						.startsWith("http://www.shopapp.example/member.html?ttid="));
			}
		}
		// The seventh entry must leave nothing in the application's start queue.
		grid.performItemClick(grid.getChildAt(6), 6, 6);
		assertNull(started());
	}

	@Test
	public void aboutUsShowsIconNameAndVersionAndBackLeavesIt() {
		TabMainActivity tab = tab("about_us");
		Activity about = current(tab);
		assertEquals(R.drawable.icon, shadowOf(((ImageView) about.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
		assertEquals("Nicole小店 1.0", ((TextView) about.findViewById(R.id.title)).getText().toString());
		// Back on the shell must return from about-us to the More screen.
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(current(tab) instanceof MoreActivity);
	}

	@Test
	public void feedbackSendsTextAndEmailButRefusesEmptyText() throws Exception {
		Activity fb = current(tab("feedback"));
		// The nanoTime suffix makes the address unique, so records kept on the server by earlier
		// runs or tests cannot match and the count below is exactly one.
		String mail = "fb" + System.nanoTime() + "@example.com";
		((EditText) fb.findViewById(R.id.email)).setText(mail);
		((EditText) fb.findViewById(R.id.value)).setText("  ");
		// Whitespace-only text counts as empty: the submit is refused with a toast and nothing is
		// sent.
		fb.findViewById(R.id.submit).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		((EditText) fb.findViewById(R.id.value)).setText("好用");
		fb.findViewById(R.id.submit).performClick();
		until(() -> "反馈成功，谢谢！".equals(ShadowToast.getTextOfLatestToast()));
		int sent = 0;
		// The sent action stores the text in value1 and the email in value2, under the action name
		// feedback.
		for (JSONObject a : ServiceTest.kept()) {
			if (mail.equals(a.optString("value2"))) {
				assertEquals("feedback", a.getString("action"));
				assertEquals("好用", a.getString("value1"));
				sent++;
			}
		}
		assertEquals(1, sent);
	}

	@Test
	public void shopMessageShowsTheContentPage() throws Exception {
		// Built on its own rather than inside the shell; the page arrives as HTML through
		// loadDataWithBaseURL, not as a URL.
		final WebView web = (WebView) Robolectric.buildActivity(ShopMessageActivity.class).setup().get().findViewById(R.id.value);
		until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>关于我们</h3>"));
	}

	@Test
	public void softListPagesAppsAndTapOpensTheDownload() throws Exception {
		final AbsListView list = (AbsListView) Robolectric.buildActivity(SoftListActivity.class).setup().get().findViewById(R.id.listView);
		// Eleven rows after the first page; moving the selection to the second-to-last row and
		// laying out again must bring in another page, raising the count to twelve.
		until(() -> list.getCount() == 11);
		layout(list, 480, 800);
		list.setSelection(list.getCount() - 2);
		layout(list, 480, 800);
		until(() -> list.getCount() == 12);
		layout(list, 480, 800);
		View row = list.getChildAt(0);
		// App titles are numbered from one, so the row at position p shows the name followed by p
		// + 1.
		assertEquals("精彩应用" + (list.getFirstVisiblePosition() + 1), ((TextView) row.findViewById(R.id.title)).getText().toString());
		list.performItemClick(row, list.getFirstVisiblePosition(), 0);
		Intent view = started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Tapping an app starts an ACTION_VIEW on its download URL under the test server.
		assertEquals(BASE + "/download/app.apk", view.getDataString());
	}

	@Test
	@Config(qualifiers = "w320dp-h300dp")
	public void guangLaysPagesIntoColumnsRecyclesAndOpensDetail() throws Exception {
		TabMainActivity tab = tab("guang");
		final Activity guang = current(tab);
		final ViewGroup columns = (ViewGroup) guang.findViewById(R.id.waterValue);
		View scroll = guang.findViewById(R.id.water);
		// A nonzero column height means the first page has been placed into the columns.
		until(() -> columns.getChildAt(0).getLayoutParams().height > 0);
		layout(tab.getWindow().getDecorView(), 320, 300);
		// A one-pixel scroll after layout gives the scroll handling a first position to place the
		// visible cells from.
		scroll.scrollTo(0, 1);
		View first = ((ViewGroup) columns.getChildAt(0)).getChildAt(0);
		// Items go across columns: 1001 heads the first column and 1003 heads the second.
		assertEquals(Long.valueOf(1001), ((GuangItem) first.getTag()).getTaobaoId());
		assertEquals(Long.valueOf(1003), ((GuangItem) ((ViewGroup) columns.getChildAt(1)).getChildAt(0).getTag()).getTaobaoId());
		scroll.scrollTo(0, 100000);
		// After the long scroll the same view object carries a different item in its tag, which is
		// how recycling shows.
		assertNotEquals(Long.valueOf(1001), ((GuangItem) first.getTag()).getTaobaoId());
		// The loading view is gone once the paging is done, so item 1023 is placed by now.
		until(() -> guang.findViewById(R.id.loading).getVisibility() == View.GONE);
		View last = null;
		for (int i = 0; i < 3; i++) {
			ViewGroup col = (ViewGroup) columns.getChildAt(i);
			for (int j = 0; j < col.getChildCount(); j++) {
				if (((GuangItem) col.getChildAt(j).getTag()).getTaobaoId() == 1023) {
					last = col.getChildAt(j);
				}
			}
		}
		// last stays null if no cell in the three columns carries 1023, and this click then
		// throws.
		last.performClick();
		Intent detail = started();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The product id travels as a string extra, not a number.
		assertEquals("1023", detail.getStringExtra("productId"));
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(current(tab) instanceof MoreActivity);
	}
}
