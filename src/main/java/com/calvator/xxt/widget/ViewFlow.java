/*
 * Pages horizontally through views built once from an adapter. Children sit side by side, each one
 * container width wide, and the container scrolls by whole widths. Touch handling intercepts only
 * horizontal drags, moves the scroll position with the finger, then on release picks a page and
 * animates there with the Scroller, which computeScroll advances. Page changes go to the
 * FlowIndicator and the PostViewSwitchedListener, and raw scroll offsets go to the indicator.
 */
package com.calvator.xxt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

/**
 * 横向分页容器：适配器的每个view占满一屏，左右滑动切换。
 */
public class ViewFlow extends ViewGroup {
	/**
	 * Fling speed in pixels per second, matching computeCurrentVelocity(1000). Beyond it, a
	 * release moves by direction instead of rounding.
	 */
	private static final int SNAP_VELOCITY = 600;
	private Scroller scroller;
	private VelocityTracker tracker;
	private int touchSlop;
	private int currentScreen;
	private float lastX, lastY;
	private boolean dragging;
	private FlowIndicator indicator;
	private PostViewSwitchedListener switchedListener;

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	public ViewFlow(Context context) {
		super(context);
		init();
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		scroller = new Scroller(getContext());
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		removeAllViews();
		// All views are created at once with no recycling. A null view becomes an empty View, so
		// page indexes match adapter positions.
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, this);
			addView(v == null ? new View(getContext()) : v);
		}
		setSelection(0);
	}

	public void setFlowIndicator(FlowIndicator flowIndicator) {
		indicator = flowIndicator;
		indicator.setViewFlow(this);
	}

	public void setPostViewSwitchedListener(PostViewSwitchedListener l) {
		switchedListener = l;
	}

	public int getSelectedItemPosition() {
		return currentScreen;
	}

	/** 直接跳到某一页，不做动画 */
	public void setSelection(int position) {
		scroller.forceFinished(true);
		// Clamped to the child range. With no children this gives 0, and switched then returns
		// early.
		currentScreen = Math.max(0, Math.min(position, getChildCount() - 1));
		scrollTo(currentScreen * getWidth(), 0);
		switched();
	}

	/** 平滑滚到某一页，页码变化时通知监听者 */
	public void snapToScreen(int which) {
		which = Math.max(0, Math.min(which, getChildCount() - 1));
		int delta = which * getWidth() - getScrollX();
		// The duration is twice the distance in milliseconds: a full 480-pixel page takes 960 ms.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
		if (which != currentScreen) {
			currentScreen = which;
			switched();
		}
	}

	private void switched() {
		if (getChildCount() == 0) {
			return;
		}
		if (indicator != null) {
			indicator.onSwitched(getChildAt(currentScreen), currentScreen);
		}
		if (switchedListener != null) {
			switchedListener.onPostViewSwitched(currentScreen);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int cw = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
		int h = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			c.measure(cw, heightMeasureSpec);
			h = Math.max(h, c.getMeasuredHeight());
		}
		// Each child gets exactly the given width, and the height is the tallest child's, within
		// the parent's limit.
		setMeasuredDimension(w, resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			c.layout(i * w, 0, i * w + w, c.getMeasuredHeight());
		}
		// After a layout change, the scroll is reset to the current page at the new width, ending
		// any animation.
		if (changed) {
			scroller.forceFinished(true);
			scrollTo(currentScreen * w, 0);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		if (indicator != null) {
			indicator.onScrolled(h, v, oldh, oldv);
		}
	}

	/** 只拦截横向拖动，竖向的留给子view（如MyScrollView） */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			// A touch that lands during an animation is intercepted at once, so a moving page can
			// be caught.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - lastX);
			// Takes over only once the horizontal move passes the touch slop and exceeds the
			// vertical one. lastX is reset so the drag starts from this point.
			if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - lastY)) {
				dragging = true;
				lastX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0) {
			return false;
		}
		if (tracker == null) {
			tracker = VelocityTracker.obtain();
		}
		tracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int max = (getChildCount() - 1) * getWidth();
			// The offset is clamped between the first and last page, so the view never scrolls
			// past either end.
			scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) (lastX - x))), 0);
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			tracker.computeCurrentVelocity(1000);
			int v = (int) tracker.getXVelocity();
			int w = Math.max(1, getWidth());
			int s = getScrollX();
			// Rounds to the nearest page unless the fling is fast. With width 480 and scroll 300,
			// a slow release picks page 1, a rightward fling over 600 picks page 0, and a leftward
			// fling picks page 1.
			int which = (s + w / 2) / w;
			if (v > SNAP_VELOCITY) {
				which = s / w;
			} else if (v < -SNAP_VELOCITY) {
				which = s / w + 1;
			}
			snapToScreen(which);
			tracker.recycle();
			tracker = null;
			dragging = false;
			break;
		}
		return true;
	}
}
