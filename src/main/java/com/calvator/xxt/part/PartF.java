/*
 * Builds the second variant of the home-page section: a FocusImage carousel fed by the
 * "focus_image" items, plus two vertical lists of "new_goods" and "recommend_goods" rows inflated
 * from one item layout. initView stores the activity and the response, wires every view, and must
 * run before any click. Carousel images and list rows carry their LinkItem as a tag, so onClick
 * can open a product detail screen straight from the clicked view's tag. Pictures come from the
 * shared image loader, which returns the logo drawable at once and later hands the real drawable
 * to a callback.
 */
package com.calvator.xxt.part;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvator.sznicole.R;
import com.calvator.xxt.activity.BaseActivity;
import com.calvator.xxt.activity.ProductDetailActivity;
import com.calvator.xxt.activity.ProductListActivity;
import com.calvator.xxt.activity.SearchActivity;
import com.calvator.xxt.comm.AsyncImageLoader;
import com.calvator.xxt.model.xxt.HomePart;
import com.calvator.xxt.model.xxt.LinkItem;
import com.calvator.xxt.response.xxt.HomeResponse;
import com.calvator.xxt.util.UIutil;
import com.calvator.xxt.widget.FocusImage;
import com.calvator.xxt.widget.GuideListener3;

import java.util.List;

public class PartF extends BasePart<HomePart> implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private FocusImage gallery;
	private BaseActivity context;
	private View v;
	private View mainSearch;
	private HomeResponse data;

	public class Images extends BaseAdapter {
		/**
		 * Holds the LinkItem objects themselves, not URLs, so each view's tag can be used directly
		 * for clicks.
		 */
		private List<LinkItem> images;

		// Practically endless so the focus images appear to wrap around
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		public Object getItem(int position) {
			// Positions wrap onto the list; the adapter is only set when the list is non-empty.
			return images.get(position % images.size());
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ImageView imageView;
			if (convertView == null) {
				imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageView.setBackgroundResource(R.color.white);
				float scale = context.getResources().getDisplayMetrics().density;
				// Fills the parent's width and is 150 dp tall; at density 2.0 that is 300 pixels.
				imageView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						(int) (150 * scale + 0.5f)));
				imageView.setBackgroundColor(context.getResources().getColor(R.color.black));
			} else {

				imageView = (ImageView) convertView;
			}
			imageView.setTag(getItem(position));
			final ImageView view = imageView;
			AsyncImageLoader.ImageCallback back = new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					// The tag is now a LinkItem, so its photo URL is compared with the one that
					// finished loading, and a drawable for a recycled view is dropped.
					if (((LinkItem) view.getTag()).getPhotoURL().equals(
							imageUrl)) {

						view.setImageDrawable(imageDrawable);
					}
				}
			};
			Drawable im = context.mApplication.imageLoader.loadDrawable(
					context, ((LinkItem) getItem(position)).getPhotoURL(),
					context.mApplication.logo, back);
			imageView.setImageDrawable(im);
			// Carousel clicks go through onClick's default branch, which reads the LinkItem tag
			// set above.
			imageView.setOnClickListener(PartF.this);
			return imageView;
		}

		public List<LinkItem> getImages() {
			return images;
		}

		public void setImages(List<LinkItem> images) {
			this.images = images;
		}
	}

	public View initView(BaseActivity context, HomeResponse data) {
		this.context = context;
		this.data = data;

		LayoutInflater inflater = LayoutInflater.from(context);
		v = inflater.inflate(R.layout.home_part6, null, false);
		if(context.getString(R.string.firstHomePageType).equals("2")){
			v.findViewById(R.id.titleImage).setVisibility(View.VISIBLE);
		}else{
			v.findViewById(R.id.titleText).setVisibility(View.VISIBLE);
		}
		v.findViewById(R.id.fenxiang).setOnClickListener(this);
		// The search view gets a listener here; onClick opens the search screen for it.
		mainSearch = v.findViewById(R.id.main_search);
		mainSearch.setOnClickListener(this);

		HomePart partData = data.getPartByCode("focus_image");
		gallery = (FocusImage) v.findViewById(R.id.gallery);
		gallery.requestDisallowInterceptTouchEvent(true);	
		if (partData.getItems().size() > 0) {
			Images adapter = new Images();
			adapter.setImages(partData.getItems());
			GuideListener3 galleryListener = new GuideListener3(context,
					(LinearLayout) v.findViewById(R.id.guiListener),
					partData.getItems().size());

			gallery.setPostViewSwitchedListener(galleryListener);

			gallery.setAdapter(adapter);
			// Starts deep into the endless range so both scroll directions work; with 4 items,
			// index 10000 % 4 = 0 is shown first.
			gallery.setSelection(10000);
		}

		v.findViewById(R.id.news_title).setOnClickListener(this);
		v.findViewById(R.id.tuijianTitle).setOnClickListener(this);
		partData = data.getPartByCode("new_goods");
		ViewGroup u1 = (ViewGroup) v.findViewById(R.id.new_list1);
		for (int i = 0; i < partData.getItems().size(); i++) {
			final LinkItem item = partData.getItems().get(i);
			// Inflated without a parent, so the row has no layout params until addView below.
			View itemView = inflater.inflate(R.layout.part6_item, null, false);
			// Child views are found by their tags "text", "image" and "price" in the row layout.
			TextView text = (TextView) itemView.findViewWithTag("text");
			final ImageView imageItem = (ImageView) itemView
					.findViewWithTag("image");
			TextView price = (TextView) itemView.findViewWithTag("price");

			Drawable dw = context.mApplication.imageLoader.loadDrawable(
					context, item.getPhotoURL() + "_100x100.jpg",
					context.mApplication.logo,
					new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							imageItem.setImageDrawable(imageDrawable);
						}
					});
			imageItem.setImageDrawable(dw);
			text.setText(item.getTitle());
			// The LinkItem tag is what onClick's default branch turns into a product id.
			itemView.setTag(partData.getItems().get(i));
			itemView.setOnClickListener(this);
			price.setText(item.getPrice());
			u1.addView(itemView);
			// Every row except the last gets a 1-pixel bottom margin, leaving a thin gap between
			// rows; this must follow addView, which supplies the layout params that are cast here.
			if (i != partData.getItems().size() - 1) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView
						.getLayoutParams();
				lp.setMargins(0, 0, 0, 1);
				itemView.setLayoutParams(lp);
			}

		}

		partData = data.getPartByCode("recommend_goods");
		u1 = (ViewGroup) v.findViewById(R.id.good_list1);
		for (int i = 0; i < partData.getItems().size(); i++) {
			final LinkItem item = partData.getItems().get(i);
			View itemView = inflater.inflate(R.layout.part6_item, null, false);
			TextView text = (TextView) itemView.findViewWithTag("text");
			final ImageView imageItem = (ImageView) itemView
					.findViewWithTag("image");

			Drawable dw = context.mApplication.imageLoader.loadDrawable(
					context, item.getPhotoURL() + "_100x100.jpg",
					context.mApplication.logo,
					new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							imageItem.setImageDrawable(imageDrawable);
						}
					});
			imageItem.setImageDrawable(dw);
			text.setText(item.getTitle());
			itemView.setTag(partData.getItems().get(i));
			itemView.setOnClickListener(this);
			u1.addView(itemView);
			// Unlike the new-goods list, every recommended row, the last included, gets the
			// 1-pixel bottom margin, and no price is set.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView
					.getLayoutParams();
			lp.setMargins(0, 0, 0, 1);
			itemView.setLayoutParams(lp);
		}

		return v;

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fenxiang:
			UIutil.share(context, "分享软件", "我正在使用“${shopname}”的手机店铺进行购物，时尚又便捷，还能享受专属优惠哦，特意分享给你。店铺下载地址：http://www.shopapp.example/download.htm?appKey=${appKey}".replace("${shopname}", context.getString(R.string.appName)).replace("${appKey}", context.getString(R.string.appId)));
			break;
		case R.id.main_search:
			SearchActivity.startThis(context, null, true);
			break;
		case R.id.news_title:
		case R.id.tuijianTitle:{
			Bundle bu = new Bundle();
			bu.putString("productClassId", "all");
			ProductListActivity.startThis(context, bu, true);
			break;
		}
		// Any id not named above is treated as a product row or carousel image, so every other
		// view that uses this listener must carry a LinkItem tag.
		default:
			// Product rows and focus images carry their LinkItem as tag
			Bundle bu = new Bundle();
			bu.putString("productId", ((LinkItem) v.getTag()).getProductId()
					.toString());
			ProductDetailActivity.startThis(context, bu, true);
			break;
		}

	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Wraps the endless adapter position onto the focus items by modulo, as getItem does.
		List<LinkItem> p = data.getPartByCode("focus_image").getItems();
		Bundle bu = new Bundle();
		bu.putString("productId",
				p.get(position % p.size()).getProductId().toString());
		ProductDetailActivity.startThis(context, bu, true);

	}

}
