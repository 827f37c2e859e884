/*
 * Builds a strip of indicator cells and colours the current one. The constructor sets both colour
 * resources before initView, because initView paints every new cell with noSelectColor. initView
 * adds size ImageViews to the LinearLayout, each with weight 1/size, and each after the first with
 * a 2 dp left margin. A switch gives the cell at position modulo size selectColor and every other
 * cell noSelectColor.
 */
package com.calvator.xxt.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvator.sznicole.R;
import com.calvator.xxt.activity.BaseActivity;

public class GuideListener2 implements PostViewSwitchedListener{

	/** 上下文. */
	private BaseActivity context;
	private LinearLayout v;
	private int size;
	private int selectColor;
	private int noSelectColor;

	public GuideListener2(BaseActivity context,
			LinearLayout v, int size) {
		this.context = context;
		this.v = v;
		// These setters run before initView, which reads noSelectColor.
		setSelectColor(R.color.endColor);
		setNoSelectColor(R.color.gray);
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
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.FILL_PARENT, 1.0f / size);
			if (i != 0) {
				// 2 dp in pixels, rounded: at density 1.5, (int)(3 + 0.5) = 3 px.
				lp.setMargins((int) (2 * scale + 0.5f), 0, 0, 0);
			}
			item.setLayoutParams(lp);

			item.setBackgroundResource(noSelectColor);
			v.addView(item);
		}
	}

	@Override
	public void onPostViewSwitched(int position) {
		// Example: size 5, position 7 gives cell 2.
		int s = position % size;
		int c = v.getChildCount();
		for (int i = 0; i < c; i++) {
			View view = v.getChildAt(i);
			if (i == s) {
				view.setBackgroundResource(selectColor);
			} else {
				view.setBackgroundResource(noSelectColor);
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
}
