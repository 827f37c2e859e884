/*
 * Exercises the category, product list, product detail and search screens while they run inside
 * the tab shell. open builds a plain BaseActivity and lets TabMainActivity.startTab launch the
 * shell with a tag and string extras. It then builds the shell from that launched intent and keeps
 * it in tab, which current and back rely on afterwards. rows repeatedly lays a list out and idles
 * the looper until the adapter has the expected count and has stopped loading. cached reads
 * recorded analytics actions from the application's database cache, so tests can count product
 * views and searches.
 */
package com.calvator.xxt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.sznicole.R;
import com.calvator.xxt.activity.BaseActivity;
import com.calvator.xxt.activity.ProductClassActivity;
import com.calvator.xxt.activity.ProductDetailActivity;
import com.calvator.xxt.activity.ProductListActivity;
import com.calvator.xxt.activity.SearchActivity;
import com.calvator.xxt.activity.TabMainActivity;
import com.calvator.xxt.analytics.Action;
import com.calvator.xxt.widget.BaseLoadList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Categories, product list, product detail and search. */
public class CatalogTest extends AppTest {

	/**
	 * Shell from the latest open call; current and back act on it, so open must run first in each
	 * test.
	 */
	private TabMainActivity tab;

	/** Opens the shell on a tag the way screens do (startTab), returns the hosted screen. */
	private Activity open(String tag, String... extras) {
		// Extras come as key, value pairs; an odd count throws at extras[i + 1].
		Bundle b = new Bundle();
		for (int i = 0; i < extras.length; i += 2) {
			b.putString(extras[i], extras[i + 1]);
		}
		// startTab needs a launching activity; this one only supplies the intent that the shell is
		// built from next.
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		TabMainActivity.startTab(from, b, tag, true);
		tab = Robolectric.buildActivity(TabMainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		return current();
	}

	private Activity current() {
		return tab.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * The key goes to the shell, which must report it handled; this pops back to the previously
	 * hosted screen.
	 */
	private void back() {
		assertTrue(tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	/** Lays the list out (which also pages at its end) until its adapter holds count rows. */
	private static void rows(final ListView lv, final int count) throws Exception {
		// Layout runs inside the loop because each layout can request the next page; waiting on
		// the count alone would not fetch later pages.
		until(() -> {
			layout(lv, 480, 800);
			BaseLoadList<?> list = (BaseLoadList<?>) lv.getTag();
			return list.getCount() == count && !list.isLoading();
		});
	}

	/**
	 * Child views exist only for visible rows, so the adapter position is shifted by the first
	 * visible position; a row off screen gives a null child.
	 */
	private static String text(ListView lv, int pos, int id) {
		return ((TextView) lv.getChildAt(pos - lv.getFirstVisiblePosition()).findViewById(id)).getText().toString();
	}

	/**
	 * Clicks by adapter position through the same visible-row offset, passing pos as the id too.
	 */
	private static void click(ListView lv, int pos) {
		lv.performItemClick(lv.getChildAt(pos - lv.getFirstVisiblePosition()), pos, pos);
	}

	/**
	 * Collects value1 of every cached action of the given kind, in cache order.
	 */
	private static List<String> cached(String action) {
		List<String> values = new ArrayList<String>();
		for (Action a : KplueApplication.getInstance().dbCache.getCache()) {
			if (a.getAction().equals(action)) {
				values.add(a.getValue1());
			}
		}
		return values;
	}

	@Test
	public void categoriesDrillDownAndLeavesOpenTheirProductList() throws Exception {
		// The top level has four rows: row 0 is the all-products entry, and row 1 shows its
		// product count, 11.
		ProductClassActivity pc = (ProductClassActivity) open("category");
		ListView lv = (ListView) pc.findViewById(R.id.listView);
		rows(lv, 4);
		assertEquals("所有商品", text(lv, 0, R.id.titleView));
		assertEquals("上衣", text(lv, 1, R.id.titleView));
		assertEquals("11", text(lv, 1, R.id.count));
		final ImageView image = (ImageView) lv.getChildAt(1).findViewById(R.id.imageView);
		// The image is loaded in the background, so the wait ends only when a bitmap 40 pixels
		// wide is set.
		until(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 40);
		// Row backgrounds alternate, with row 0 in the darker grey.
		assertEquals(Color.rgb(239, 239, 239), ((ColorDrawable) lv.getChildAt(0).getBackground()).getColor());
		assertEquals(Color.rgb(246, 246, 246), ((ColorDrawable) lv.getChildAt(1).getBackground()).getColor());

		// Row 1 has subcategories, so the same list reloads with three children, and back restores
		// the four top rows. Row 2 opens the product list instead, passing its id and name.
		click(lv, 1);
		rows(lv, 3);
		assertEquals("衬衫", text(lv, 2, R.id.titleView));
		back();
		rows(lv, 4);
		click(lv, 2);
		ProductListActivity pl = (ProductListActivity) current();
		assertEquals("200", pl.getIntent().getStringExtra("productClassId"));
		assertEquals("连衣裙", pl.getIntent().getStringExtra("productClassName"));

		// Back returns to the very same category instance, and row 0 opens the list with the id
		// all.
		back();
		assertSame(pc, current());
		rows(lv, 4);
		click(lv, 0);
		assertEquals("all", current().getIntent().getStringExtra("productClassId"));
	}

	@Test
	public void productListCountsPagesSwitchesRowsAndOpensDetail() throws Exception {
		// All 25 products load 20 per page, and the title adds the total in brackets. Selecting
		// near the end makes the layout fetch page two, which reaches 25.
		ProductListActivity pl = (ProductListActivity) open(ProductListActivity.ACTION_TAG, "productClassId", "all");
		ListView lv = (ListView) pl.findViewById(R.id.listView);
		rows(lv, 20);
		assertEquals("所有商品(25)", ((TextView) pl.findViewById(R.id.keyword)).getText().toString());
		assertEquals("纯棉圆领T恤", text(lv, 0, R.id.description));
		lv.setSelection(lv.getCount() - 2);
		rows(lv, 25);

		// rview switches the row layout, which each row records in its tag map under layoutId; the
		// count stays at 25.
		pl.findViewById(R.id.rview).performClick();
		lv.setSelection(0);
		rows(lv, 25);
		assertEquals(R.layout.product_list_item2, ((Map<?, ?>) lv.getChildAt(0).getTag()).get("layoutId"));
		// Each sort button reloads from page one, so the list drops back to 20 rows with a
		// different first item.
		pl.findViewById(R.id.xiaoliangButton).performClick();
		rows(lv, 20);
		assertEquals("真丝通勤衬衫", text(lv, 0, R.id.description));
		pl.findViewById(R.id.newButton).performClick();
		rows(lv, 20);
		assertEquals("格子长袖衬衫", text(lv, 0, R.id.description));

		// The detail screen starts outside the shell, so its intent is read from the application;
		// back in the shell then shows the categories screen.
		click(lv, 0);
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1009", detail.getStringExtra("productId"));
		back();
		assertTrue(current() instanceof ProductClassActivity);
	}

	@Test
	public void priceSortTogglesAndTheTitleCountIsAddedOnce() throws Exception {
		// The keyword matches six items. Price toggles the order on each click, and after another
		// sort button the next price click gives the same order as the first price click did. The
		// title count still appears once after all the reloads.
		ProductListActivity pl = (ProductListActivity) open(ProductListActivity.ACTION_TAG, "keyword", "连衣裙");
		ListView lv = (ListView) pl.findViewById(R.id.listView);
		View price = pl.findViewById(R.id.priceButton);
		rows(lv, 6);
		assertEquals("碎花连衣裙", text(lv, 0, R.id.description));
		price.performClick();
		rows(lv, 6);
		assertEquals("针织长袖连衣裙", text(lv, 0, R.id.description));
		price.performClick();
		rows(lv, 6);
		assertEquals("碎花连衣裙", text(lv, 0, R.id.description));
		pl.findViewById(R.id.newButton).performClick();
		price.performClick();
		rows(lv, 6);
		assertEquals("针织长袖连衣裙", text(lv, 0, R.id.description));
		assertEquals("连衣裙(6)", ((TextView) pl.findViewById(R.id.keyword)).getText().toString());
	}

	@Test
	public void productDetailLoadsTheItemFavouritesOnceSharesAndNavigates() throws Exception {
		// Two screens for the same product each record a GOODS action holding the product id, so
		// two entries are cached.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", "1005");
		ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class, in).setup().get();
		ProductDetailActivity b = Robolectric.buildActivity(ProductDetailActivity.class, in).setup().get();
		WebView web = (WebView) a.findViewById(R.id.webView);
		assertEquals("http://a.m.taobao.com/i1005.htm?ttid=400000_12345678@tp_Android_1.0", shadowOf(web).getLastLoadedUrl());
		assertEquals(2, cached(Action.GOODS).size());
		assertEquals("1005", cached(Action.GOODS).get(0));

		// Favouriting disables the button on this screen. The second screen still has its button
		// enabled, but it shows a different toast and stores nothing, leaving one favourite.
		a.findViewById(R.id.favorite).performClick();
		assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
		assertFalse(a.findViewById(R.id.favorite).isEnabled());
		b.findViewById(R.id.favorite).performClick();
		assertEquals("已经收藏过啦", ShadowToast.getTextOfLatestToast());
		assertEquals(1, a.mApplication.dbCache.getFavoriteByUpload(true).size());
		// A screen opened after the item is stored starts with favourite disabled, and it loads
		// the link from the extra instead of the item page.
		ProductDetailActivity c = Robolectric.buildActivity(ProductDetailActivity.class,
				new Intent(in).putExtra("taobaoKURL", "http://s.click.taobao.com/k1005")).setup().get();
		assertFalse(c.findViewById(R.id.favorite).isEnabled());
		assertEquals("http://s.click.taobao.com/k1005", shadowOf((WebView) c.findViewById(R.id.webView)).getLastLoadedUrl());

		// Share launches a chooser whose wrapped send intent carries text containing the item
		// page.
		a.findViewById(R.id.fenxiang).performClick();
		Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(((Intent) send.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("i1005.htm"));

		// Two history entries plus onPageFinished enable back; back, forward and refresh each
		// reach the WebView exactly once.
		shadowOf(web).pushEntryToHistory("http://a.m.taobao.com/i1005.htm");
		shadowOf(web).pushEntryToHistory("http://a.m.taobao.com/i1006.htm");
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://a.m.taobao.com/i1006.htm");
		assertTrue(a.findViewById(R.id.left).isEnabled());
		a.findViewById(R.id.left).performClick();
		a.findViewById(R.id.right).performClick();
		a.findViewById(R.id.shuaxing).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}

	@Test
	public void searchOpensTheListKeepsHistoryAndHotKeywordsSearch() throws Exception {
		// Two searches for the same keyword each open the list with that keyword and record a
		// KEYWORD action, and back returns to search each time.
		for (int i = 0; i < 2; i++) {
			SearchActivity s = (SearchActivity) (i == 0 ? open("search") : current());
			((TextView) s.findViewById(R.id.auto_complete)).setText("连衣裙");
			s.findViewById(R.id.searchButton).performClick();
			assertEquals("连衣裙", current().getIntent().getStringExtra("keyword"));
			back();
		}
		assertEquals(2, cached(Action.KEYWORD).size());
		SearchActivity s = (SearchActivity) current();
		((TextView) s.findViewById(R.id.auto_complete)).setText("");
		s.findViewById(R.id.searchButton).performClick();
		assertEquals(2, cached(Action.KEYWORD).size());
		back();

		s = (SearchActivity) current();
		// History shows the keyword once although it was searched twice. hot switches to five
		// ranked keywords, and history switches back.
		ListView lv = (ListView) s.findViewById(R.id.keywordList);
		rows(lv, 1);
		s.findViewById(R.id.hot).performClick();
		rows(lv, 5);
		assertEquals("2", text(lv, 1, R.id.number));
		assertEquals("T恤", text(lv, 1, R.id.titleView));
		s.findViewById(R.id.history).performClick();
		rows(lv, 1);
		assertEquals("连衣裙", text(lv, 0, R.id.titleView));
		// Clicking a history row searches that keyword again.
		click(lv, 0);
		assertEquals("连衣裙", current().getIntent().getStringExtra("keyword"));
	}
}
