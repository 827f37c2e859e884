/*
 * Builds a strip of indicator images and marks the current one, both on page switches and on
 * adapter selection. The constructor sets the banner_select and banner_noselect drawables before
 * initView, which paints each new cell with the unselected one. Cells are wrap-content wide and
 * match the parent's height, and each after the first has a 5 dp left margin. onPostViewSwitched
 * marks the cell at position modulo size. onItemSelected passes the selected position to it, so
 * the same listener can be attached to an AdapterView.
 */
package com.calvator.xxt.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvator.sznicole.R;
import com.calvator.xxt.activity.BaseActivity;

public class GuideListener3 implements PostViewSwitchedListener,
		AdapterView.OnItemSelectedListener {

	/** 上下文. */
	private BaseActivity context;
	private LinearLayout v;
	private int size;
	private int selectColor;
	private int noSelectColor;

	public GuideListener3(BaseActivity context, LinearLayout v,
			int size) {
		this.context = context;
		this.v = v;
		// Set before initView, which reads noSelectColor.
		setSelectColor(R.drawable.banner_select);
		setNoSelectColor(R.drawable.banner_noselect);
		this.size = size;
		initView();
	}

	/**
	 * 初始化
	 * 
	 * 
	 */
	void initView() {
		float scale = context.getResources().getDisplayMetrics().density;
		for (int i = 0; i < size; i++) {
			ImageView item = new ImageView(context);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			if (i != 0) {
				// 5 dp in pixels, rounded: at density 2.0, (int)(10 + 0.5) = 10 px.
				lp.setMargins((int) (5 * scale + 0.5f), 0, 0, 0);
			}
			item.setLayoutParams(lp);
			item.setBackgroundResource(noSelectColor);
			v.addView(item);
		}
	}

	@Override
	public void onPostViewSwitched(int position) {
		// Example: size 3, position 4 gives cell 1.
		int s = position % size;
		int c = v.getChildCount();
		for (int i = 0; i < c; i++) {
			View p = v.getChildAt(i);
			if (i == s) {
				p.setBackgroundResource(selectColor);
			} else {
				p.setBackgroundResource(noSelectColor);
			}
		}
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		// Changes only the modulo used for switches; cells already added stay.
		this.size = size;
	}

	public int getSelectColor() {
		return selectColor;
	}

	public int getNoSelectColor() {
		return noSelectColor;
	}

	public void setSelectColor(int selectColor) {
		this.selectColor = selectColor;
	}

	public void setNoSelectColor(int noSelectColor) {
		this.noSelectColor = noSelectColor;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// An adapter position is handled like a page position, so it too is reduced modulo size.
		onPostViewSwitched(position);
	}

	/**
	 * With no selection, the current highlight is kept.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
