/*
 * Builds one home-page section view from a HomeResponse: a photo carousel that wraps around, fed
 * by the "focus_image" part, and two fixed grids of six product slots for the "new_goods" and
 * "recommend_goods" parts. initView must run first, because it stores the activity and the
 * response that the adapter, onClick and onItemClick read later. Every picture goes through the
 * application's shared image loader, which returns the logo drawable at once and later hands the
 * loaded drawable to a callback. Taps resolve back to an item in the same response and open the
 * product detail or product list screen, or share the app.
 */
package com.calvator.xxt.part;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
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
import com.calvator.xxt.widget.GuideListener3;

import java.util.List;

/**
 * Registers itself as the click listener for the title views, the share view and every filled grid
 * slot, and as the item-click listener for the carousel.
 */
public class PartE extends BasePart<HomePart> implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private Gallery gallery;
	/**
	 * Set by initView; the adapter and the click handlers use it for resources, the image loader
	 * and starting activities.
	 */
	private BaseActivity context;
	private View v;
	/**
	 * Kept so that click handlers can look items up again by part code and index, instead of
	 * holding references to the items.
	 */
	private HomeResponse data;

	/**
	 * Adapter over an array of photo URLs that folds every position onto the array with a modulo,
	 * so the carousel repeats.
	 */
	public class Images extends BaseAdapter {
		private String[] images;

		// Practically endless so the gallery appears to wrap around
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		public Object getItem(int position) {
			// Needs a non-empty array, which initView guarantees by setting the adapter only when
			// there are items; with 3 URLs, position 10000 gives index 1.
			return images[position % images.length];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ImageView imageView;
			// A recycled view keeps its size, padding and background, so only new views are set up
			// here.
			if (convertView == null) {
				imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageView.setBackgroundResource(R.color.white);
				// Converts 230 by 300 dp into pixels, rounding to the nearest pixel; at density
				// 2.0 that is 460 by 600.
				float scale = context.getResources().getDisplayMetrics().density;
				imageView.setLayoutParams(new Gallery.LayoutParams((int) (230 * scale +
						0.5f),(int) (300 * scale + 0.5f)));
				imageView.setPadding(4, 4, 4, 4);
				imageView.setBackgroundColor(context.getResources().getColor(R.color.black));
			} else {
				imageView = (ImageView) convertView;
			}
			// The tag records which URL this view now shows, so that a late callback can tell
			// whether the view was reused for another position.
			imageView.setTag(getItem(position));
			final ImageView view = imageView;
			AsyncImageLoader.ImageCallback back = new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					// Drops a drawable that arrives after the view was recycled for a different
					// URL.
					if (view.getTag().equals(imageUrl)) {

						view.setImageDrawable(imageDrawable);
					}
				}
			};
			// Returns the logo placeholder until the image is ready; the callback then swaps in
			// the real drawable.
			Drawable im = context.mApplication.imageLoader.loadDrawable(
					context, (String) getItem(position),
					context.mApplication.logo, back);
			imageView.setImageDrawable(im);

			return imageView;
		}

		public String[] getImages() {
			return images;
		}

		public void setImages(String[] images) {
			this.images = images;
		}
	}

	public View initView(BaseActivity context, HomeResponse data) {
		this.context = context;
		this.data = data;

		LayoutInflater inflater = LayoutInflater.from(context);
		v = inflater.inflate(R.layout.home_part5, null, false);
		// The string resource chooses which title view is made visible: the image title for "2",
		// the text title for any other value.
		if(context.getString(R.string.firstHomePageType).equals("2")){
			v.findViewById(R.id.titleImage).setVisibility(View.VISIBLE);
		}else{
			v.findViewById(R.id.titleText).setVisibility(View.VISIBLE);
		}
		v.findViewById(R.id.fenxiang).setOnClickListener(this);
		HomePart partData = data.getPartByCode("focus_image");
		// The array is sized to the number of items so that an empty part skips the carousel setup
		// below.
		final String[] images = new String[partData.getItems().size()];
		gallery = (Gallery) v.findViewById(R.id.gallery);
		// Asks the parent views not to take over touch events, so that horizontal swipes reach the
		// gallery.
		gallery.requestDisallowInterceptTouchEvent(true);
		// With no focus items, the gallery gets no adapter and no listeners.
		if (images.length > 0) {
			Images adapter = new Images();

			for (int i = 0; i < images.length; i++) {
				images[i] = partData.getItems().get(i).getPhotoURL();
			}
			adapter.setImages(images);
			// Gets the real image count, not the adapter's endless count.
			GuideListener3 galleryListener = new GuideListener3(context,
					(LinearLayout) v.findViewById(R.id.guiListener),
					images.length);

			gallery.setOnItemSelectedListener(galleryListener);

			gallery.setAdapter(adapter);
			gallery.setOnItemClickListener(this);
			// Starts far from position 0 so the user can scroll backward as well as forward; with
			// 3 images, the first image shown is index 10000 % 3 = 1.
			gallery.setSelection(10000);
		}
		
		v.findViewById(R.id.news_title).setOnClickListener(this);
		v.findViewById(R.id.tuijianTitle).setOnClickListener(this);
		partData = data.getPartByCode("new_goods");
		ViewGroup ul1 = (ViewGroup) v.findViewById(R.id.news_ul1);
		ViewGroup ul2 = (ViewGroup) v.findViewById(R.id.news_ul2);
		// Slot order here must match the fixed item indexes 0 to 5 that onClick uses for each
		// image id.
		ImageView[] image = { (ImageView) ul1.findViewById(R.id.new_ul1_image1),
				(ImageView) ul1.findViewById(R.id.new_ul1_image2),
				(ImageView) ul1.findViewById(R.id.new_ul1_image3),
				(ImageView) ul2.findViewById(R.id.new_ul2_image1),
				(ImageView) ul2.findViewById(R.id.new_ul2_image2),
				(ImageView) ul2.findViewById(R.id.new_ul2_image3) };
		TextView[] price = { (TextView) ul1.findViewById(R.id.new_ul1_price1),
				(TextView) ul1.findViewById(R.id.new_ul1_price2),
				(TextView) ul1.findViewById(R.id.new_ul1_price3),
				(TextView) ul2.findViewById(R.id.new_ul2_price1),
				(TextView) ul2.findViewById(R.id.new_ul2_price2),
				(TextView) ul2.findViewById(R.id.new_ul2_price3) };
		for (int i = 0; i < image.length; i++) {
			final ImageView imageItem = image[i];
			// Only slots that have an item get a picture, a price and a click listener, so a click
			// can never index past the item list.
			if (partData.getItems().size() > i) {
				final LinkItem item = partData.getItems().get(i);
				// Loads the thumbnail URL made by appending the size suffix; no tag check is
				// needed because each slot view is fixed and shows one item.
				Drawable dw = context.mApplication.imageLoader.loadDrawable(
						context, item.getPhotoURL() + "_100x100.jpg",
						context.mApplication.logo,
						new AsyncImageLoader.ImageCallback() {
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								imageItem.setBackgroundDrawable(imageDrawable);
							}
						});
				imageItem.setBackgroundDrawable(dw);
				imageItem.setOnClickListener(this);
				price[i].setText("￥" + item.getPrice());
			} else {
				// If only three items or fewer exist, the whole second row is removed at slot 3
				// and the loop stops: with 2 items, slot 2 becomes invisible and the second row is
				// gone, while with 4 items, slots 4 and 5 are only made invisible.
				if (i == 3) {
					ul2.setVisibility(View.GONE);
					break;
				}
				// INVISIBLE rather than GONE keeps the empty slot's space, so the filled slots in
				// the row stay where they are.
				imageItem.setVisibility(View.INVISIBLE);
			}

		}
		// Fills the recommended-goods grid by the same rules as the new-goods grid above.
		partData = data.getPartByCode("recommend_goods");
		ul1 = (ViewGroup) v.findViewById(R.id.good_ul1);
		ul2 = (ViewGroup) v.findViewById(R.id.good_ul2);
		image = new ImageView[] {
				(ImageView) ul1.findViewById(R.id.good_ul1_image1),
				(ImageView) ul1.findViewById(R.id.good_ul1_image2),
				(ImageView) ul1.findViewById(R.id.good_ul1_image3),
				(ImageView) ul2.findViewById(R.id.good_ul2_image1),
				(ImageView) ul2.findViewById(R.id.good_ul2_image2),
				(ImageView) ul2.findViewById(R.id.good_ul2_image3) };
		price = new TextView[] { (TextView) ul1.findViewById(R.id.good_ul1_price1),
				(TextView) ul1.findViewById(R.id.good_ul1_price2),
				(TextView) ul1.findViewById(R.id.good_ul1_price3),
				(TextView) ul2.findViewById(R.id.good_ul2_price1),
				(TextView) ul2.findViewById(R.id.good_ul2_price2),
				(TextView) ul2.findViewById(R.id.good_ul2_price3) };
		for (int i = 0; i < image.length; i++) {
			final ImageView imageItem = image[i];
			if (partData.getItems().size() > i) {
				final LinkItem item = partData.getItems().get(i);
				Drawable dw = context.mApplication.imageLoader.loadDrawable(
						context, item.getPhotoURL() + "_100x100.jpg",
						context.mApplication.logo,
						new AsyncImageLoader.ImageCallback() {
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								imageItem.setBackgroundDrawable(imageDrawable);
							}
						});
				imageItem.setBackgroundDrawable(dw);
				imageItem.setOnClickListener(this);
				price[i].setText("￥" + item.getPrice());
			} else {
				if (i == 3) {
					ul2.setVisibility(View.GONE);
					break;
				}
				imageItem.setVisibility(View.INVISIBLE);
			}

		}
		return v;

	}

	/**
	 * Dispatches on view id; each grid image id reads a fixed index from its part in the stored
	 * response.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_title:
		case R.id.tuijianTitle:{
			Bundle bu = new Bundle();
			bu.putString("productClassId", "all");
			ProductListActivity.startThis(context, bu, true);
			break;
		}
		
		case R.id.main_search:
			SearchActivity.startThis(context, null, true);
			break;

		// Index 0 matches the first slot in the array built in initView; the case runs only when
		// that slot was filled.
		case R.id.new_ul1_image1:{
			Bundle bu = new Bundle();
			bu.putString("productId", data.getPartByCode("new_goods").getItems()
					.get(0).getProductId().toString());
			ProductDetailActivity.startThis(context, bu, true);
		break;
		}
		case R.id.new_ul1_image2:{
			Bundle bu = new Bundle();
			bu.putString("productId", data.getPartByCode("new_goods").getItems()
					.get(1).getProductId().toString());
			ProductDetailActivity.startThis(context, bu, true);
		break;
		}
		case R.id.new_ul1_image3:{
			Bundle bu = new Bundle();
			bu.putString("productId", data.getPartByCode("new_goods").getItems()
					.get(2).getProductId().toString());
			ProductDetailActivity.startThis(context, bu, true);
		break;
		}
		case R.id.new_ul2_image1:{
			Bundle bu = new Bundle();
			bu.putString("productId", data.getPartByCode("new_goods").getItems()
					.get(3).getProductId().toString());
			ProductDetailActivity.startThis(context, bu, true);
		break;
		}
		case R.id.new_ul2_image2:{
			Bundle bu = new Bundle();
			bu.putString("productId", data.getPartByCode("new_goods").getItems()
					.get(4).getProductId().toString());
			ProductDetailActivity.startThis(context, bu, true);
		break;
		}
		case R.id.new_ul2_image3:{
			Bundle bu = new Bundle();
			bu.putString("productId", data.getPartByCode("new_goods").getItems()
					.get(5).getProductId().toString());
			ProductDetailActivity.startThis(context, bu, true);
		break;
		}
		
		case R.id.good_ul1_image1:{
			Bundle bu = new Bundle();
			bu.putString("productId", data.getPartByCode("recommend_goods").getItems()
					.get(0).getProductId().toString());
			ProductDetailActivity.startThis(context, bu, true);
		break;
		}
		case R.id.good_ul1_image2:{
			Bundle bu = new Bundle();
			bu.putString("productId", data.getPartByCode("recommend_goods").getItems()
					.get(1).getProductId().toString());
			ProductDetailActivity.startThis(context, bu, true);
		break;
		}
		case R.id.good_ul1_image3:{
			Bundle bu = new Bundle();
			bu.putString("productId", data.getPartByCode("recommend_goods").getItems()
					.get(2).getProductId().toString());
			ProductDetailActivity.startThis(context, bu, true);
		break;
		}
		case R.id.good_ul2_image1:{
			Bundle bu = new Bundle();
			bu.putString("productId", data.getPartByCode("recommend_goods").getItems()
					.get(3).getProductId().toString());
			ProductDetailActivity.startThis(context, bu, true);
		break;
		}
		case R.id.good_ul2_image2:{
			Bundle bu = new Bundle();
			bu.putString("productId", data.getPartByCode("recommend_goods").getItems()
					.get(4).getProductId().toString());
			ProductDetailActivity.startThis(context, bu, true);
		break;
		}
		case R.id.good_ul2_image3:{
			Bundle bu = new Bundle();
			bu.putString("productId", data.getPartByCode("recommend_goods").getItems()
					.get(5).getProductId().toString());
			ProductDetailActivity.startThis(context, bu, true);
		break;
		}
		case R.id.fenxiang:
			// Fills the app-name and app-id string resources into the two placeholders of the
			// share message.
			UIutil.share(context, "分享软件","我正在使用“${shopname}”的手机店铺进行购物，时尚又便捷，还能享受专属优惠哦，特意分享给你。店铺下载地址：http://www.shopapp.example/download.htm?appKey=${appKey}".replace("${shopname}", context.getString(R.string.appName)).replace("${appKey}", context.getString(R.string.appId)));
			break;
		}

	}

	/**
	 * Maps the endless adapter position back to a focus item by modulo, as getItem does; with 3
	 * items, position 10001 opens the item at index 2.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		List<LinkItem> p = data.getPartByCode("focus_image").getItems();
		Bundle bu = new Bundle();
		bu.putString("productId", p.get(position % p.size()).getProductId().toString());
		ProductDetailActivity.startThis(context, bu, true);

	}

}
