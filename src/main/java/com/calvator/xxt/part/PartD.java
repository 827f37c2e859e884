/*
 * Builds a home-page section from a HomeResponse: an endlessly scrolling focus-image gallery, a
 * two-by-two grid of "new_goods" with images, titles and prices, a list of up to six text-only
 * "recommend_goods" entries, and a share button. initView fills cells from each part's LinkItem
 * list, hides cells or rows when the list is short, and tags every filled cell with its LinkItem.
 * onClick routes by view id and treats any other view as a product whose tag is a LinkItem, so
 * gallery images and product cells open the detail screen through the same path.
 */
package com.calvator.xxt.part;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.calvator.xxt.widget.FocusImage;
import com.calvator.xxt.widget.GuideListener3;

import java.util.List;

public class PartD extends BasePart<HomePart> implements View.OnClickListener, AdapterView.OnItemClickListener {

    protected BaseActivity context;

    protected View v;

    protected FocusImage gallery;

    protected View mainSearch;

    private HomeResponse data;

    @Override
    public View initView(BaseActivity context, HomeResponse data) {
        this.context = context;
        this.data = data;
        LayoutInflater in = LayoutInflater.from(context);
        v = in.inflate(R.layout.home_part4, null, false);
        // The "firstHomePageType" string selects the header: "2" shows the title image, any other
        // value the title text.
        if (context.getString(R.string.firstHomePageType).equals("2")) {
            v.findViewById(R.id.titleImage).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.titleText).setVisibility(View.VISIBLE);
        }
        v.findViewById(R.id.fenxiang).setOnClickListener(this);
        HomePart partData = data.getPartByCode("focus_image");
        gallery = (FocusImage) v.findViewById(R.id.gallery);
        gallery.requestDisallowInterceptTouchEvent(true);
        // The gallery is only given an adapter when focus images exist, because Images.getItem
        // divides the position by the list size.
        if (partData.getItems().size() > 0) {
            Images ad = new Images();
            ad.setImages(partData.getItems());
            GuideListener3 galleryListener = new GuideListener3(context, (LinearLayout) v.findViewById(R.id.guiListener),
                    partData.getItems().size());
            gallery.setPostViewSwitchedListener(galleryListener);
            gallery.setAdapter(ad);
            // Starts far into the virtually endless list; with five images, position 10000 shows
            // image 0.
            gallery.setSelection(10000);
        }
        partData = data.getPartByCode("new_goods");
        ViewGroup ul1 = (ViewGroup) v.findViewById(R.id.news_list1);
        ViewGroup ul2 = (ViewGroup) v.findViewById(R.id.news_list2);
        // Cells are ordered row by row, so index 2 is the first cell of the second row.
        ViewGroup[] items =
                { (ViewGroup) ul1.findViewById(R.id.news_list1_1), (ViewGroup) ul1.findViewById(R.id.news_list1_2),
                        (ViewGroup) ul2.findViewById(R.id.news_list2_1), (ViewGroup) ul2.findViewById(R.id.news_list2_2) };
        for (int i = 0; i < items.length; i++) {
            final ImageView imageItem = (ImageView) items[i].findViewWithTag("image");
            final TextView text = (TextView) items[i].findViewWithTag("text");
            // Each new-goods cell needs views tagged "image", "text" and "price".
            TextView price= (TextView) items[i].findViewWithTag("price");
            if (partData.getItems().size() > i) {
                final LinkItem item = partData.getItems().get(i);
                Drawable dw =
                        context.mApplication.imageLoader.loadDrawable(context, item.getPhotoURL() + "_100x100.jpg",
                                context.mApplication.logo, new AsyncImageLoader.ImageCallback() {

                                    @Override
                                    public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                                        imageItem.setBackgroundDrawable(imageDrawable);
                                    }
                                });
                imageItem.setBackgroundDrawable(dw);
                text.setText(item.getTitle());
                items[i].setOnClickListener(this);
                items[i].setTag(partData.getItems().get(i));
                price.setText(item.getPrice());
            } else {
                // Example: with three items, cell 3 is reached only as index 3, which falls into
                // the invisible branch; with two items the whole second row is removed at index 2
                // and the loop ends.
                if (i == 2) {
                    ul2.setVisibility(View.GONE);
                    break;
                } else {
                    items[i].setVisibility(View.INVISIBLE);
                }
            }
        }
        HomePart partData1 = data.getPartByCode("recommend_goods");
        // These six cells are found directly in the section, not through row containers.
        items =
                new ViewGroup[] { (ViewGroup) v.findViewById(R.id.good_list1_1), (ViewGroup) v.findViewById(R.id.good_list1_2),
                        (ViewGroup) v.findViewById(R.id.good_list1_3), (ViewGroup) v.findViewById(R.id.good_list1_4),
                        (ViewGroup) v.findViewById(R.id.good_list1_5), (ViewGroup) v.findViewById(R.id.good_list1_6) };
        for (int i = 0; i < items.length; i++) {
            if (partData1.getItems().size() > i) {
                LinkItem item = partData1.getItems().get(i);
                ((TextView) items[i].findViewWithTag("text")).setText(item.getTitle());
                items[i].setOnClickListener(this);
                items[i].setTag(partData1.getItems().get(i));
            } else {
                // Missing entries are removed from layout one by one rather than by row.
                items[i].setVisibility(View.GONE);
            }
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.fenxiang:
            // Placeholders in the share text are replaced by the app's name and app id.
            UIutil.share(
                    context,
                    "分享软件",
                    "我正在使用“${shopname}”的手机店铺进行购物，时尚又便捷，还能享受专属优惠哦，特意分享给你。店铺下载地址：http://www.shopapp.example/download.htm?appKey=${appKey}"
                            .replace("${shopname}", context.getString(R.string.appName)).replace("${appKey}",
                                    context.getString(R.string.appId)));
            break;
        case R.id.main_search:
            SearchActivity.startThis(context, null, true);
            break;
        // Both titles fall through to the product list with class id "all".
        case R.id.news_title:
        case R.id.tuijianTitle:
            Bundle extras = new Bundle();
            extras.putString("productClassId", "all");
            ProductListActivity.startThis(context, extras, true);
            break;
        // Any other view must carry a LinkItem tag: the filled product cells and the gallery
        // images.
        default:
            Bundle bu = new Bundle();
            bu.putString("productId", ((LinkItem) v.getTag()).getProductId().toString());
            ProductDetailActivity.startThis(context, bu, true);
        }
    }

    /**
     * Gallery adapter that presents the focus images as an endless sequence by folding positions
     * modulo the list size.
     */
    public class Images extends BaseAdapter {

        private List<LinkItem> images;

        @Override
        public int getCount() {
            // The largest int makes the gallery appear endless; positions never index the list
            // directly.
            return Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            // Example: with three images, position 7 maps to image 1.
            return images.get(position % images.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ImageView view;
            if (convertView == null) {
                view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                view.setBackgroundResource(R.color.white);
                final float scale = context.getResources().getDisplayMetrics().density;
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (180.0f * scale + 0.5f)));
            } else {
                view = (ImageView) convertView;
            }
            // Rebinding replaces the tag, which the callback below compares with the URL that
            // finished loading.
            view.setTag(getItem(position));
            AsyncImageLoader.ImageCallback back = new AsyncImageLoader.ImageCallback() {
                @Override
                public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                    // Guards recycled views: a late image for an item the view no longer shows is
                    // dropped.
                    if (((LinkItem) view.getTag()).getPhotoURL().equals(imageUrl)) {
                        view.setImageDrawable(imageDrawable);
                    }
                }
            };
            Drawable im =
                    context.mApplication.imageLoader.loadDrawable(context, ((LinkItem) getItem(position)).getPhotoURL(),
                            context.mApplication.logo, back);
            view.setImageDrawable(im);
            // The listener is set on every bind, whether the view is new or recycled.
            view.setOnClickListener(PartD.this);
            return view;
        }

        public List<LinkItem> getImages() {
            return images;
        }

        public void setImages(List<LinkItem> images) {
            this.images = images;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is folded by the focus list's size so any gallery position maps to a real
        // item.
        List<LinkItem> p = data.getPartByCode("focus_image").getItems();
        Bundle bu = new Bundle();
        bu.putString("productId", p.get(position % p.size()).getProductId().toString());
        ProductDetailActivity.startThis(context, bu, true);
    }
}
