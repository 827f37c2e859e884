/*
 * Shows a paged list of the shop's items from an ItemsGetRequest, filtered by a search keyword or
 * a category id from the intent, with sort buttons for newest, price and sales volume and a toggle
 * between two row layouts. The shared req field holds the query: every sort change rewrites its
 * order, resets it to page 1 and installs a fresh adapter. The adapters hand row layout and
 * binding to currHandlr, so swapping the handler and notifying the adapter redraws rows in the
 * other layout. ClassProbuctPageListAdapter keeps only items whose id is in a list fetched by
 * ProductRequest, while ProbuctPageListAdapter, the one installed by initData, shows every item
 * returned. Back goes to the category screen or the search screen, depending on whether a category
 * id was passed.
 */
package com.calvator.xxt.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.sznicole.R;
import com.calvator.xxt.Client;
import com.calvator.xxt.KplueApplication;
import com.calvator.xxt.comm.AsyncImageLoader;
import com.calvator.xxt.model.top.Item;
import com.calvator.xxt.model.xxt.ItemId;
import com.calvator.xxt.request.top.ItemsGetRequest;
import com.calvator.xxt.request.xxt.ProductRequest;
import com.calvator.xxt.response.top.ItemsGetResponse;
import com.calvator.xxt.top.ApiException;
import com.calvator.xxt.util.StringUtil;
import com.calvator.xxt.widget.BaseLoadList;
import com.calvator.xxt.widget.BasePageListAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ProductListActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener
{ 
	private TextView keywordView;
	private ImageButton rview;
	protected ListView listView;
	private View newButton,priceButton,xiaoliangButton;
	private ImageView newArrow,xiaoliangArrow,priceArrow;						
	protected BaseLoadList.ViewHandlr<Item> currHandlr ;
	protected ClassProbuctPageListAdapter currAdapter  ;
	public static String ACTION_TAG = "productList";
	protected String keyword;
	protected String productClassName;
	protected String productClassId;
	protected ItemsGetRequest req;
	private ItemsGetResponse response;
	/**
	 * Unless the screen is included in the tab host, the caller is finished before TabMainActivity
	 * opens this screen under ACTION_TAG.
	 */
	public static void startThis(final BaseActivity c,Bundle extras,boolean isInclude)
	{
		if(!isInclude)
		{
			c.finish();
		}
		 TabMainActivity.startTab(c, extras, ACTION_TAG, isInclude);
		
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// initView must run before initData, because initData writes to keywordView and sets the
		// adapter on listView.
		setContentView(R.layout.product_list);
		initView();
		initData();
	}

	void initView()
	{
		keywordView = (TextView) findViewById(R.id.keyword);
		rview = (ImageButton) findViewById(R.id.rview);
		// The tag marks the current row mode; onClick compares it with this string to pick the
		// next handler.
		rview.setTag("大图");
		rview.setOnClickListener(this);
		newButton = findViewById(R.id.newButton);
		newButton.setOnClickListener(this);
		priceButton = findViewById(R.id.priceButton);
		priceButton.setOnClickListener(this);
		xiaoliangButton = findViewById(R.id.xiaoliangButton);
		xiaoliangButton.setOnClickListener(this);
		newArrow = (ImageView) findViewById(R.id.newArrow);
		priceArrow = (ImageView) findViewById(R.id.priceArrow);
		xiaoliangArrow = (ImageView) findViewById(R.id.xiaoliangArrow);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
	}

	/**
	 * A keyword wins over the category. Without one, the intent must carry productClassId; "all"
	 * leaves cid unset, so the query covers every item of the configured nick.
	 */
	void initData(){

		Intent intent =	getIntent();
		keyword = intent.getStringExtra("keyword");
		productClassName = intent.getStringExtra("productClassName");
		productClassId = intent.getStringExtra("productClassId");
		req = new ItemsGetRequest();
		req.setNicks(getString(R.string.nick));
		req.setFields("num_iid,title,nick,pic_url,cid,price,type,delist_time,post_fee,score,volume");
		// Queries start at page 1, sorted by ascending price, matching the price button that is
		// set active with tag "up" at the end of this method.
		req.setPageNo(1L);
		req.setOrderBy("price:asc");
		req.setAppKey(KplueApplication.getInstance().getString(R.string.appId));
		if(keyword!=null){
			req.setQ(keyword);
			keywordView.setText(keyword);
		}else{
			if(productClassId.equals("all")){
				keywordView.setText("所有商品");
			}else{
				keywordView.setText(productClassName);
				req.setCid(Long.valueOf(productClassId));
			}
		}
		req.setPageSize(20L);
		currAdapter = new ProbuctPageListAdapter(listView);
		currHandlr = new ProbuctView1();
		listView.setAdapter(currAdapter);
		resetButton();
		priceArrow.setVisibility(View.VISIBLE);
		priceButton.setBackgroundResource(R.drawable.list_button_mid_active);
		priceArrow.setImageResource(R.drawable.arrow_up);
		// With tag "up", the first click on price falls into onClick's final branch and switches
		// to price:desc.
		priceButton.setTag("up");
	}
	/**
	 * Keeps each item of taoRes whose numIid string equals the id string of some cache entry, in
	 * taoRes order. For example, taoRes ids [5,7,9] and cache ids [9,5] give [5,9]. An item
	 * matched by two cache entries is added twice.
	 */
	public List<Item> getClassProduct(List<ItemId> cache,List<Item> taoRes){
		List<Item> root =new LinkedList<Item>();
		for (int i = 0; i < taoRes.size(); i++) {
			for (int j = 0; j < cache.size(); j++) {
				Item taoItem = taoRes.get(i);
				ItemId xxtItem = cache.get(j);
				if(taoItem.getNumIid().toString().equals(xxtItem.getId().toString())){
					root.add(taoItem);
				}
				
			}
		}
		
		
		return root;
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		case R.id.rview :
			if(rview.getTag().equals("大图")){
				currHandlr = new ProbuctView2();
				rview.setTag("小图");
				rview.setImageResource(R.drawable.list);
			}else{
				currHandlr = new ProbuctView1();
				rview.setTag("大图");
				rview.setImageResource(R.drawable.big_pic_mode);
			}
			// The adapter's getLayoutId, getHolder and initItem all read currHandlr, so rows bound
			// after this call use the new handler.
			currAdapter.notifyDataSetChanged();
			break;
		case R.id.newButton:
			// The newest and sales buttons act only while inactive (tag null), so clicking them
			// again keeps the same descending sort.
			if(v.getTag()==null){
				resetButton();
				newArrow.setVisibility(View.VISIBLE);
				newButton.setBackgroundResource(R.drawable.list_button_left_active);
				newArrow.setImageResource(R.drawable.arrow_down);
				currAdapter.resetBySort("delist_time:desc");
				v.setTag("down");
			}
			break;
		case R.id.priceButton:
			// The price button cycles: first click gives descending, then each click flips between
			// ascending and descending using the tag.
			if(v.getTag()==null){
				resetButton();
				priceArrow.setVisibility(View.VISIBLE);
				priceButton.setBackgroundResource(R.drawable.list_button_mid_active);
				priceArrow.setImageResource(R.drawable.arrow_down);
				v.setTag("down");
				currAdapter.resetBySort("price:desc");
			}else if(v.getTag().equals("down")){
				priceArrow.setImageResource(R.drawable.arrow_up);
				v.setTag("up");
				currAdapter.resetBySort("price:asc");
			}else{
				priceArrow.setImageResource(R.drawable.arrow_down);
				v.setTag("down");
				currAdapter.resetBySort("price:desc");
			}
			break;
		case R.id.xiaoliangButton:
			if(v.getTag()==null){
				resetButton();
				xiaoliangArrow.setVisibility(View.VISIBLE);
				xiaoliangButton.setBackgroundResource(R.drawable.list_button_right_active);
				xiaoliangArrow.setImageResource(R.drawable.arrow_down);
				currAdapter.resetBySort("volume:desc");
				v.setTag("down");
			}
			break;
		
		
		}
	}

	/**
	 * A null tag marks a button as inactive; onClick relies on this to tell a first click from a
	 * repeat.
	 */
	void resetButton(){
		newButton.setBackgroundResource(R.drawable.list_button_left);
		priceButton.setBackgroundResource(R.drawable.list_button_mid);
		xiaoliangButton.setBackgroundResource(R.drawable.list_button_right);
		newButton.setTag(null);
		priceButton.setTag(null);
		xiaoliangButton.setTag(null);
		newArrow.setVisibility(View.GONE);
		priceArrow.setVisibility(View.GONE);
		xiaoliangArrow.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id){
		// This assumes the row's tag is the holder map. initItem stores the bound Item under
		// "item", so a row without one ignores the click.
		Map<String,Object> hold = (Map<String,Object>)v.getTag();
		if(hold!=null && hold.get("item")!=null){
			Item item = (Item)hold.get("item");
			Bundle bu = new Bundle();
			bu.putString("productId", item.getNumIid().toString());
			ProductDetailActivity.startThis(this, bu, true);
		}
	}
	/**
	 * Row handler for the product_list_item layout with 100x100 images. getHolder caches the row's
	 * five views in a map keyed by name.
	 */
	class ProbuctView1 implements BaseLoadList.ViewHandlr<Item>
		{
		@Override
		public int getLayoutId()
		{
		return R.layout.product_list_item;
		}
		@Override
		public Map<String, Object> getHolder(View v)
		{
			Map<String,Object> root  = new HashMap<String,Object>();
			root.put("description",v.findViewById(R.id.description));
			root.put("price",v.findViewById(R.id.price));
			root.put("image", v.findViewById(R.id.image));
			root.put("xiaoliang",v.findViewById(R.id.xiaoliang));
			root.put("yunfei",v.findViewById(R.id.yunfei));
			return root;
		}
		@Override
		public void initItem(final Item it, Map<String, Object> holder)	{
		TextView description  = (TextView)holder.get("description");
		description.setText(StringUtil.DealHtml(it.getTitle()));
		TextView price  = (TextView)holder.get("price");
		price.setText("￥"+StringUtil.DealHtml(it.getPrice()));
		TextView xiaoliang  = (TextView)holder.get("xiaoliang");
		xiaoliang.setText(""+it.getVolume());
		TextView yunfei  = (TextView)holder.get("yunfei");
		yunfei.setText(it.getPostFee());
		final ImageView image  = (ImageView)holder.get("image");
			// The image tag holds the current picture URL. If the row has been rebound to another
			// item before the download finishes, the callback's URL no longer matches and the late
			// image is not shown.
			image.setTag(it.getPicUrl());
			final Drawable drawable  = mApplication.imageLoader.loadDrawable(ProductListActivity.this, it.getPicUrl()+"_100x100.jpg", mApplication.logo,new AsyncImageLoader.ImageCallback()
			{
			@Override
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
			if(imageUrl.equals(image.getTag()+"_100x100.jpg")){
			image.setBackgroundDrawable(imageDrawable);}
			}});
			holder.put("item", it);
			// Whatever loadDrawable returns is shown at once; the callback can replace it later.
			image.setBackgroundDrawable(drawable);
			}
		}
	
	/**
	 * Same holder as ProbuctView1, but with the product_list_item2 layout and the 310x310 image
	 * suffix, which the callback also checks.
	 */
	class ProbuctView2 extends ProbuctView1
	{
		@Override
		public int getLayoutId()
		{
		return R.layout.product_list_item2;
		}
		@Override
		public void initItem(final Item it, Map<String, Object> holder)	{
		TextView description  = (TextView)holder.get("description");
		description.setText(StringUtil.DealHtml(it.getTitle()));
		TextView price  = (TextView)holder.get("price");
		price.setText("￥"+StringUtil.DealHtml(it.getPrice()));
		TextView xiaoliang  = (TextView)holder.get("xiaoliang");
		xiaoliang.setText(""+it.getVolume());
		TextView yunfei  = (TextView)holder.get("yunfei");
		yunfei.setText(it.getPostFee());
		final ImageView image  = (ImageView)holder.get("image");
			image.setTag(it.getPicUrl());
			final Drawable drawable  = mApplication.imageLoader.loadDrawable(ProductListActivity.this, it.getPicUrl()+"_310x310.jpg", mApplication.logo,new AsyncImageLoader.ImageCallback()
			{
			@Override
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
			if(imageUrl.equals(image.getTag()+"_310x310.jpg")){
			image.setBackgroundDrawable(imageDrawable);}
			}});
			holder.put("item", it);
			image.setBackgroundDrawable(drawable);
			}
		}
	/**
	 * Paging adapter that filters by the id list. totle is the server's total result count,
	 * showTotle is the count shown in the title and cache is the id list.
	 */
	class ClassProbuctPageListAdapter extends BasePageListAdapter<Item>
		{
		public ClassProbuctPageListAdapter(ListView listView)
		{
		super(ProductListActivity.this, listView);
		}
		@Override
		public void initItem(Item it, Map<String, Object> holder)
		{
			currHandlr.initItem(it, holder);
		}
		@Override
		public Map<String, Object> getHolder(View v)
		{
			return currHandlr.getHolder(v);
		}
		Long totle = 0L ;
        int showTotle = 0;
		List<ItemId> cache;
		/**
		 * Fetches the id list for productClassId and counts it as showTotle, then fetches the
		 * first page and filters it. If nothing matches and pages remain, it moves on through
		 * executeNext.
		 */
		@Override
		public List<Item> executeFirst(Client client) throws Exception
		{
			
			ProductRequest cacheReq = new ProductRequest();
			cacheReq.setCatalog(productClassId);
			cache = client.execute(cacheReq).getValues();
			showTotle = cache.size();
			ItemsGetResponse taobaoRes = client.execute(req);
			totle = taobaoRes.getTotalResults();
			
			List<Item> root =  getClassProduct(cache, taobaoRes.getItems());
			if(root.size()<=0&&!isAll(linkeList)){
				root = executeNext(client);
			}
			return root;
		}
		/**
		 * The page number is raised before the request, so the first call fetches page 2. Empty
		 * filtered pages recurse until isAll holds. With totle 45 and page size 20, it stops after
		 * page 3, since 3*20 >= 45.
		 */
		@Override
		public List<Item> executeNext(Client client) throws ApiException, IOException
		{
			req.setPageNo(req.getPageNo()+1);
			ItemsGetResponse taobaoRes = client.execute(req);
			List<Item> root =  getClassProduct(cache, taobaoRes.getItems());
			if(root.size()<=0&&!isAll(linkeList)){
				root = executeNext(client); // 递归查询直到找到一个满足条件的
			}
			return root;
		}
		
		/**
		 * Rewrites the shared req, removes the old footer, destroys the previous BaseLoadList held
		 * in the list's tag, and attaches a new adapter. The new adapter starts with totle 0 but
		 * keeps this adapter's id list.
		 */
		void resetBySort(String order){
			req.setOrderBy(order);
			req.setPageNo(1L);
			ProductListActivity.this.listView.removeFooterView(footerView);
			Object oldAp  = listView.getTag();
			if(oldAp!=null && oldAp instanceof BaseLoadList)
			{
			BaseLoadList load = (BaseLoadList) oldAp;
			load.destroy();
			}
		    currAdapter = new ClassProbuctPageListAdapter(ProductListActivity.this.listView); //totle 清空
		    currAdapter.setCache(cache);
			ProductListActivity.this.listView.setAdapter(currAdapter);
		}
		
		@Override
		protected void loadCallBack(List<Item> rs) {
			super.loadCallBack(rs);
			if(!keywordView.getText().toString().matches(".*\\([0-9]+\\).*")){
				keywordView.setText(keywordView.getText()+"("+showTotle+")");
			}
			
		}
		
		/**
		 * A null total counts as done; otherwise paging ends once the pages requested so far cover
		 * the total. For example, page 2 with 20 per page gives 40, which is below 45, so more
		 * pages remain.
		 */
		@Override
		public boolean isAll(List<Item> linkeList)
		{
			if(totle==null){
				return true;
			}
		return (req.getPageNo()*req.getPageSize()) >=totle;
		}
		@Override
		public int getLayoutId()
		{
			return currHandlr.getLayoutId();
		}
		public List<ItemId> getCache()
		{
			return cache;
		}
		public void setCache(List<ItemId> cache)
		{
			this.cache = cache;
		}
		
		}
	
	/**
	 * Shows every returned item without id filtering, so showTotle equals the server total.
	 */
	class ProbuctPageListAdapter extends ClassProbuctPageListAdapter
		{
		public ProbuctPageListAdapter(ListView listView)
		{
		super(listView);
		}

		@Override
		public List<Item> executeFirst(Client client) throws ApiException, IOException
		{
		response = client.execute(req);
		totle = response.getTotalResults();
		// The total goes through a string into an int; a total beyond int range would throw
		// NumberFormatException.
		showTotle = Integer.valueOf(""+totle);
		return response.getItems();
		}
		@Override
		public List<Item> executeNext(Client client) throws ApiException, IOException
		{
		req.setPageNo(req.getPageNo()+1);
		ItemsGetResponse taobaoRes =client.execute(req); 
		return taobaoRes.getItems();
		}

		@Override
		void resetBySort(String order){
			req.setOrderBy(order);
			req.setPageNo(1L);
			ProductListActivity.this.listView.removeFooterView(footerView);
			Object oldAp  = listView.getTag();
			if(oldAp!=null && oldAp instanceof BaseLoadList)
			{
			BaseLoadList load = (BaseLoadList) oldAp;
			load.destroy();
			}
		    currAdapter = new ProbuctPageListAdapter(ProductListActivity.this.listView); //totle 清空
			ProductListActivity.this.listView.setAdapter(currAdapter);
		}

		}
	
	/**
	 * Back is always consumed: it opens the category screen when a category id was given and the
	 * search screen otherwise. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				if(productClassId!=null){
					ProductClassActivity.startThis(this, null, isInclude);
				}else{
					SearchActivity.startThis(this, null, isInclude);
				}
				handled = true;
		}else
		{
			handled =  super.onKeyDown(keyCode, msg);
		}

		return handled;
	}
}
