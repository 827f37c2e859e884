/*
 * Runs the search tab: the search button caches the typed keyword, logs it to analytics when it is
 * non-empty, and opens the product list with it as the "keyword" extra. Below the input, a list
 * shows either recent keywords from the local cache (HisList, shown first) or hot keywords fetched
 * from the server (HotList), and the two buttons switch between them. Tapping a row opens the
 * product list for that row's text. The first hot-keyword response is kept in root, so later
 * switches back to the hot list do not fetch again.
 */
package com.calvator.xxt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.sznicole.R;
import com.calvator.xxt.Client;
import com.calvator.xxt.analytics.Action;
import com.calvator.xxt.request.xxt.KeywordRequest;
import com.calvator.xxt.response.xxt.KeywordResponse;
import com.calvator.xxt.util.top.StringUtils;
import com.calvator.xxt.widget.BaseLoadList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private View button;
	private Button history;
	private Button hot;
	private AutoCompleteTextView autoComplete;
	ListView listView;
	/**
	 * Response from the first hot-keyword fetch, kept for the activity's lifetime and reused by
	 * every later HotList.
	 */
	KeywordResponse root;

	/**
	 * Finishes the caller when it is not embedded, then hands off to TabMainActivity.startTab with
	 * the "search" tag. That call either switches the live tab shell or starts a new one.
	 */
	public static void startThis(BaseActivity c, Bundle args, boolean include) {
		if (!include)
			c.finish();
		TabMainActivity.startTab(c, args, "search", include);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		initView();
		initData();
	}

	void initView() {
		button = findViewById(R.id.searchButton);
		button.setOnClickListener(this);

		history = (Button) findViewById(R.id.history);
		history.setOnClickListener(this);

		hot = (Button) findViewById(R.id.hot);
		hot.setOnClickListener(this);

		autoComplete = (AutoCompleteTextView) findViewById(R.id.auto_complete);

		listView = (ListView) findViewById(R.id.keywordList);
		listView.setOnItemClickListener(this);
	}

	void initData() {
		listView.setAdapter(new HisList(listView));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.searchButton:
			Bundle extras = new Bundle();
			extras.putString("keyword", autoComplete.getText().toString());
			// The keyword is cached even when empty, while the analytics action below is only sent
			// for non-empty text.
			mApplication.dbCache.cacheKeyword(autoComplete.getText().toString());

			if( !StringUtils.isEmpty(autoComplete.getText().toString())){
				mApplication.analyticsService.action(new Action(Action.KEYWORD,autoComplete.getText().toString()));
			}
			ProductListActivity.startThis(this, extras, isInclude);
			break;
		case R.id.history:
			// When the list's tag holds a BaseLoadList that is still loading, the toggle is
			// ignored, so a running load is not replaced partway through.
			Object oldAp = listView.getTag();
			if (oldAp != null && oldAp instanceof BaseLoadList) {
				BaseLoadList ldl = (BaseLoadList) oldAp;
				if (ldl.isLoading())
					return;
			}

			List<String> rs = mApplication.dbCache.getKeywordCache(5);
			if (rs == null) {
				rs = new ArrayList<String>();
			}
			listView.setAdapter(new HisList(listView));
			// Swaps the active and inactive backgrounds and text colours so the pressed button
			// looks selected; the hot case below mirrors this.
			v.setBackgroundResource(R.drawable.list_button_left_active);
			hot.setBackgroundResource(R.drawable.list_button_right);
			hot.setTextColor(getResources().getColor(R.color.black));
			history.setTextColor(getResources().getColor(R.color.white));
			break;
		case R.id.hot:
			oldAp = listView.getTag();
			if (oldAp != null && oldAp instanceof BaseLoadList) {
				BaseLoadList ldl = (BaseLoadList) oldAp;
				if (ldl.isLoading())
					return;
			}
			listView.setAdapter(new HotList(listView));
			v.setBackgroundResource(R.drawable.list_button_right_active);
			history.setBackgroundResource(R.drawable.list_button_left);
			hot.setTextColor(getResources().getColor(R.color.white));
			history.setTextColor(getResources().getColor(R.color.black));
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View v, int position,
			long id) {
		// The row's tag is the holder map built by getHolder, and its "title" entry carries the
		// keyword shown in that row.
		Map<String, Object> holder = (Map) v.getTag();
		TextView title = (TextView) holder.get("title");
		Bundle args = new Bundle();
		args.putString("keyword", title.getText().toString());
		ProductListActivity.startThis(this, args, isInclude);
	}

	/**
	 * Numbered keyword rows on the search_keyword_item layout; the first load comes from the
	 * server unless root already holds a response.
	 */
	public class HotList extends BaseLoadList<String> {

		public HotList(ListView view) {
			super(SearchActivity.this, view);
		}

		@Override
		public void initItem(String it, Map<String, Object> holder) {
			TextView number = (TextView) holder.get("number");
			TextView title = (TextView) holder.get("title");
			// Row numbers come from the item's first index in the list, so the keyword at index 2
			// shows "3"; a repeated keyword shows the number of its first occurrence.
			int i = linkeList.indexOf(it);
			number.setText(i + 1 + "");
			title.setText(it);
		}

		@Override
		public Map<String, Object> getHolder(View view) {
			Map<String, Object> root = new HashMap<String, Object>();
			TextView number = (TextView) view.findViewById(R.id.number);
			TextView title = (TextView) view.findViewById(R.id.titleView);
			root.put("number", number);
			root.put("title", title);
			return root;
		}

		@Override
		public List<String> executeFirst(Client c) throws Exception {
			// The server is asked only while root is null; after that every HotList returns the
			// cached keywords.
			if (root == null) {
				KeywordRequest req = new KeywordRequest();
				root = mApplication.client
						.execute(req);

			}
			return root.getKeyword();
		}

		@Override
		public int getLayoutId() {
			return R.layout.search_keyword_item;
		}

	}

	/**
	 * Uses HotList's layout and row binding but loads up to five keywords from the local cache
	 * instead of the server.
	 */
	public class HisList extends HotList {

		public HisList(ListView view) {
			super(view);
		}

		@Override
		public List<String> executeFirst(Client c) throws Exception {
			return SearchActivity.this.mApplication.dbCache.getKeywordCache(5);
		}

	}
}
