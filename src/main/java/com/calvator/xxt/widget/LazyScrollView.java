/*
 * Reports scroll changes of a ScrollView to one listener. init must capture the content child
 * first, because nothing is reported while either it or the listener is null.
 */
package com.calvator.xxt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滚动时通知监听者，滚到顶部或内容底部时另外通知。
 */
public class LazyScrollView extends ScrollView {
	private View view;
	private OnScrollListener onScrollListener;

	public interface OnScrollListener {
		void onBottom();

		void onTop();

		void onScroll();
	}

	public LazyScrollView(Context context) {
		super(context);
	}

	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LazyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 记下内容view，须在布局加载后调用 */
	public void init() {
		view = getChildAt(0);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener == null || view == null) {
			return;
		}
		onScrollListener.onScroll();
		// Bottom is tested first. With content 2000 high and a view 800 high, t 1200 reports
		// bottom. Content shorter than the view reports bottom even at t 0, so onTop is not called
		// in that case.
		if (t + getHeight() >= view.getMeasuredHeight()) {
			onScrollListener.onBottom();
		} else if (t == 0) {
			onScrollListener.onTop();
		}
	}
}
