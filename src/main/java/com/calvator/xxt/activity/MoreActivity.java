/*
 * Shows a grid of entries on the tab keyed "more": five fixed entries built locally, followed by
 * those returned for a MoreRequest. MoreAdapter loads the list through BaseLoadList and binds each
 * row from a holder map, and onItemClick reads the entry back from that map to route it. A nonzero
 * fixId selects a fixed screen by number, while a zero fixId marks a server entry that opens
 * WebActivity only when its select flag is set.
 */
package com.calvator.xxt.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvator.sznicole.R;
import com.calvator.xxt.Client;
import com.calvator.xxt.comm.AsyncImageLoader;
import com.calvator.xxt.model.xxt.MoreItem;
import com.calvator.xxt.request.xxt.MoreRequest;
import com.calvator.xxt.response.xxt.MoreResponse;
import com.calvator.xxt.widget.BaseLoadList;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MoreActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private GridView gridView;
	protected MoreResponse rs;
    /**
     * Unless the screen is embedded (isInclude), the calling activity is finished first; either
     * way the switch itself is left to TabMainActivity with the tab key "more".
     */
    public static void startThis(BaseActivity c,Bundle extras, boolean isInclude){
    	if(!isInclude){
    		c.finish();
    	}
    	TabMainActivity.startTab(c,extras,"more", isInclude);
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_list);
		// initView must run before initData, which dereferences gridView.
		initView();
		initData();
	}
	void initView(){
		gridView = (GridView) findViewById(R.id.grid);
	}
	void initData(){
		gridView.setAdapter(new MoreAdapter(this,gridView));
		gridView.setOnItemClickListener(this);
	}
	private class MoreAdapter extends BaseLoadList<MoreItem>{
		public MoreAdapter(BaseActivity context, AdapterView<?> v) {
			super(context, v);
		}

		@Override
		public void initItem(MoreItem it, Map<String, Object> holder) {
			TextView text = (TextView) holder.get("text");
			text.setText(it.getName());
			// Stored so onItemClick can recover the entry, since it casts the row view's tag to
			// this same holder map.
			holder.put("item", it);
			final ImageView image = (ImageView) holder.get("image");
			if(it.fixId!=0){
				// fixed entries carry a drawable resource id as their image URL
				image.setImageResource(Integer.valueOf(it.getImgUrl()));
			}else{
				// Remote entries keep their URL as the view's tag and ask the shared image loader
				// for it; the callback applies a drawable delivered later, while the one returned
				// at once is set immediately below.
				image.setTag(it.getImgUrl());
				Drawable dw  = mApplication.imageLoader.loadDrawable(MoreActivity.this, it.getImgUrl(), null, new AsyncImageLoader.ImageCallback(){
					@Override
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						image.setImageDrawable(imageDrawable);
					}
				});
				image.setImageDrawable(dw);
			}
		}

		@Override
		public int getLayoutId() {
			return R.layout.more_item;
		}

		@Override
		public void showLoading(boolean show) {
			
		}

		@Override
		public Map<String, Object> getHolder(View v) {
			 // These keys must match the ones initItem reads ("image", "text"); a mismatch would
			 // hand initItem null views.
			 Map<String, Object> root = new HashMap<String, Object>();
			 View image =  v.findViewById(R.id.image);
			 View text = v.findViewById(R.id.text);
			 root.put("image", image);
			 root.put("text", text);
			return root;
		}
		@Override
		public List<MoreItem> executeFirst(Client c) throws Exception {
			MoreRequest req = new MoreRequest();
			// The response is also kept in rs; if execute throws, the exception leaves this method
			// before any entry is built.
			rs  = mApplication.client.execute(req);
			List<MoreItem> data = new LinkedList<MoreItem>();
			// Fixed entries use fixId to pick a screen in onItemClick and store a drawable
			// resource id, as text, in the image URL; for example fixId 3 opens FeedbackActivity.
			MoreItem item = new MoreItem();
			item.setName("会员");
			item.setSelectUrl(false);
			item.fixId = 2;
			item.setImgUrl(String.valueOf(R.drawable.m2));
			data.add(item);

			MoreItem item1 = new MoreItem();
			item1.setName("意见反馈");
			item1.fixId = 3;
			item1.setSelectUrl(false);
			item1.setImgUrl(String.valueOf(R.drawable.m3));
			data.add(item1);

			MoreItem item2 = new MoreItem();
			item2.setName("关于我们");
			item2.fixId = 4;
			item2.setSelectUrl(false);
			item2.setImgUrl(String.valueOf(R.drawable.m4));
			data.add(item2);

			MoreItem item3 = new MoreItem();
			item3.setName("店铺介绍");
			item3.fixId = 5;
			item3.setSelectUrl(false);
			item3.setImgUrl(String.valueOf(R.drawable.m5));
			data.add(item3);

			MoreItem item4 = new MoreItem();
			item4.setName("精彩应用");
			item4.fixId = 7;
			item4.setSelectUrl(false);
			item4.setImgUrl(String.valueOf(R.drawable.m6));
			data.add(item4);

			// Server entries follow the five fixed ones, so they keep their response order from
			// grid position 5 onward.
			data.addAll(rs.getMoreitems());

			return data;
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
		HashMap<String, Object> h = (HashMap<String, Object>) v.getTag();
		final MoreItem dataItem = (MoreItem) h.get("item");
		// A fixId with no matching case, such as 8, does nothing.
		if(dataItem.fixId!= 0){
			switch (dataItem.fixId) {
			case 1:
				SearchActivity.startThis(this,null, isInclude);
				break;
			case 2:
				ProfileActivity.startThis(this,null, isInclude);
				break;
			case 3:
				FeedbackActivity.startThis(this,null, isInclude);
				break;
			case 4:
				AboutUsActivity.startThis(this,null, isInclude);
				break;
			case 5:
				ShopMessageActivity.startThis(this,null, isInclude);
				break;
			case 6:
				GuangActivity.startThis(this,null, isInclude);
				break;
			case 7:
				SoftListActivity.startThis(this,null, isInclude);
				break;
			}
		}else{
			// Zero-fixId entries whose select flag is false are ignored; otherwise the entry's
			// name and link go to WebActivity as the "title" and "url" extras.
			if(dataItem.getSelectUrl()){
				Bundle extras = new Bundle();
				extras.putString("title", dataItem.getName());
				extras.putString("url", dataItem.getLinkUrl());
				WebActivity.startThis(this, extras, isInclude);
			}
		}
		
	}

	

}
