/*
 * Adds paging to BaseLoadList. The first load uses executeFirst, and each later load, triggered
 * from the scroll listener, uses executeNext. complete asks isAll over all items loaded so far,
 * and the footer serves as the loading indicator.
 */
package com.calvator.xxt.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.calvator.sznicole.R;
import com.calvator.xxt.Client;
import com.calvator.xxt.activity.BaseActivity;

import java.util.List;

/**
 * 分页列表：列表滚到底时用executeNext加载下一页，直到isAll；加载中显示list_foot页脚。
 */
public abstract class BasePageListAdapter<T> extends BaseLoadList<T> {

	protected BasePageListAdapter() {
	}

	public BasePageListAdapter(BaseActivity context, ListView v) {
		super(context, v);
	}

	public abstract List<T> executeNext(Client c) throws Exception;

	public abstract boolean isAll(List<T> linkeList);

	@Override
	protected void initView() {
		// The footer is added before super.initView starts the first load, so showLoading already
		// finds it. Other AbsListView types get no footer.
		if (footerView == null && listView instanceof ListView) {
			footerView = LayoutInflater.from(context).inflate(R.layout.list_foot,
					listView, false);
			((ListView) listView).addFooterView(footerView, null, false);
		}
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Fires when the last row, counting the footer, is visible. For example, first 8
				// and visible 4 out of total 12 loads the next page.
				if (total > 0 && first + visible >= total && !isLoading() && !isDone()) {
					load(false);
				}
			}
		});
		super.initView();
	}

	@Override
	List<T> fetch(Client c, boolean first) throws Exception {
		return first ? executeFirst(c) : executeNext(c);
	}

	@Override
	boolean complete() {
		return isAll(linkeList);
	}

	/** 页脚即加载提示；全部加载完时隐藏 */
	@Override
	public void showLoading(boolean show) {
		if (footerView == null) {
			return;
		}
		footerView.setVisibility(show ? View.VISIBLE : View.GONE);
		// Hiding also removes the footer, and nothing adds it back; by then done stops further
		// loads.
		if (!show && listView instanceof ListView) {
			((ListView) listView).removeFooterView(footerView);
		}
	}
}
