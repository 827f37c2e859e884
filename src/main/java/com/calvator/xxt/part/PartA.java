/*
 * Builds the first home-screen section from a HomeResponse: a header chosen by a string resource,
 * a share button, a search entry, a swipeable focus-image gallery, and two grids of up to six
 * product thumbnails for new and recommended goods. initView stores the activity and response in
 * fields that the click handlers read later, so initView must run before any click. Clicks open
 * search, the full product list, a detail screen for the tapped product, or share text.
 */
package com.calvator.xxt.part;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;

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
import com.calvator.xxt.widget.ImageAdapter;

import java.util.List;

/**
 * 
 * 焦点图Part
 *
 */
public class PartA extends BasePart<HomePart> implements View.OnClickListener,AdapterView.OnItemClickListener{

	/**
	 * Activity from initView; every activity launch and string lookup in the click handlers goes
	 * through it.
	 */
	private BaseActivity context;
	private View rootView;
	private View mainSearch;
	/**
	 * Response from initView. The handlers look parts up again by code on each click instead of
	 * keeping item lists.
	 */
	private HomeResponse data;
	
	@Override
	public View initView(BaseActivity context,HomeResponse responseData) {
		this.context=context;
		this.data = responseData;

		LayoutInflater factory=LayoutInflater.from(context);
		// Inflated with no parent and not attached, so the caller places the returned view.
		rootView = factory.inflate(R.layout.home_part1, null, false);
		//header
		if(context.getString(R.string.firstHomePageType).equals("2")) {
			// Exactly one header is made visible: this image when firstHomePageType is the string
			// 2, otherwise the text title in the else branch.
			View titleImage= rootView.findViewById(R.id.titleImage);
			titleImage.setVisibility(View.VISIBLE);
		}else{
			View titleText= rootView.findViewById(R.id.titleText);
			titleText.setVisibility(View.VISIBLE);	
		}
		View fenxiang=rootView.findViewById(R.id.fenxiang);
		fenxiang.setOnClickListener(this);
		mainSearch= rootView.findViewById(R.id.main_search);
		mainSearch.setOnClickListener(this);
		//焦点图
		HomePart partData=data.getPartByCode("focus_image");
		// getPartByCode returns null for an absent code. The response must therefore contain
		// focus_image, and below new_goods and recommend_goods, or the getItems calls fail.
		final String[] images=new String[partData.getItems().size()];
		// 滑动图
		
		gallery=(Gallery)rootView.findViewById(R.id.gallery);
		// Asks parent views not to intercept touch events, so horizontal swipes reach the gallery.
		gallery.requestDisallowInterceptTouchEvent(true);
		
		///设置焦点图
		if(images.length>0){
			// Reached only when there are focus images; with none, the gallery gets no adapter and
			// no item listener.
			ImageAdapter imageAdapter=new ImageAdapter(context,R.layout.image_item);
			for(int i=0;i<images.length;i++){
				images[i]=partData.getItems().get(i).getPhotoURL();
			}
			imageAdapter.setImages(images);
			gallery.setAdapter(imageAdapter);
			gallery.setOnItemClickListener(this);
			// Starts far into the position range, and onItemClick folds any position back with a
			// modulo. With 3 images, position 10000 opens item 10000 % 3 = 1.
			gallery.setSelection(10000);
		}
	
		/// 新品上市模块
		final View newsTitle=rootView.findViewById(R.id.news_title);
		// Both section titles share one handler case in onClick.
		newsTitle.setOnClickListener(this);
	      View tuijianTitle = rootView.findViewById(R.id.tuijianTitle);
	      tuijianTitle.setOnClickListener(this);
		HomePart goodsPart=data.getPartByCode("new_goods");
		ViewGroup newsUl1=(ViewGroup)rootView.findViewById(R.id.news_ul1);
		ViewGroup newsUl2=(ViewGroup)rootView.findViewById(R.id.news_ul2);
		
		// Placeholder passed to the image loader for every thumbnail.
		final Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.default_icon);
		
		// Slots 0-2 form the first row and 3-5 the second. A slot's index is its item index in
		// new_goods, which matches the fixed indexes in onClick.
		ImageView[] items=new ImageView[]{
				(ImageView)newsUl1.findViewById(R.id.new_ul1_image1)
				,(ImageView)newsUl1.findViewById(R.id.new_ul1_image2)
				,(ImageView)newsUl1.findViewById(R.id.new_ul1_image3)
			    ,(ImageView)newsUl2.findViewById(R.id.new_ul2_image1)
				,(ImageView)newsUl2.findViewById(R.id.new_ul2_image2)
				,(ImageView)newsUl2.findViewById(R.id.new_ul2_image3)};
		// Slots past the item count are blanked. In the first row an empty slot turns INVISIBLE
		// and keeps its space, and reaching slot 3 empty hides the whole second row and stops the
		// loop. With 2 items, slot 2 goes invisible and row two is hidden; with 5 items, only slot
		// 5 goes invisible.
		for(int i=0;i<items.length;i++){
			final ImageView view=items[i];
			if(goodsPart.getItems().size()>i){
				final LinkItem item=goodsPart.getItems().get(i);
				// Requests the photo URL with the _100x100.jpg suffix. The returned drawable is
				// set at once, and the callback sets the drawable it receives on the same view,
				// captured as the final local view.
				Drawable drawable=context.mApplication.imageLoader.loadDrawable(context, item.getPhotoURL()+"_100x100.jpg", defaultDrawable, new AsyncImageLoader.ImageCallback() {					
					@Override
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						view.setBackgroundDrawable(imageDrawable);						
					}
				});	
			items[i].setBackgroundDrawable(drawable);	
			// Only filled slots get a click listener, so the get(index) calls in onClick stay
			// within the list.
			items[i].setOnClickListener(this);
			
			}else{
				if(i==3){
					newsUl2.setVisibility(View.GONE);	
					break;
				}else{
					items[i].setVisibility(View.INVISIBLE);	
				}
				
			}
		}
		
		
		//推荐宝贝模块
		goodsPart=data.getPartByCode("recommend_goods");
		// Recommended goods use the same six-slot layout and blanking rules, applied to the
		// good_ul views.
		ViewGroup goodUl1=(ViewGroup)rootView.findViewById(R.id.good_ul1);
		ViewGroup goodUl2=(ViewGroup)rootView.findViewById(R.id.good_ul2);
		
		ImageView[] items2=new ImageView[]{
				(ImageView)goodUl1.findViewById(R.id.good_ul1_image1)
				,(ImageView)goodUl1.findViewById(R.id.good_ul1_image2)
				,(ImageView)goodUl1.findViewById(R.id.good_ul1_image3)
			    ,(ImageView)goodUl2.findViewById(R.id.good_ul2_image1)
				,(ImageView)goodUl2.findViewById(R.id.good_ul2_image2)
				,(ImageView)goodUl2.findViewById(R.id.good_ul2_image3)};
		
		for(int i=0;i<items2.length;i++){
			final ImageView view=items2[i];
			if(goodsPart.getItems().size()>i){
				final LinkItem item=goodsPart.getItems().get(i);
				Drawable drawable=context.mApplication.imageLoader.loadDrawable(context, item.getPhotoURL()+"_100x100.jpg", defaultDrawable, new AsyncImageLoader.ImageCallback() {					
					@Override
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						view.setBackgroundDrawable(imageDrawable);						
					}
				});	
			items2[i].setBackgroundDrawable(drawable);	
			items2[i].setOnClickListener(this);
			}else{
				if(i==3){
					goodUl2.setVisibility(View.GONE);	
					break;
				}else{
					items2[i].setVisibility(View.INVISIBLE);	
				}
				
			}
		}
		
		return rootView;
	}
	/**
	 * Assigned in initView and used only there.
	 */
	private Gallery gallery;
	@Override
	public void onClick(View v) {
		// Dispatches on the tapped view's id; any id not listed reaches default and does nothing.
		int id=v.getId();
		switch(id){
		case R.id.main_search:			
			SearchActivity.startThis(context, null, true);
			break;
		// Both section titles open the product list with productClassId set to all.
		case R.id.news_title:
		case R.id.tuijianTitle:
			Bundle extras = new Bundle();
			extras.putString("productClassId", "all");		
			ProductListActivity.startThis(context, extras, true);
			break;
		// Each new-goods slot id maps to a fixed index: row one's image1-3 to 0-2 and row two's to
		// 3-5. The product id is passed as a string.
		case R.id.new_ul1_image1:
			Bundle bu = new Bundle();
			bu.putString("productId", data.getPartByCode("new_goods").getItems().get(0).getProductId().toString());
			ProductDetailActivity.startThis(context, bu, true);
			break;
		case R.id.new_ul1_image2:
			Bundle bu1 = new Bundle();
			bu1.putString("productId", data.getPartByCode("new_goods").getItems().get(1).getProductId().toString());
			ProductDetailActivity.startThis(context, bu1, true);
			break;
		case R.id.new_ul1_image3:
			Bundle bu2 = new Bundle();
			bu2.putString("productId", data.getPartByCode("new_goods").getItems().get(2).getProductId().toString());
			ProductDetailActivity.startThis(context, bu2, true);
			break;
		case R.id.new_ul2_image1:
			Bundle bu3 = new Bundle();
			bu3.putString("productId", data.getPartByCode("new_goods").getItems().get(3).getProductId().toString());
			ProductDetailActivity.startThis(context, bu3, true);
			break;
		case R.id.new_ul2_image2:
			Bundle bu4 = new Bundle();
			bu4.putString("productId", data.getPartByCode("new_goods").getItems().get(4).getProductId().toString());
			ProductDetailActivity.startThis(context, bu4, true);
			break;
		case R.id.new_ul2_image3:
			Bundle bu5 = new Bundle();
			bu5.putString("productId", data.getPartByCode("new_goods").getItems().get(5).getProductId().toString());
			ProductDetailActivity.startThis(context, bu5, true);
			break;
		// Recommended-goods slots use the same index mapping against recommend_goods.
		case R.id.good_ul1_image1:
			Bundle bu7 = new Bundle();
			bu7.putString("productId", data.getPartByCode("recommend_goods").getItems().get(0).getProductId().toString());
			ProductDetailActivity.startThis(context, bu7, true);
			break;
		case R.id.good_ul1_image2:
			Bundle bu8 = new Bundle();
			bu8.putString("productId", data.getPartByCode("recommend_goods").getItems().get(1).getProductId().toString());
			ProductDetailActivity.startThis(context, bu8, true);
			break;
		case R.id.good_ul1_image3:
			Bundle bu9 = new Bundle();
			bu9.putString("productId", data.getPartByCode("recommend_goods").getItems().get(2).getProductId().toString());
			ProductDetailActivity.startThis(context, bu9, true);
			break;
		case R.id.good_ul2_image1:
			Bundle bu10 = new Bundle();
			bu10.putString("productId", data.getPartByCode("recommend_goods").getItems().get(3).getProductId().toString());
			ProductDetailActivity.startThis(context, bu10, true);
			break;
		case R.id.good_ul2_image2:
			Bundle bu11 = new Bundle();
			bu11.putString("productId", data.getPartByCode("recommend_goods").getItems().get(4).getProductId().toString());
			ProductDetailActivity.startThis(context, bu11, true);
			break;
		case R.id.good_ul2_image3:
			Bundle bu12 = new Bundle();
			bu12.putString("productId", data.getPartByCode("recommend_goods").getItems().get(5).getProductId().toString());
			ProductDetailActivity.startThis(context, bu12, true);
			break;
		case R.id.fenxiang:
			// Fills ${shopname} with the appName resource and ${appKey} with the appId resource
			// before sharing.
			UIutil.share(context,"分享软件",
				SHARE_STR
				.replace("${shopname}", context.getString(R.string.appName))
				.replace("${appKey}", context.getString(R.string.appId))
			);
			break;
		default:
			break;

		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The modulo folds the gallery position onto this list, as set up by setSelection in
		// initView. The list is non-empty whenever this listener has been set.
		List<LinkItem> items=data.getPartByCode("focus_image").getItems();
		Bundle bu = new Bundle();
		bu.putString("productId",items.get(position%items.size()).getProductId().toString());
		ProductDetailActivity.startThis(context, bu, true);
	}	
}
