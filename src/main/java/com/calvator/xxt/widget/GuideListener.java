/*
 * Shows one rod per page inside a ViewGroup and marks the rod for the current page. initView
 * inflates the rods, so it must run before page switches have anything to mark. Each switch makes
 * the rod at position modulo size active and all others inactive. A scroll shows the group and
 * records the time, and postGone hides the group once 3 seconds have passed since the last scroll.
 * setViewFlow and onSwitched do nothing.
 */
package com.calvator.xxt.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvator.sznicole.R;

/**
 * <p>
 * ViewFlowListener using small Rods to indicate which view is currently
 * presented.
 * </p>
 * 
 */
public class GuideListener implements PostViewSwitchedListener, FlowIndicator {

	/** time of the last scroll. */
	private Long lastPost = System.currentTimeMillis();
	/** the context used to inflate the rods. */
	Context context;

	/**
	 * Container that receives the inflated rods and whose visibility is toggled.
	 */
	private ViewGroup group;
	/**
	 * Rod count, also the modulo for positions, so a value of 0 makes onPostViewSwitched divide by
	 * zero.
	 */
	private int size;

	public GuideListener(Context context, ViewGroup group, int size) {
		this.context = context;
		this.group = group;
		this.size = size;
	}

	/**
	 * main init call.
	 */
	public void initView() {
		for (int i = 0; i < size; i++) {
			LayoutInflater in = LayoutInflater.from(context);
			View v = in.inflate(R.layout.image_flow_rod, group, false);
			group.addView(v);
		}
	}

	@Override
	public void setViewFlow(ViewFlow view) {
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		group.setVisibility(View.VISIBLE);
		lastPost = System.currentTimeMillis();
	}

	@Override
	public void onSwitched(View view, int position) {
	}

	@Override
	public void onPostViewSwitched(int position) {
		// Example: size 4, position 6 gives rod 2.
		int s = position % size;
		
		int c = group.getChildCount();
		for (int i = 0; i < c; i++) {
			View p = group.getChildAt(i);
			// Each rod layout must contain an ImageView with id imageRound, since the cast and
			// setImageResource rely on it.
			ImageView image = (ImageView) p.findViewById(R.id.imageRound);
			if (i == s) {
				image.setImageResource(R.drawable.dot_active);
			} else {
				image.setImageResource(R.drawable.dot_);
			}
		}
	}

	protected void postGone() {
		long now = System.currentTimeMillis();
		// Hides the group only when more than 3000 ms have passed since the last onScrolled.
		if (now - lastPost > 3000) {
			group.setVisibility(View.GONE);
		}

	}
}
