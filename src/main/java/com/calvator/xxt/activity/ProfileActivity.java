/*
 * Shows the logged-in user's nickname, last visit time, avatar and buyer-credit icon, and links to
 * web pages for orders and the shopping cart. startThis sends users who are not logged in to
 * LoginActivity instead. onCreate shows a loading indicator and runs the user request on an
 * AsyncTask with the session's access token. On the main thread, initDataCallBack then fills the
 * views or shows a toast when no response arrived.
 */
package com.calvator.xxt.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvator.sznicole.R;
import com.calvator.xxt.comm.AsyncImageLoader;
import com.calvator.xxt.parser.Converters;
import com.calvator.xxt.request.top.UserGetRequest;
import com.calvator.xxt.response.top.UserGetResponse;
import com.calvator.xxt.top.ApiException;
import com.calvator.xxt.widget.GIFImage;

import java.io.IOException;

public class ProfileActivity extends BaseActivity implements View.OnClickListener
{
	private ImageView avatar;
	private TextView nick;
	private TextView lastVisit;
    private UserGetResponse rsp;
	private GIFImage buyerCredit;
	
	/**
	 * Finishes the caller unless this screen is included. The extras go to LoginActivity or to
	 * this activity, depending on the login state.
	 */
	public static void startThis(BaseActivity c,Bundle extras,boolean isInclude)
	{
		if(!isInclude)
		{
			c.finish();
		}
		 if(!c.mApplication.isLogin()){
			 LoginActivity.startThis(c, extras, true);
		 }else{
				Intent intent = new Intent(c,
						ProfileActivity.class);
				if (extras != null)
				{
					intent.putExtras(extras);
				}
				c.startActivity(intent);
		 }

	}

	public void onCreate(Bundle savedInstanceState)
	{
		// Android requires requestWindowFeature to be called before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);
		// onClick passes this false value on to WebActivity.startThis.
		isInclude = false;
		initView();
		showloading(true);
		// Failures are only printed, which leaves rsp null; onPostExecute runs on the main thread
		// and checks for that.
		new AsyncTask<Object, Object, Object>()
		{
			@Override
			protected Drawable doInBackground(Object... objects)
			{
				try {
					initData();
				} catch (ApiException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				return null;
			}
			@Override
			protected void onPostExecute(Object result)
			{
				initDataCallBack();
			}
		}.execute();

	}
/**
 * Runs on the background thread and needs the stored login response to provide an access token.
 */
void initData() throws ApiException, IOException{

	UserGetRequest request = new UserGetRequest();
	request.setFields("user_id,nick,buyer_credit,last_visit,avatar");
	rsp = mApplication.client.execute(request,mApplication.getResponse().getAccessToken());

}
	void initView()
	{
		avatar  = (ImageView)findViewById(R.id.avatar);
		nick  = (TextView)findViewById(R.id.nick);
		buyerCredit  = (GIFImage)findViewById(R.id.buyerCredit);
		lastVisit = (TextView)findViewById(R.id.lastVisit);
		findViewById(R.id.order).setOnClickListener(this);
		findViewById(R.id.shopcart).setOnClickListener(this);
	}
	void initDataCallBack()
	{
		// the request failed in the background task
		if (rsp == null) {
			Toast.makeText(this, "网络异常，无法获取数据", Toast.LENGTH_SHORT).show();
			showloading(false);
			return;
		}
		// There is no default image. The callback sets the avatar whenever it arrives, since only
		// one view uses it.
		final Drawable avatarDrawable = mApplication.imageLoader.loadDrawable(this, rsp.getUser().getAvatar(),null,new AsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				avatar.setImageDrawable(imageDrawable);
			}
		});
		avatar.setImageDrawable(avatarDrawable);
		nick.setText(rsp.getUser().getNick());
	    lastVisit.setText(Converters.format.format(rsp.getUser().getLastVisit()));
	    // The credit level is parsed from its string form and mapped to a drawable by getLevelId.
	    buyerCredit.setGif(getLevelId(Integer.valueOf(rsp.getUser().getBuyerCredit().getLevel().toString())));
		showloading(false);
	}
	
	/**
	 * Back just closes this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)

	{
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			handled = true;
		}
		else
		{
			handled = super.onKeyDown(keyCode, msg);
		}

		return handled;
	}
	
	/**
	 * Levels 2 to 20 map to the matching creditN drawable. Any other value, including 1, 0,
	 * negatives or levels above 20, falls back to credit1. For example, 7 gives credit7 and 25
	 * gives credit1.
	 */
	public int getLevelId(int buyerCredit) {
		int res = R.drawable.credit1;
		switch (buyerCredit) {
		case 2:
			res = R.drawable.credit2;
			break;
		case 3:
			res = R.drawable.credit3;
			break;
		case 4:
			res = R.drawable.credit4;
			break;
		case 5:
			res = R.drawable.credit5;
			break;
		case 6:
			res = R.drawable.credit6;
			break;
		case 7:
			res = R.drawable.credit7;
			break;
		case 8:
			res = R.drawable.credit8;
			break;
		case 9:
			res = R.drawable.credit9;
			break;
		case 10:
			res = R.drawable.credit10;
			break;
		case 11:
			res = R.drawable.credit11;
			break;
		case 12:
			res = R.drawable.credit12;
			break;
		case 13:
			res = R.drawable.credit13;
			break;
		case 14:
			res = R.drawable.credit14;
			break;
		case 15:
			res = R.drawable.credit15;
			break;
		case 16:
			res = R.drawable.credit16;
			break;
		case 17:
			res = R.drawable.credit17;
			break;
		case 18:
			res = R.drawable.credit18;
			break;
		case 19:
			res = R.drawable.credit19;
			break;
		case 20:
			res = R.drawable.credit20;
			break;
		}
		return res;
	}
	@Override
	public void onClick(View v)
	{
		// Both buttons open a web page through WebActivity with a title and URL, passing isInclude
		// along.
		switch(v.getId()){
		case R.id.order:
			Bundle extras = new Bundle();
			extras.putString("title", "所有订单");
			extras.putString("url", "http://m.taobao.com/trade/bought_item_lists.htm?");
			WebActivity.startThis(this, extras, isInclude);
			break;
			
		case R.id.shopcart:
			extras = new Bundle();
			extras.putString("title", "我的购物车");
			extras.putString("url", "http://auction1.wap.taobao.com/cart/my_cart.htm?");
			WebActivity.startThis(this, extras, isInclude);
			break;
		
		}
	}
	
	
	
}
