/*
 * Feeds focus images to a gallery as an endless loop. getView inflates or reuses the row layout,
 * finds imgView and shows what the application's image loader returns for the url, with the app
 * logo passed along. It then swaps in the drawable delivered to the callback.
 */
package com.calvator.xxt.widget;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calvator.sznicole.R;
import com.calvator.xxt.activity.BaseActivity;
import com.calvator.xxt.comm.AsyncImageLoader;

/**
 * 焦点图适配器：数量无限，按位置取余循环显示图片。
 */
public class ImageAdapter extends BaseAdapter {
	private BaseActivity context;
	private int layoutId;
	private String[] images;

	public ImageAdapter(BaseActivity context, int layoutId) {
		this.context = context;
		this.layoutId = layoutId;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public int getCount() {
		// Integer.MAX_VALUE lets the gallery scroll almost without end; an empty or unset array
		// gives 0 rows.
		return images == null || images.length == 0 ? 0 : Integer.MAX_VALUE;
	}

	public Object getItem(int position) {
		// Positions wrap around the array: with 3 images, position 7 shows image 1.
		return images[position % images.length];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(layoutId, parent, false);
		}
		// The row layout must contain an ImageView with the id imgView.
		final ImageView image = (ImageView) v.findViewById(R.id.imgView);
		String url = (String) getItem(position);
		// 复用的view只接收当前url的图片
		image.setTag(url);
		image.setImageDrawable(context.mApplication.imageLoader.loadDrawable(
				context, url, context.mApplication.logo,
				new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						if (imageUrl.equals(image.getTag())) {
							image.setImageDrawable(imageDrawable);
						}
					}
				}));
		return v;
	}
}
