/*
 * A ScrollView that checks the direction of each touch gesture on its first move and gives up
 * mostly horizontal gestures to its children. When a ViewFlow is set, it hands its own redraws to
 * that ViewFlow.
 */
package com.calvator.xxt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context) {
		super(context);
	}

	private ViewFlow parent;
	private float mLastMotionX;
	private float mLastMotionY;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean ret = true;
		int ac = ev.getAction();
		if (ac == MotionEvent.ACTION_DOWN) {
			isNew = true;
		} else if (MotionEvent.ACTION_MOVE == ac) {
			// 每次手势只在第一次移动时判断方向
			if (isNew) {
				isNew = false;
				isMy = isMyEv(ev);
			}
			ret = isMy;
		}
		// These are stored on every event, so the first move of a gesture is compared against the
		// point where the finger went down.
		mLastMotionX = ev.getX();
		mLastMotionY = ev.getY();

		// For a horizontal gesture this returns false without calling super, so the view never
		// intercepts or scrolls for the rest of that gesture.
		return ret ? super.onInterceptTouchEvent(ev) : ret;
	}

	private boolean isNew = true;
	private boolean isMy = true;

	public boolean isMyEv(MotionEvent ev) {
		float xDiff = Math.abs(ev.getX() - mLastMotionX);
		float yDiff = Math.abs(ev.getY() - mLastMotionY);
		// Ties count as vertical: a move of 5 px right and 5 px down gives 5 <= 5, so the scroll
		// view keeps the gesture.
		return xDiff <= yDiff;

	}

	// 设置了ViewFlow时交由其重绘
	@Override
	public void invalidate() {
		if (parent != null) {
			parent.invalidate();
		} else {
			super.invalidate();
		}
	}

	public void setParent(ViewFlow parent) {
		this.parent = parent;
	}
}
