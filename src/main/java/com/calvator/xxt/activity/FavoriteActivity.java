/*
 * Lists the items saved as favorites in the local database and fetches their details from the
 * Taobao API through a BaseLoadList adapter. executeFirst collects the stored ids, sends them in
 * one items request and returns the items. loadCallBack then switches between the list and the
 * empty view. Each row shows title, price, postage and a thumbnail loaded in the background.
 * Tapping a row opens the product detail page, and the start-buy button opens the product classes.
 */
package com.calvator.xxt.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.sznicole.R;
import com.calvator.xxt.Client;
import com.calvator.xxt.comm.AsyncImageLoader;
import com.calvator.xxt.model.top.Item;
import com.calvator.xxt.request.top.ItemsListGetRequest;
import com.calvator.xxt.util.StringUtil;
import com.calvator.xxt.widget.BaseLoadList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地收藏：商品详情页收藏到本地库的宝贝，按id取详情后列出。
 */
public class FavoriteActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	private ListView listView;

	public static void startThis(BaseActivity c, Bundle extras,
			boolean isInclude) {
		if (!isInclude) {
			c.finish();
		}
		TabMainActivity.startTab(c, extras, "favorite", isInclude);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		findViewById(R.id.startBuy).setOnClickListener(this);
		listView.setAdapter(new FavoriteList(listView));
	}

	public class FavoriteList extends BaseLoadList<Item> {
		public FavoriteList(ListView v) {
			super(FavoriteActivity.this, v);
		}

		@Override
		public int getLayoutId() {
			return R.layout.favorite_item;
		}

		@Override
		public Map<String, Object> getHolder(View v) {
			// These keys are read back in initItem, and "item" is added there so onItemClick can
			// find the row's data.
			HashMap<String, Object> root = new HashMap<String, Object>();
			root.put("description", v.findViewById(R.id.description));
			root.put("price", v.findViewById(R.id.price));
			root.put("image", v.findViewById(R.id.image));
			root.put("yunfei", v.findViewById(R.id.yunfei));
			return root;
		}

		@Override
		public void initItem(Item item, Map<String, Object> holder) {
			((TextView) holder.get("description")).setText(StringUtil
					.DealHtml(item.getTitle()));
			((TextView) holder.get("price")).setText(StringUtil.DealHtml(item
					.getPrice()));
			((TextView) holder.get("yunfei")).setText(item.getPostFee());
			final ImageView image = (ImageView) holder.get("image");
			// 复用的行只接收自己宝贝的图片
			image.setTag(item.getPicUrl());
			// The "_100x100.jpg" suffix asks for a thumbnail. A cached image comes back at once.
			// Otherwise the null default comes back, which clears the background on the line
			// below, so a reused row does not keep the previous item's picture.
			Drawable im = mApplication.imageLoader.loadDrawable(
					FavoriteActivity.this, item.getPicUrl() + "_100x100.jpg",
					null, new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							// The callback compares against the row's current tag plus the same
							// suffix. If the row was reused for another item meanwhile, the URLs
							// differ and the image is dropped.
							if (imageUrl.equals(image.getTag() + "_100x100.jpg"))
								image.setBackgroundDrawable(imageDrawable);
						}
					});
			image.setBackgroundDrawable(im);
			// onItemClick reads this back from the row's tag, which it expects to be this holder
			// map.
			holder.put("item", item);
		}

		@Override
		public List<Item> executeFirst(Client c) throws Exception {
			// With no ids the API is not called, and an empty list is returned.
			List<String> ids = mApplication.dbCache.getFavoriteByUpload(true);
			if (ids.isEmpty()) {
				return new ArrayList<Item>();
			}
			// Ids are joined with commas; ids 11 and 22 give "11,22,".
			String numIids = "";
			for (String id : ids) {
				numIids += id + ",";
			}
			ItemsListGetRequest rq = new ItemsListGetRequest();
			rq.setNumIids(numIids);
			// These fields limit what the API returns; Item maps only num_iid, title, pic_url,
			// price, post_fee and volume among them.
			rq.setFields("num_iid,title,nick,pic_url,cid,price,type,delist_time,post_fee,score,volume");
			return c.execute(rq).getItems();
		}

		@Override
		protected void loadCallBack(List<Item> rs) {
			super.loadCallBack(rs);
			// 没有收藏时显示空页面
			boolean empty = linkeList.isEmpty();
			listView.setVisibility(empty ? View.GONE : View.VISIBLE);
			findViewById(R.id.listEmpty).setVisibility(
					empty ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Item item = (Item) ((Map) v.getTag()).get("item");
		Bundle bu = new Bundle();
		// The detail page always receives true for isInclude, whatever this page's own flag is.
		bu.putString("productId", item.getNumIid().toString());
		ProductDetailActivity.startThis(this, bu, true);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.startBuy) {
			// Unlike the row tap, this passes this page's own isInclude flag.
			ProductClassActivity.startThis(this, null, isInclude);
		}
	}
}
