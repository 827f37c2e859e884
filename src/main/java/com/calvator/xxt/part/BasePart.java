/*
 * Abstract base for home-screen sections, each of which builds its View from an activity and a
 * HomeResponse.
 */
package com.calvator.xxt.part;

import android.view.View;

import com.calvator.xxt.activity.BaseActivity;
import com.calvator.xxt.response.xxt.HomeResponse;

public abstract class BasePart<T> {
	
	/**
	 * Share text template whose ${shopname} and ${appKey} placeholders are replaced before
	 * sharing.
	 */
	public static final String SHARE_STR="我正在使用“${shopname}”的手机店铺进行购物，时尚又便捷，还能享受专属优惠哦，特意分享给你。店铺下载地址：http://www.shop-app.example/download.htm?appKey=${appKey}";

	public abstract View initView(BaseActivity context,HomeResponse data);
	
}
