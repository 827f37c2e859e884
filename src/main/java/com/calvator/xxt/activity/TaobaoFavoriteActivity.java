/*
 * Shows the signed-in user's favorited items as a paged list and opens a product's detail screen
 * when a row is tapped. The inner FavoriteList adapter loads each page in two steps: a favorites
 * search returns only item ids, then an item-list request fetches title, price, picture and
 * postage for those ids. The search request and the total result count are stored on the activity
 * and shared between executeFirst, executeNext, isAll and loadCallBack. executeFirst must run
 * before the others, because it creates the request and records the total. The startBuy button
 * leads to the product class screen.
 */
package com.calvator.xxt.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.sznicole.R;
import com.calvator.xxt.Client;
import com.calvator.xxt.comm.AsyncImageLoader;
import com.calvator.xxt.comm.LogUtil;
import com.calvator.xxt.model.top.CollectItem;
import com.calvator.xxt.model.top.Item;
import com.calvator.xxt.request.top.FavoriteSearchRequest;
import com.calvator.xxt.request.top.ItemsListGetRequest;
import com.calvator.xxt.response.top.FavoriteSearchResponse;
import com.calvator.xxt.response.top.ItemsListGetResponse;
import com.calvator.xxt.top.ApiException;
import com.calvator.xxt.util.StringUtil;
import com.calvator.xxt.widget.BasePageListAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaobaoFavoriteActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	private static final String LOGTAG = LogUtil
			.makeLogTag(FavoriteActivity.class);
	/**
	 * Created by executeFirst and advanced one page at a time by executeNext.
	 */
	protected FavoriteSearchRequest request;
	protected FavoriteSearchResponse response;
	private ListView listView;
	/**
	 * Total number of favorites reported by the first search. isAll uses it to stop paging, and
	 * loadCallBack uses it to decide whether to show the empty view.
	 */
	private long totle;

	/**
	 * Unless isInclude is true, the calling activity is finished first, so the new screen replaces
	 * it instead of stacking on top. Extras are copied only when they are non-null.
	 */
	public static void startThis(BaseActivity c, Bundle extras,
			boolean isInclude) {
		if (!isInclude) {
			c.finish();
		}
		Intent in = new Intent(c, TaobaoFavoriteActivity.class);
		if (extras != null)
			in.putExtras(extras);
		c.startActivity(in);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite);
		initView();
		// API and I/O errors are printed and otherwise ignored, which leaves the screen without a
		// working list.
		try {
			initData();
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	void initView() {
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		findViewById(R.id.startBuy).setOnClickListener(this);
	}

	void initData() throws ApiException, IOException {
		listView.setAdapter(new FavoriteList(listView));
	}


	/**
	 * Appends each item's numeric id followed by a comma, so ids 11 and 22 give "11,22," and an
	 * empty list gives an empty string. The result becomes the id list of an item-list request.
	 */
	public static String idToString(List<CollectItem> ids) {
		String root = "";
		for (int j = 0; j < ids.size(); j++) {
			root += ids.get(j).getItemNumid();
			root += ",";
		}
		return root;
	}

	public class FavoriteList extends BasePageListAdapter<Item> {
		public FavoriteList(ListView v) {
			super(TaobaoFavoriteActivity.this, v);
		}

		@Override
		public int getLayoutId() {
			return R.layout.favorite_item;
		}

		@Override
		public Map<String, Object> getHolder(View v) {
			HashMap<String, Object> root = new HashMap<String, Object>();
			root.put("description", v.findViewById(R.id.description));
			root.put("price", v.findViewById(R.id.price));
			root.put("image", v.findViewById(R.id.image));
			root.put("yunfei", v.findViewById(R.id.yunfei));
			return root;
		}

		@Override
		public void initItem(Item it, Map<String, Object> holder) {
			TextView description = (TextView) holder.get("description");
			description.setText(StringUtil.DealHtml(it.getTitle()));
			TextView price = (TextView) holder.get("price");
			price.setText(StringUtil.DealHtml(it.getPrice()));
			TextView yunfei = (TextView) holder.get("yunfei");
			yunfei.setText(it.getPostFee());
			final ImageView image = (ImageView) holder.get("image");

			// The row's image view is tagged with the picture URL, so the asynchronous callback
			// can tell whether the row has since been bound to another item.
			image.setTag(it.getPicUrl());
			Drawable im = mApplication.imageLoader.loadDrawable(
					TaobaoFavoriteActivity.this, it.getPicUrl()
							+ "_100x100.jpg", null,
					new AsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							// Rows are reused while scrolling, so the image is applied only when
							// the loaded URL still equals the view's current tag plus the size
							// suffix.
							if (imageUrl.equals(image.getTag()
									+ "_100x100.jpg"))
								image.setBackgroundDrawable(imageDrawable);
						}
					});
			image.setBackgroundDrawable(im);
			// Stores the item in the holder so that onItemClick can read it back from the row's
			// tag map.
			holder.put("item", it);
		}

		@Override
		public List<Item> executeNext(Client c) throws Exception {
			// Moves to the next page before searching. The search yields only ids, so a second
			// request fetches the displayed details for those ids.
			request.setPageNo(request.getPageNo() + 1);
			response = c.execute(request, mApplication.getResponse()
					.getAccessToken());
			ItemsListGetRequest infoRequest = new ItemsListGetRequest();
			infoRequest.setNumIids(idToString(response.getCollectItems()));
			infoRequest
					.setFields("num_iid,title,nick,pic_url,cid,price,type,delist_time,post_fee,score,volume");
			ItemsListGetResponse inrs = mApplication.client
					.execute(infoRequest);
			return inrs.getItems();
		}

		@Override
		public List<Item> executeFirst(Client c) throws Exception {
			request = new FavoriteSearchRequest();
			request.setPageNo(1L);
			request.setCollectType("ITEM");
			request.setUserNick(mApplication.getResponse().getNick());
			response = c.execute(request, mApplication.getResponse()
					.getAccessToken());
			// Only the first page records the total.
			totle = response.getTotalResults();
			ItemsListGetRequest infoRequest = new ItemsListGetRequest();
			infoRequest.setNumIids(idToString(response.getCollectItems()));
			infoRequest
					.setFields("num_iid,title,nick,pic_url,cid,price,type,delist_time,post_fee,score,volume");
			ItemsListGetResponse inrs = mApplication.client
					.execute(infoRequest);
			return inrs.getItems();
		}

		 @Override
		 protected void loadCallBack(List<Item> rs) {
			 super.loadCallBack(rs);
			 // When there are no favorites, the list is hidden and the empty view is shown.
			 if(totle < 1){
		          listView.setVisibility(View.GONE);
		          findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
			 }
		 }

		@Override
		public boolean isAll(List<Item> linkeList) {
			// Each page counts as 20 results. With 45 favorites, page 2 gives 40 < 45, so more are
			// loaded; page 3 gives 60 >= 45, so paging stops.
			return request.getPageNo() * 20L >= totle;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Casts the row's tag to the holder map filled by initItem. The item's numeric id is
		// passed on as productId.
		Item item = (Item) ((Map) v.getTag()).get("item");
		Bundle bu = new Bundle();
		bu.putString("productId", item.getNumIid().toString());
		ProductDetailActivity.startThis(this, bu, true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startBuy:
			// Passes on the inherited isInclude flag, so whether this screen is finished follows
			// the same rule as in startThis.
			ProductClassActivity.startThis(this, null, isInclude);
			break;
		}
	}
}
