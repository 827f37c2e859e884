/*
 * Backs a list view with data loaded off the UI thread. The constructor tags the view with the
 * adapter and starts load(true), which posts to the main looper, fetches through the application's
 * client in an AsyncTask and hands the result to loadCallBack on the UI thread. Subclasses supply
 * the fetch and the row layout, holder and binding that getView uses. BasePageListAdapter
 * overrides fetch, complete and showLoading to add paging. Because the base complete returns true,
 * one successful load finishes loading.
 */
package com.calvator.xxt.widget;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.calvator.xxt.Client;
import com.calvator.xxt.activity.BaseActivity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 异步加载数据的列表适配器。构造后在后台执行executeFirst，结果在UI线程追加到linkeList。
 * 列表的tag是适配器本身，每行view的tag是getHolder得到的Map。
 */
public abstract class BaseLoadList<T> extends BaseAdapter {

	public interface ViewHandlr<T> {
		int getLayoutId();

		Map<String, Object> getHolder(View v);

		void initItem(T it, Map<String, Object> holder);
	}

	protected BaseActivity context;
	protected LinkedList<T> linkeList;
	protected AbsListView listView;
	protected View footerView;
	/**
	 * loading blocks a second load while one runs. done stops loading after a failure or once the
	 * data is complete. destroyed stops results from being applied after destroy.
	 */
	private boolean loading, destroyed, done;

	/** 子类自己设置context、linkeList、listView（及其tag）后调用initView */
	protected BaseLoadList() {
	}

	public BaseLoadList(BaseActivity context, AdapterView<?> v) {
		this.context = context;
		linkeList = new LinkedList<T>();
		listView = (AbsListView) v;
		v.setTag(this);
		initView();
	}

	/** 开始第一次加载 */
	protected void initView() {
		load(true);
	}

	public abstract List<T> executeFirst(Client c) throws Exception;

	public abstract int getLayoutId();

	public abstract Map<String, Object> getHolder(View v);

	public abstract void initItem(T it, Map<String, Object> holder);

	List<T> fetch(Client c, boolean first) throws Exception {
		return executeFirst(c);
	}

	/** 本次结果之后是否已无更多数据 */
	boolean complete() {
		return true;
	}

	void load(final boolean first) {
		// Duplicate calls, such as repeated scroll events at the bottom, are dropped here; loading
		// is cleared only in onPostExecute.
		if (loading || destroyed || done) {
			return;
		}
		loading = true;
		showLoading(true);
		// 推迟到构造结束之后，子类字段的初始值不会覆盖后台线程的赋值
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				new AsyncTask<Object, Object, List<T>>() {
					@Override
					protected List<T> doInBackground(Object... params) {
						try {
							return fetch(context.mApplication.client, first);
						} catch (Exception e) {
							e.printStackTrace();
							// A failed fetch yields null, which loadCallBack treats as the end of
							// the data.
							return null;
						}
					}

					@Override
					protected void onPostExecute(List<T> rs) {
						// loading is reset even after destroy, but the result is then dropped.
						loading = false;
						if (!destroyed) {
							loadCallBack(rs);
						}
					}
				}.execute();
			}
		});
	}

	/** UI线程：追加结果；失败（null）或全部加载完时隐藏加载提示 */
	protected void loadCallBack(List<T> rs) {
		if (rs != null) {
			linkeList.addAll(rs);
		}
		notifyDataSetChanged();
		// With the base complete, this hides the indicator after the first result. Paged
		// subclasses stop only once isAll holds or a fetch fails.
		if (rs == null || complete()) {
			done = true;
			showLoading(false);
		}
	}

	public void showLoading(boolean show) {
		context.showloading(show);
	}

	public boolean isLoading() {
		return loading;
	}

	boolean isDone() {
		return done || destroyed;
	}

	/** 之后不再投递结果 */
	public void destroy() {
		destroyed = true;
	}

	public int getCount() {
		return linkeList.size();
	}

	public T getItem(int position) {
		return linkeList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		int layout = getLayoutId();
		Map<String, Object> holder = null;
		if (convertView != null && convertView.getTag() instanceof Map) {
			holder = (Map<String, Object>) convertView.getTag();
		}
		// 布局可能被切换（大图/小图），不同布局的行不复用
		if (holder == null || !Integer.valueOf(layout).equals(holder.get("layoutId"))) {
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
			holder = getHolder(convertView);
			// The layout id is kept in the holder map, so a recycled row is reused only when its
			// layout matches the current getLayoutId.
			holder.put("layoutId", layout);
			convertView.setTag(holder);
		}
		initItem(getItem(position), holder);
		return convertView;
	}
}
