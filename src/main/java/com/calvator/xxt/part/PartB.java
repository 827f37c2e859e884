/*
 * Builds a grid of items that the remote items request returns page by page, and opens a product's
 * detail screen when a cell is tapped. PartBAdapter plugs into BasePageListAdapter: executeFirst
 * asks for page 1 and records the server's total, executeNext advances the page on the same shared
 * request, and isAll compares the loaded count with that total. The adapter adds one extra
 * position at the end for a footer view, which onItemClick ignores because it carries no holder
 * map.
 */
package com.calvator.xxt.part;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calvator.sznicole.R;
import com.calvator.xxt.Client;
import com.calvator.xxt.KplueApplication;
import com.calvator.xxt.activity.BaseActivity;
import com.calvator.xxt.activity.ProductDetailActivity;
import com.calvator.xxt.comm.AsyncImageLoader;
import com.calvator.xxt.model.top.Item;
import com.calvator.xxt.model.xxt.HomePart;
import com.calvator.xxt.request.top.ItemsGetRequest;
import com.calvator.xxt.response.top.ItemsGetResponse;
import com.calvator.xxt.response.xxt.HomeResponse;
import com.calvator.xxt.widget.BasePageListAdapter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PartB extends BasePart<HomePart> implements AdapterView.OnItemClickListener {

    private GridView gridView;

    private View v;

    /**
     * Shared by executeFirst and executeNext; its page number carries the paging state, so
     * executeNext only makes sense after executeFirst has set page 1, the fields and the app key.
     */
    ItemsGetRequest rq = new ItemsGetRequest();

    /**
     * Holds -1 until executeFirst stores the total result count from the first response.
     */
    long totle = -1;

    @Override
    public View initView(BaseActivity context, HomeResponse data) {
        this.context = context;
        LayoutInflater in = LayoutInflater.from(context);
        // Inflated with no parent and not attached; the caller places the returned view.
        v = in.inflate(R.layout.home_part2, null, false);
        gridView = (GridView) v.findViewById(R.id.gridView);
        PartBAdapter adapter = new PartBAdapter(context, gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        return v;
    }

    /**
     * Assigned in initView and read both by onItemClick and by the adapter's image loading.
     */
    private BaseActivity context;

    @Override
    public void onItemClick(AdapterView<?> av, View v, int p, long id) {
        // Expects the row's tag to be the holder map that initItem filled, with the Item under
        // "item"; the footer cell has none.
        if (!(v.getTag() instanceof Map)) {
            return;
        }
        Item item = ((Item) ((Map<String, Object>) v.getTag()).get("item"));
        Bundle bu = new Bundle();
        // The item's numeric id becomes the detail screen's "productId" string.
        bu.putString("productId", item.getNumIid().toString());
        ProductDetailActivity.startThis(context, bu, true);
    }

    private class PartBAdapter extends BasePageListAdapter<Item> {

        public PartBAdapter(BaseActivity context, ListView v) {
            super();
        }

        @Override
        public void initItem(Item it, Map<String, Object> holder) {
            // The image view is tagged with the base picture URL so the asynchronous callback can
            // check that the cell still shows this item.
            final ImageView image = (ImageView) holder.get("image");
            image.setTag(it.getPicUrl());
            Drawable im = context.mApplication.imageLoader.loadDrawable(context, it.getPicUrl() + "_200x200.jpg",
                    context.mApplication.logo, new AsyncImageLoader.ImageCallback() {
                        @Override
                        public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                            // Example: the cell is bound to URL "a", so "a_200x200.jpg" is
                            // requested; if the cell is rebound to "b" before the load ends, the
                            // tag becomes "b" and the late image for "a" is dropped.
                            if (imageUrl.equals(image.getTag() + "_200x200.jpg")) {
                                image.setImageDrawable(imageDrawable);
                            }
                        }
                    });
            // Whatever loadDrawable returns is shown at once; the callback replaces it later only
            // if the URLs still match.
            image.setImageDrawable(im);
            TextView textView = (TextView) holder.get("text");
            textView.setText("已卖出" + it.getVolume() + "件");
            // The item is stored in the holder so onItemClick can read it back from the row's tag.
            holder.put("item", it);
        }

        @Override
        public Map<String, Object> getHolder(View v) {
            HashMap<String, Object> root = new HashMap<String, Object>();
            // These keys are the ones initItem reads back.
            root.put("image", v.findViewById(R.id.image));
            root.put("text", v.findViewById(R.id.text));

            return root;
        }

        public PartBAdapter(BaseActivity context, GridView v) {
            super();
            // The base class's footer, list, view and context fields are all assigned before
            // initView runs.
            footerView = (ViewFlipper) LayoutInflater.from(context).inflate(R.layout.list_foot, null);
            this.context = context;
            linkeList = new LinkedList<Item>();
            listView = v;
            listView.setTag(this);
            initView();
        }

        @Override
        public List<Item> executeFirst(Client c) throws Exception {
            // The field list includes pic_url and volume for initItem and num_iid for the click
            // handler.
            rq.setFields("num_iid,title,nick,pic_url,cid,price,type,delist_time,post_fee,score,volume");
            rq.setPageNo(1L);
            rq.setAppKey(KplueApplication.getInstance().getString(R.string.appId));
            ItemsGetResponse rs = context.mApplication.client.execute(rq);
            totle = rs.getTotalResults();
            return rs.getItems();
        }

        @Override
        public int getLayoutId() {
            return R.layout.part2_item;
        }

        @Override
        public void showLoading(boolean b) {
            // Only hides the footer; a value of true leaves its visibility unchanged.
            if (!b) {
                footerView.setVisibility(View.GONE);
            }
        }

        @Override
        public List<Item> executeNext(Client c) throws Exception {
            // Example: after executeFirst set page 1, the first call fetches page 2, the next page
            // 3.
            rq.setPageNo(rq.getPageNo() + 1);
            ItemsGetResponse rs = context.mApplication.client.execute(rq);
            return rs.getItems();
        }

        @Override
        public boolean isAll(List<Item> linkeList) {

            // Example: with a total of 45, loading stops once 45 or more items are held.
            return linkeList.size() >= totle;
        }

        // The footer sits at the last position and is kept out of view recycling.
        @Override
        public int getItemViewType(int position) {

            // Because getCount adds one, the footer's index equals the data count; with 20 items
            // it is position 20.
            return position == getCount() - 1 ? -1 : super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {

            // The extra type accounts for the footer added above.
            return super.getViewTypeCount() + 1;
        }

        @Override
        public View getView(int position, View v, ViewGroup vg) {
            return position == getCount() - 1 ? footerView : super.getView(position, v, vg);
        }

        @Override
        public int getCount() {
            return super.getCount() + 1;
        }

    }
}
