/*
 * Shows a waterfall grid of product images whose columns are the AbsoluteLayout children of the
 * scroll content, and keeps item views attached only while they meet the visible area. loadNext
 * fetches a page off the UI thread and resolves each image only to learn its size; addToUI then
 * places each item in the shortest column. A Handler message runs loadCallBack on the UI thread,
 * which sizes the columns and calls recover. Scrolling also calls recover, which attaches views
 * for visible items and recycles the rest, and reaching the bottom starts the next page.
 */
package com.calvator.xxt.activity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ViewFlipper;

import com.calvator.sznicole.R;
import com.calvator.xxt.KplueApplication;
import com.calvator.xxt.comm.AsyncImageLoader;
import com.calvator.xxt.model.xxt.GuangItem;
import com.calvator.xxt.request.xxt.GuangRequest;
import com.calvator.xxt.response.xxt.GuangResponse;
import com.calvator.xxt.widget.LazyScrollView;
import com.calvator.xxt.widget.MyAbsoluteLayout;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GuangActivity extends BaseActivity implements LazyScrollView.OnScrollListener,
		View.OnClickListener {

	/**
	 * Detached item views waiting for reuse: handleItem adds them at the tail and takes them from
	 * the head.
	 */
	LinkedList<View> cache = new LinkedList<View>();
	/**
	 * Tested and set inside the synchronized block of loadNext, so only one page load runs at a
	 * time, whether it was started by initDate or by onBottom.
	 */
	volatile boolean isLoading = false;

	int padding = 6;
	GuangRequest rq = new GuangRequest();
	/**
	 * Page count reported by the server; -1 until the first response arrives, meaning no last page
	 * is known yet.
	 */
	int totlePage = -1;

	/**
	 * Created as a field on the UI thread, so messages sent from loading threads run loadCallBack
	 * there.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			loadCallBack();
		}

	};
	int width;
	/**
	 * Running bottom edge of each column, one entry per column; addToUI grows it and loadCallBack
	 * uses it as the column height.
	 */
	int[] hight;
	/**
	 * 整个物体的引用
	 */
	LazyScrollView scroll;
	ViewGroup scrollValue;
	List<MyAbsoluteLayout> rows;
	/**
	 * 加载的时候显示的指针
	 */
	ViewFlipper loading;
	/**
	 * loadedDataT collects every placed item; loadedDataB is a fresh copy taken after each page,
	 * and recover iterates that copy.
	 */
	ArrayList<GuangItem> loadedDataT, loadedDataB;

	int showStart = 0;

	public static void startThis(BaseActivity activity, Bundle bundle,
			boolean include) {
		// When not embedded in the tab host, the calling screen is closed before switching to this
		// tab.
		if (!include) {
			activity.finish(); // 结束非tab Activity
		}
		TabMainActivity.startTab(activity, bundle, "guang", include);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guang);
		initView();
		initDate();
	}

	void initView() {
		scroll = (LazyScrollView) findViewById(R.id.water);
		scrollValue = (ViewGroup) findViewById(R.id.waterValue);
		rows = new ArrayList<MyAbsoluteLayout>();
		for (int i = 0; i < scrollValue.getChildCount(); i++) {
			MyAbsoluteLayout item = (MyAbsoluteLayout) scrollValue
					.getChildAt(i);
			rows.add(item);
		}
		loading = (ViewFlipper) findViewById(R.id.loading);
		// Screen width minus one padding gap between each pair of columns, split evenly: a 480 px
		// screen with two columns gives (480 - 6) / 2 = 237.
		width = (getWindowManager().getDefaultDisplay().getWidth() - ((rows
				.size() - 1) * padding))
				/ (rows.size());
		hight = new int[rows.size()];
	}

	void initDate() {
		scroll.init();
		scroll.setOnScrollListener(this);
		// Starts at 0 because loadNext increments the index before requesting, so the first
		// request asks for page 1.
		rq.setPageIndex(0);
		new Thread() {
			public void run() {
				loadNext();
			}
		}.start();
	}

	void loadNext() {
		// 正在加载和数据全部加载完成时
		synchronized (this) {
			// Returns if a load is already running or the last known page has been fetched; with 5
			// pages in total, the call after page 5 stops here.
			if (isLoading
					|| (totlePage != -1 && rq.getPageIndex() >= totlePage)) {
				return;
			}
			isLoading = true;
		}
		List<GuangItem> items = new ArrayList<GuangItem>();
		rq.setPageIndex(rq.getPageIndex() + 1);
		try {
			GuangResponse rs = mApplication.client.execute(rq);
			items = rs.getValues().getTaoItems();
			totlePage = rs.getValues().getTotalPageNum();
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (GuangItem guangItem : items) {
			// The cache key is the last path segment plus the size suffix, so a photo ending in
			// /p1.jpg is keyed p1.jpg_120x120.jpg.
			String codeFileName = guangItem.getPhotoURL().substring(guangItem.getPhotoURL().lastIndexOf("/") + 1) + "_120x120.jpg";
			// The memory cache is checked first, then the file cache, then the network; the
			// drawable is needed only for its size in addToUI.
			if (KplueApplication.imageCache.containsKey(codeFileName)) {
				SoftReference<Drawable> softDrawable = KplueApplication.imageCache
						.get(codeFileName);
				Drawable cachedDrawable = softDrawable.get();
				if (cachedDrawable != null) {
					Log.e("w", "内存中找到缓存");
					guangItem.setDrawable(cachedDrawable);
					continue;
				} else {
					Log.e("w", "缓存被抛弃");
				}
			}
			Log.e("w", "图片在文件缓存中的状态："
					+ mApplication.fileCache.isCached(codeFileName));
			if (!mApplication.fileCache.isCached(codeFileName)) {
				// Not on disk, so the 120x120 variant is downloaded synchronously on this
				// background thread.
				guangItem.setDrawable(mApplication.imageLoader
						.loadImageFromUrl(guangItem.getPhotoURL()+"_120x120.jpg"));
			} else {
				Drawable drawable = mApplication.fileCache.getCache(codeFileName);
				if (drawable != null) {
					KplueApplication.imageCache.put(
							codeFileName, new SoftReference<Drawable>(drawable));
					guangItem.setDrawable(drawable);
					continue;
				}
			}
			Log.e("a", "a");

		}
		addToUI(items);
		// 外部加载结束
		handler.obtainMessage(0).sendToTarget();
		isLoading = false;

	}

	void addToUI(List<GuangItem> items) {
		for (GuangItem guangItem : items) {
			if (guangItem.getDrawable() == null) {
				continue;
			}
			// 根据图片宽度求高度
			int w = width;
			// Keeps the image's aspect ratio at column width: a 120x160 image at width 237 gets
			// 237 * 160 / 120 = 316.
			int h = w * guangItem.getDrawable().getIntrinsicHeight()
					/ guangItem.getDrawable().getIntrinsicWidth();
			// Picks the shortest column. The strict comparison keeps the lower index on ties, so
			// heights {300, 250} choose column 1 and {250, 250} choose column 0.
			int posionIndex = 0;
			for (int i = 1; i < hight.length; i++) {
				if (hight[posionIndex] > hight[i]) {
					posionIndex = i;
				}
			}
			guangItem.setWidth(w);
			guangItem.setHight(h);
			// X is relative to the column layout; loadCallBack widens every column after the first
			// by padding to make room for this offset.
			if (posionIndex == 0) {
				guangItem.setX(0);
			} else {
				guangItem.setX(padding);
			}
			// Each item sits one padding below its column's current bottom, and that bottom then
			// moves past the item.
			guangItem.setY(hight[posionIndex] + padding);
			guangItem.setRow(posionIndex);
			// The measuring drawable is dropped once its size is known; the shown view loads its
			// own 100x100 image.
			guangItem.setDrawable(null);
			hight[posionIndex] += padding + h;
		}
		if (loadedDataT == null) {
			loadedDataT = new ArrayList<GuangItem>();
		}
		loadedDataT.addAll(items);
		// recover iterates this shallow copy, which shares the same GuangItem objects.
		loadedDataB = (ArrayList<GuangItem>) loadedDataT.clone();
	}

	void loadCallBack() {
		for (int i = 0; i < rows.size(); i++) {
			MyAbsoluteLayout row = rows.get(i);
			// Columns are sized to their content so the scroll view has the full height to scroll;
			// each after the first also holds the gap its items are offset by.
			row.getLayoutParams().width = i == 0 ? width : width + padding;
			row.getLayoutParams().height = hight[i];
		}
		if (totlePage != -1 && rq.getPageIndex() >= totlePage) {
			loading.setVisibility(View.GONE);
		}
		recover();
	}

	/**
	 * Gives the item a view, reusing the cached one or inflating a new one, places it at the
	 * item's absolute coordinates and adds it to the item's column. The tag lets onClick find the
	 * item, and setImage marks it as shown so handleItem does not attach it twice.
	 */
	void addToUI(GuangItem item, View cached) {
		LayoutInflater inflater = LayoutInflater
				.from(GuangActivity.this);
		View view;
		if (cached == null) {
			view = inflater.inflate(R.layout.guang_item, scrollValue, false);
		} else {
			view = cached;
		}
		view.setOnClickListener(this);
		view.setLayoutParams(new AbsoluteLayout.LayoutParams(item.getWidth(),
				item.getHight(), item.getX(), item.getY()));
		view.setTag(item);
		item.setImage(view);
		final View v = view;
		// loadDrawable may return a drawable at once, which is set just below; otherwise the
		// callback sets the background when the image arrives.
		Drawable c = mApplication.imageLoader.loadDrawable(
				GuangActivity.this, item.getPhotoURL()+"_100x100.jpg", null, new AsyncImageLoader.ImageCallback() {
					
					@Override
					public void imageLoaded(Drawable bitmap, String bitmapUrl) {
						v.setBackgroundDrawable(bitmap);
						
					}
				});
		view.setBackgroundDrawable(c);
		rows.get(item.getRow()).addView(view);
	}

	void recover() {
		Rect scrollBounds = new Rect(scroll.getScrollX(),// 滑动条的X坐标
				scroll.getScrollY(), // 滑动条的Y坐标
				scroll.getScrollX() + scroll.getWidth(), // 左边到元素右边的距离
				scroll.getScrollY() + scroll.getHeight()); // 上边到元素下边的距离
		Rect itemRect = new Rect();
		for (GuangItem item : loadedDataB) {
			handleItem(scrollBounds, item, itemRect);
		}
	}

	/**
	 * Shows or recycles one item depending on whether its rectangle meets the visible bounds.
	 * Returns 1 when a view was attached, 2 when it was already shown, 3 when its view was
	 * recycled and 4 when it was off screen and had no view.
	 */
	private int handleItem(Rect scrollBounds, GuangItem item, Rect itemRect) {
		// 看看要显示的项目的区域（itemRect）有没有在scrollBounds区域内
		itemRect.set(padding * item.getRow(), item.getY(), padding
				* item.getRow() + item.getWidth(), item.getY() + item.getHight());
		if (Rect.intersects(scrollBounds, itemRect)) {// 区域相交，显示图片
			if (item.getImage() == null) {
				if (cache.isEmpty()) {
					addToUI(item, null);
				} else {
					addToUI(item, cache.get(0));
					cache.remove(0);
				}
				return 1;
			} else {
				return 2;
			}
		} else {// 区域不相交，则回收。
			// Off screen: the view moves into cache with its background and tag cleared, so while
			// it waits it holds neither an image nor an item.
			View v = (View) item.getImage();
			if (v != null) {
				rows.get(item.getRow()).removeView(v);
				cache.add(v);
				v.setBackgroundDrawable(null);
				v.setTag(null);
				item.setImage(null);
				return 3;
			} else {
				return 4;
			}
		}
	}

	@Override
	public void onBottom() {
		// Starts a load on a new thread; the guard in loadNext drops it if a load is already
		// running.
		new Thread() {
			public void run() {
				loadNext();
			}
		}.start();
	}

	@Override
	public void onTop() {

	}

	@Override
	public void onScroll() {
		recover();
	}

	@Override
	public void onClick(View v) {
		GuangItem item = (GuangItem) v.getTag();
		Bundle bu = new Bundle();
		bu.putString("productId", item.getTaobaoId().toString());
		bu.putString("taobaoKURL", item.getTaobaokeUrl());
		ProductDetailActivity.startThis(this, bu, true);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens the More screen in the same embedding mode instead of closing this one.
            MoreActivity.startThis(this, null, this.isInclude);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
	
}
