/*
 * Drives the sign-in, profile, web page and favourites screens under Robolectric against the local
 * server that AppTest starts. Screens are either built directly with build or hosted in the tab
 * shell from AppTest.tab. next reads the intent a screen launched, so a test can build the
 * following screen from it. signIn imitates sign-in by reporting a redirect URL that carries a
 * code to the sign-in screen's WebViewClient. list idles the main looper until an adapter has
 * loaded, then lays the list out so its rows exist.
 */
package com.calvator.xxt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.sznicole.R;
import com.calvator.xxt.activity.BaseActivity;
import com.calvator.xxt.activity.LoginActivity;
import com.calvator.xxt.activity.ProductClassActivity;
import com.calvator.xxt.activity.ProductDetailActivity;
import com.calvator.xxt.activity.ProfileActivity;
import com.calvator.xxt.activity.TabMainActivity;
import com.calvator.xxt.activity.WebActivity;
import com.calvator.xxt.model.top.Item;
import com.calvator.xxt.widget.BaseLoadList;
import com.calvator.xxt.widget.GIFImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/** Sign-in, profile, web page, marketplace and local favourites. */
public class AccountTest extends AppTest {

	/**
	 * Prefix the sign-in screen looks for in a started page URL; the trailing ? lets a query
	 * string follow it directly.
	 */
	static final String REDIRECT = "http://www.shopapp.example/abc.htm?";

	/**
	 * setup runs create, start and resume, so the views exist and onCreate work has run before the
	 * test touches them.
	 */
	static <T extends Activity> T build(Class<T> cls, Intent in) {
		return Robolectric.buildActivity(cls, in).setup().get();
	}

	/**
	 * Removes the next started intent from the activity's queue and fails unless it targets cls;
	 * each call consumes one launch, so two calls expect two launches.
	 */
	static Intent next(Activity a, Class<?> cls) {
		Intent in = shadowOf(a).getNextStartedActivity();
		assertEquals(cls.getName(), in.getComponent().getClassName());
		return in;
	}

	/** The page reaches the given URL inside the sign-in screen. */
	static void play(LoginActivity login, String url) {
		// Only onPageStarted is fired and no page is loaded, so the screen reacts to the URL
		// alone.
		WebView web = (WebView) login.findViewById(R.id.webView);
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
	}

	/**
	 * The code exchange has finished when this returns, because the caller checks isLogin
	 * immediately afterwards.
	 */
	static LoginActivity signIn(Intent in) {
		LoginActivity login = build(LoginActivity.class, in);
		play(login, REDIRECT + "code=XYZ&state=1");
		return login;
	}

	/**
	 * The adapter is kept as the ListView tag; waiting for the footer to disappear means loading
	 * is over, and the 480 by 800 layout makes getChildAt return rows.
	 */
	static ListView list(TabMainActivity tab, final int count) throws Exception {
		final ListView list = (ListView) current(tab).findViewById(R.id.listView);
		until(() -> ((BaseLoadList<?>) list.getTag()).getCount() == count && list.getFooterViewsCount() == 0);
		layout(list, 480, 800);
		return list;
	}

	/**
	 * Reads a TextView's text by id; the Activity overload searches the window's decor view.
	 */
	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * Opening MY_TAO while signed out hosts no screen and launches sign-in instead. After the code
	 * exchange, sign-in finishes, clears LOGIN_TO and leaves the shell hosting the profile.
	 */
	@Test
	public void signInExchangesTheCodeAndOpensTheStoredTab() throws Exception {
		TabMainActivity tab = tab("MY_TAO");
		assertNull(current(tab));
		LoginActivity login = signIn(next(tab, LoginActivity.class));
		assertTrue(login.mApplication.isLogin());
		assertEquals("test_buyer", login.mApplication.getResponse().getNick());
		assertTrue(login.isFinishing());
		assertNull(LoginActivity.LOGIN_TO);
		assertTrue(current(tab) instanceof ProfileActivity);
	}

	@Test
	public void onlyTheRedirectWithACodeSignsIn() throws Exception {
		// A plain intent is enough: the screen loads an authorize page whose redirect_uri is
		// REDIRECT without its trailing ?.
		LoginActivity login = build(LoginActivity.class, new Intent());
		WebView web = (WebView) login.findViewById(R.id.webView);
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("redirect_uri=http://www.shopapp.example/abc.htm&"));
		// A code under a different prefix, and the right prefix with an empty code, must both be
		// ignored.
		play(login, "https://oauth.taobao.com/authorize?code=XYZ&state=1");
		play(login, REDIRECT + "code=&state=1");
		assertFalse(login.mApplication.isLogin());
		assertFalse(login.isFinishing());
		// The order of query parameters does not matter. With no stored target, the screen then
		// opens the profile.
		play(login, REDIRECT + "state=1&code=XYZ");
		assertTrue(login.mApplication.isLogin());
		next(login, ProfileActivity.class);
	}

	/** The credit GIF draws whichever constructor builds it. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void creditGifDrawsWhenBuiltInCode() {
		// Each constructor must yield a view that paints. NATIVE mode gives real pixel data, so
		// pixel (1,1) still at 0 means nothing was drawn.
		for (GIFImage gif : new GIFImage[] { new GIFImage(RuntimeEnvironment.getApplication()),
				new GIFImage(RuntimeEnvironment.getApplication(), null, 0) }) {
			Bitmap shown = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
			gif.draw(new Canvas(shown));
			assertNotEquals(0, shown.getPixel(1, 1));
		}
	}

	@Test
	public void profileSignsInFirstThenShowsTheUserAndLinksOrdersAndCart() throws Exception {
		// Starting the profile from the more tab with the flag set goes to sign-in first; the
		// profile is then built from the intent that sign-in launches.
		TabMainActivity tab = tab("more");
		BaseActivity more = (BaseActivity) current(tab);
		ProfileActivity.startThis(more, null, true);
		LoginActivity login = signIn(next(more, LoginActivity.class));
		final ProfileActivity profile = build(ProfileActivity.class, next(login, ProfileActivity.class));
		// The nick and avatar arrive from background requests, so the looper is idled until both
		// are shown.
		until(() -> "test_buyer".equals(text(profile, R.id.nick))
				&& ((ImageView) profile.findViewById(R.id.avatar)).getDrawable() != null);
		assertEquals("2025-12-20 18:30:00", text(profile, R.id.lastVisit));
		assertEquals(R.drawable.credit3, ((GIFImage) profile.findViewById(R.id.buyerCredit)).getGif());
		// The orders and cart buttons both launch the web page screen; one is checked by its title
		// extra and the other by its url extra.
		profile.findViewById(R.id.order).performClick();
		assertEquals("所有订单", next(profile, WebActivity.class).getStringExtra("title"));
		profile.findViewById(R.id.shopcart).performClick();
		assertEquals("http://auction1.wap.taobao.com/cart/my_cart.htm?", next(profile, WebActivity.class).getStringExtra("url"));
	}

	@Test
	public void webPageLoadsUrlWithTtidAndDrivesTheWebView() {
		// The url already ends with ?, so the screen loads it with the ttid pair appended and no
		// extra separator.
		String url = "http://m.taobao.com/trade/bought_item_lists.htm?";
		WebActivity page = build(WebActivity.class, new Intent().putExtra("title", "所有订单").putExtra("url", url));
		assertEquals("所有订单", text(page, R.id.titleText));
		WebView web = (WebView) page.findViewById(R.id.webView);
		ShadowWebView sw = shadowOf(web);
		String first = url + "ttid=400000_YOUR_APP_KEY@tp_Android_1.0";
		assertEquals(first, sw.getLastLoadedUrl());
		// Two history entries give a back step, and onPageFinished lets the screen refresh the
		// enabled state of its back and forward buttons.
		sw.pushEntryToHistory(first);
		sw.pushEntryToHistory("http://m.taobao.com/next.htm");
		sw.getWebViewClient().onPageFinished(web, web.getUrl());
		assertTrue(page.findViewById(R.id.left).isEnabled());
		// left goes back and right goes forward through that history; shuaxing reloads, and the
		// shadow counts that reload once.
		page.findViewById(R.id.left).performClick();
		assertEquals(first, web.getUrl());
		page.findViewById(R.id.right).performClick();
		assertEquals("http://m.taobao.com/next.htm", web.getUrl());
		page.findViewById(R.id.shuaxing).performClick();
		assertEquals(1, sw.getReloadInvocations());
	}

	@Test
	public void marketplaceFavouritesListTheUsersItemsAndOpenTheirDetail() throws Exception {
		// Signs in first, because the marketplace favourites are fetched for the signed-in user;
		// three items come back.
		signIn(new Intent());
		TabMainActivity tab = tab("taobaoFavorite");
		ListView list = list(tab, 3);
		BaseLoadList<?> items = (BaseLoadList<?>) list.getTag();
		assertEquals(Long.valueOf(1021), ((Item) items.getItem(2)).getNumIid());
		assertEquals(((Item) items.getItem(0)).getTitle(), text(list.getChildAt(0), R.id.description));
		// Clicking row 1 opens the detail screen with that item's numeric id passed as a string.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("1012", next(current(tab), ProductDetailActivity.class).getStringExtra("productId"));
	}

	@Test
	public void localFavouritesListTheItemsFavouritedOnTheDetailScreen() throws Exception {
		// Tapping favorite on two detail screens stores both ids locally, and the favourites tab
		// lists them in that order, so position 1 is 1021.
		for (String id : new String[] { "1012", "1021" }) {
			build(ProductDetailActivity.class, new Intent().putExtra("productId", id)).findViewById(R.id.favorite).performClick();
		}
		TabMainActivity tab = tab("favorite");
		ListView list = list(tab, 2);
		assertEquals(View.GONE, current(tab).findViewById(R.id.listEmpty).getVisibility());
		Item item = (Item) ((BaseLoadList<?>) list.getTag()).getItem(1);
		assertEquals(Long.valueOf(1021), item.getNumIid());
		assertEquals(item.getTitle(), text(list.getChildAt(1), R.id.description));
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("1021", next(current(tab), ProductDetailActivity.class).getStringExtra("productId"));
	}

	@Test
	public void withoutFavouritesTheEmptyViewOpensTheCategories() throws Exception {
		// With nothing stored, the empty view appears once loading ends and the list is hidden;
		// its startBuy button switches the shell to the categories screen.
		final TabMainActivity tab = tab("favorite");
		final Activity fav = current(tab);
		until(() -> fav.findViewById(R.id.listEmpty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, fav.findViewById(R.id.listView).getVisibility());
		fav.findViewById(R.id.startBuy).performClick();
		assertTrue(current(tab) instanceof ProductClassActivity);
	}
}
