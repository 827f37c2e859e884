/*
 * Gallery for focus images that keeps one internal selection listener of its own. Each selection
 * reports the position first to the PostViewSwitchedListener, then to any listener a caller set.
 * setOnItemSelectedListener is overridden to store the caller's listener rather than replace the
 * internal one. setAdapter wraps the given adapter so that its rows carry Gallery layout params.
 */
package com.calvator.xxt.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

/**
 * 焦点图Gallery：选中项变化时通知PostViewSwitchedListener，同时保留自己的OnItemSelectedListener。
 */
public class FocusImage extends Gallery {
	private PostViewSwitchedListener switchedListener;
	private OnItemSelectedListener selectedListener;

	public FocusImage(Context context) {
		super(context);
		init();
	}

	public FocusImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Registered through super, so the overridden setter cannot replace it. The switched
		// listener always hears of a change before the caller's listener does.
		super.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (switchedListener != null) {
					switchedListener.onPostViewSwitched(position);
				}
				if (selectedListener != null) {
					selectedListener.onItemSelected(parent, view, position, id);
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
				if (selectedListener != null) {
					selectedListener.onNothingSelected(parent);
				}
			}
		});
	}

	/**
	 * Gallery只接受Gallery.LayoutParams，焦点图适配器给的是LinearLayout的，这里转换一下。
	 */
	@Override
	public void setAdapter(final SpinnerAdapter adapter) {
		super.setAdapter(adapter == null ? null : new BaseAdapter() {
			public int getCount() {
				return adapter.getCount();
			}

			public Object getItem(int position) {
				return adapter.getItem(position);
			}

			public long getItemId(int position) {
				return adapter.getItemId(position);
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				View v = adapter.getView(position, convertView, parent);
				ViewGroup.LayoutParams lp = v.getLayoutParams();
				// Only rows whose params are of another type are converted; rows without params
				// are left as they are.
				if (lp != null && !(lp instanceof Gallery.LayoutParams)) {
					v.setLayoutParams(new Gallery.LayoutParams(lp));
				}
				return v;
			}

			@Override
			public void registerDataSetObserver(DataSetObserver observer) {
				// Observers go straight to the wrapped adapter, so its notifyDataSetChanged
				// reaches the Gallery directly.
				adapter.registerDataSetObserver(observer);
			}

			@Override
			public void unregisterDataSetObserver(DataSetObserver observer) {
				adapter.unregisterDataSetObserver(observer);
			}
		});
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		// Not passed to super: the internal listener stays registered and forwards each event to
		// this one.
		selectedListener = listener;
	}

	public void setPostViewSwitchedListener(PostViewSwitchedListener listener) {
		switchedListener = listener;
	}
}
