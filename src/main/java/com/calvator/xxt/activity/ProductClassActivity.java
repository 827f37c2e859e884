/*
 * Browses product categories one level at a time in a list. Every ClassList adapter starts with a
 * synthetic all-products entry and then loads the categories for the parent id it sets on the
 * shared request rq; tapping a category with subcategories swaps in a new adapter for that id, and
 * tapping any other entry opens ProductListActivity. The parent id in rq doubles as navigation
 * state: onKeyDown treats a nonzero value as being inside a subcategory and reloads the top level.
 */
package com.calvator.xxt.activity;

import android.graphics.Color;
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
import com.calvator.xxt.model.xxt.ProductClass;
import com.calvator.xxt.request.xxt.ProductClassRequest;
import com.calvator.xxt.response.xxt.ProductClassResponse;
import com.calvator.xxt.util.top.StringUtils;
import com.calvator.xxt.widget.BaseLoadList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductClassActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private ProductClassResponse data;
	ListView listView;
	ProductClassRequest rq = new ProductClassRequest();
	ProductClass currClass = null;
	/**
	 * As with the other tab screens, the caller is finished unless embedded, then the "category"
	 * tab is shown.
	 */
	public static void startThis(BaseActivity c,Bundle extras, boolean isInclude){
    	if(!isInclude){
    		c.finish();
    	}
    	TabMainActivity.startTab(c,extras,"category", isInclude);
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_class);
		initView();
		initData();
	}
	void initView(){
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
	}
	void initData(){
		listView.setAdapter(new ClassList(this, listView));
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		final ProductClass item = (ProductClass) listView.getAdapter().getItem(position);
		currClass = item;
		// A null subcategory flag is treated as having none.
		if(item.getHasSub()!=null&&item.getHasSub()){
			listView.setAdapter(new ClassList(this, listView){
				@Override
				public List<ProductClass> executeFirst(Client c) throws Exception {
					// The parent id is written inside executeFirst, so rq only changes when this
					// adapter loads.
					rq.setParentId(item.getId());
					data = mApplication.client.execute(rq);
					return data.getValues();
				}
			});
		}else{
			Bundle extras = new Bundle();
			// Only real categories have positive ids; the synthetic entry has id -1 and maps to
			// "all" with no name extra.
			if(item.getId()>0){
				extras.putString("productClassId", item.getId().toString());
				extras.putString("productClassName", item.getTitle());
			}else{
				extras.putString("productClassId", "all");
			}
			ProductListActivity.startThis(this, extras, isInclude);
		}
	}
	
	public class ClassList extends BaseLoadList<ProductClass>{
		public ClassList(BaseActivity context, ListView v) {
			super(context, v);
			// leading entry that stands for all products
			ProductClass allClass = new ProductClass();
			allClass.setParentId(0);
			allClass.setId(-1l);
			allClass.setLevel(1);
			allClass.setTitle("所有商品");
			// Added to linkeList in the constructor, before executeFirst runs, so every adapter,
			// sublevels included, carries this entry.
			linkeList.add(allClass);
		}

		@Override
		public void initItem(ProductClass it, Map<String, Object> holder) {
			final ImageView imageView = (ImageView) holder.get("imageView");
			final TextView title = (TextView) holder.get("title");
			final TextView count = (TextView) holder.get("count");
			final View v = (View) holder.get("v");
			title.setText(it.getTitle());
			count.setText(""+it.getCount());
			// The synthetic entry (id -1) and entries without a photo URL fall back to the icon
			// drawable; others load remotely, with that icon passed to the loader and the URL kept
			// as the view tag.
			if(it.getId()>0&&!StringUtils.isEmpty(it.getPhotoURL())){
				imageView.setTag(it.getPhotoURL());
				Drawable dw = mApplication.imageLoader.loadDrawable(ProductClassActivity.this, it.getPhotoURL(), getResources().getDrawable(R.drawable.icon), new AsyncImageLoader.ImageCallback(){
					@Override
					public void imageLoaded(Drawable imageDrawable,String imageUrl) {
						imageView.setImageDrawable(imageDrawable);
					}
				});
				imageView.setImageDrawable(dw);
			}else{
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon));
			}
			// Stripes rows by list position: index 0 gets grey 239, index 1 gets 246, index 2 gets
			// 239 again. indexOf scans linkeList on every bind.
			int po = linkeList.indexOf(it);
			if(po%2==0){
				v.setBackgroundColor(Color.rgb(239, 239, 239));
			}else{
				v.setBackgroundColor(Color.rgb(246, 246, 246));
			}
		}

		@Override
		public Map<String, Object> getHolder(View v) {
			HashMap<String, Object> hod = new HashMap<String, Object>();
			View imageView = v.findViewById(R.id.imageView);
			View title = v.findViewById(R.id.titleView);
			View count = v.findViewById(R.id.count);
			hod.put("imageView", imageView);
			hod.put("title", title);
			hod.put("count", count);
			hod.put("v", v);
			return hod;
		}
		@Override
		public List<ProductClass> executeFirst(Client c) throws Exception {
			// The top level is parent id 0; data keeps the last response.
			rq.setParentId(0l);
			data = mApplication.client.execute(rq);
			return data.getValues();
		}
		@Override
		public int getLayoutId() {
			return R.layout.product_class_item;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back from any sublevel returns straight to the top level, not one level up, and is
			// consumed by returning true; at the top level the default handling applies.
			if(rq.getParentId()!=0){
				listView.setAdapter(new ClassList(this, listView){
					@Override
					public List<ProductClass> executeFirst(Client c) throws Exception {
						rq.setParentId(0l);
						data = mApplication.client.execute(rq);
						return data.getValues();
					}
				});
				return true;
			}else{
				return super.onKeyDown(keyCode, msg);
			}
		}else{
			return super.onKeyDown(keyCode, msg);
		}
	}
	
}
