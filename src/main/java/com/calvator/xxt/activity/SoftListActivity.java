/*
 * Shows a paged list of software entries from the server. Each row shows a title and description
 * passed through StringUtil.DealHtml, plus an image loaded asynchronously. Tapping a row opens the
 * entry's Android download URL with ACTION_VIEW. SoftList reuses one SoftListRequest across pages:
 * executeFirst asks for page 1 and records the total page count, executeNext advances the page
 * index, and isAll compares the two.
 */
package com.calvator.xxt.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.calvator.xxt.model.xxt.Softwares;
import com.calvator.xxt.request.xxt.SoftListRequest;
import com.calvator.xxt.response.xxt.SoftListResponse;
import com.calvator.xxt.top.ApiException;
import com.calvator.xxt.util.StringUtil;
import com.calvator.xxt.widget.BasePageListAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoftListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private static final String LOGTAG = LogUtil.makeLogTag(FavoriteActivity.class);

	public static void startThis(BaseActivity c, Bundle args, boolean include) {
		if (!include)
			c.finish();
		Intent inte = new Intent(c, SoftListActivity.class);
		if (args != null)
			inte.putExtras(args);
		c.startActivity(inte);
	}

	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soft_list);
		initView();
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

	}

	void initData() throws ApiException, IOException {
		listView.setAdapter(new SoftList(listView));
	}

	public class SoftList extends BasePageListAdapter<Softwares> {

		/**
		 * Total page count from the first response; it stays 0 until executeFirst has run.
		 */
		int totle = 0;

		public SoftList(ListView view) {
			super(SoftListActivity.this, view);
		}

		@Override
		public int getLayoutId() {
			return R.layout.soft_item;
		}

		@Override
		public Map<String, Object> getHolder(View view) {
			Map<String, Object> root = new HashMap<String, Object>();
			root.put("description", view.findViewById(R.id.description));
			root.put("title", view.findViewById(R.id.title));
			root.put("image", view.findViewById(R.id.image));
			return root;
		}

		@Override
		public void initItem(final Softwares it, Map<String, Object> holder) {
			TextView description = (TextView) holder.get("description");
			description.setText(StringUtil.DealHtml(it.getDescription()));

			TextView title = (TextView) holder.get("title");
			title.setText(StringUtil.DealHtml(it.getTitle()));

			final ImageView image = (ImageView) holder.get("image");
			// The URL is stored as the view's tag before loading. The callback applies the image
			// only if the tag still matches, so a late image is dropped once the view shows a
			// different item.
			image.setTag(it.getImageURL());
			// Whatever loadDrawable returns right away is shown at once, with mApplication.logo
			// passed as the default; the callback may replace it later.
			Drawable im = mApplication.imageLoader.loadDrawable(
					SoftListActivity.this, it.getImageURL(), mApplication.logo,
					new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							if (imageUrl.equals(image.getTag())) {
								image.setBackgroundDrawable(imageDrawable);
							}
						}
					});
			image.setBackgroundDrawable(im);
			// Stores the entry in the holder so onItemClick can get it back from the row's tag.
			holder.put("item", it);
		}

		@Override
		public List<Softwares> executeNext(Client c) throws Exception {
			// Advances the shared request's page index before sending it, so the first call after
			// executeFirst fetches page 2, the next page 3, and so on.
			request.setPageIndex(request.getPageIndex() + 1);
			return c.execute(request).getValues()
					.getSoftwares();
		}

		SoftListRequest request;

		@Override
		public List<Softwares> executeFirst(Client c) throws Exception {
			request = new SoftListRequest();
			request.setPageIndex(1);
			SoftListResponse rs = c.execute(request);
			totle = rs.getValues().getTotalPageNum();
			return rs.getValues().getSoftwares();
		}

		@Override
		public boolean isAll(List<Softwares> linkeList) {
			// Ignores the list argument and compares pages only. With totle 3, loading stops once
			// page 3 has been requested (3 >= 3). With totle 0 or 1, it stops after the first
			// page.
			return request.getPageIndex() >= totle;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's tag is the holder map, whose "item" entry was set by initItem.
		Map<String, Object> holder = (Map<String, Object>) view.getTag();
		Softwares item = (Softwares) holder.get("item");
		Uri uri = Uri.parse(item.getAndroidDownloadUrl());
		Intent inte = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(inte);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
