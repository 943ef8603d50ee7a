/*
 * Shows a car-price listing. onCreate wires the buttons and a WebView, then initView requests
 * site/content; on success it fills the dealer header, loads the listing page into the WebView
 * with a timestamp parameter, and logs a view through site/visit. The favorite state lives in
 * isStore ("0" or "1"). For a signed-in user (non-empty global uid) it comes from the server and
 * is toggled through toUp's store-add or store-del request. Otherwise it is kept locally through
 * DbUtils, using the dbmap extra. Calling goes through telSelect, which picks a number from
 * tel_arr, and then telDo, which logs the call and asks for confirmation.
 */
package com.mirifen.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.application.Global;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.DbUtils;
import com.mirifen.app.utils.HTTPUtils;
import com.mirifen.app.utils.ListenerManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class CarDetailActivity extends CommonActivity {

	private String infoId;
	private String url;
	/**
	 * The dealer's uid from the content response. It stays "" until that response arrives, and
	 * while empty the user button does nothing. It is also sent as "uid" in the visit and call
	 * logs.
	 */
	private String uid = "";
	private String type2;
	private String uname;

	private WebView mWebView;
	private SimpleDraweeView itemAvatar;
	private TextView itemName;
	private TextView itemTitle;
	private ImageView auth_img_1;

	private ProgressBar progressBar;
	/**
	 * The dealer's numbers from the response's "phone" array. The array is assigned only after a
	 * successful content response.
	 */
	private String[] tel_arr;
	private String tel_selected;
	private String phone;
	
	private String share_img;
	private String share_title;
	private String share_introduction;
	private String share_url;
	/**
	 * Starts as "". The favorite click handler tests only for "0", so a click before the data
	 * loads takes the remove branch.
	 */
	private String isStore = "";
	
	private ImageView shoucangImg;
	private LinearLayout layout_action;
	
	/**
	 * The record passed to DbUtils to insert, delete or look up the local favorite when no user is
	 * signed in.
	 */
	private Map<String, String> dbmap;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// 这个窗口特征是true要在setContentView()之上
		setContentView(R.layout.car_detail);

		// 自定义标题
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title_2);

		Intent intent = getIntent();
		infoId = intent.getExtras().getString("infoId");
		// The extra is cast to HashMap. getSerializableExtra returns null if the caller did not
		// supply "dbmap".
		dbmap = (HashMap<String, String>) getIntent().getSerializableExtra("dbmap");
		
		showTitle("车型报价详情");

		showBackButton();

		ImageView rightButton = (ImageView) findViewById(R.id.rightButton);
		rightButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent intent=new Intent(CarDetailActivity.this, ShareActivity.class);
				intent.putExtra("from", ShareActivity.FX_FROM_CAR);
				intent.putExtra("share_url", share_url);
				intent.putExtra("share_img", share_img);
				intent.putExtra("share_title", share_title);
				intent.putExtra("share_introduction", share_introduction);
				CarDetailActivity.this.startActivity(intent);
			}
		});
		
		shoucangImg = (ImageView) findViewById(R.id.shoucangImg);
		
		shoucangImg.setVisibility(View.VISIBLE);
		shoucangImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if (isStore.equals("0"))
				{ // 收藏
					// A signed-in user's change goes to the server, and isStore flips only when
					// toUp's request succeeds. The local branch below flips the state right away.
					if(!global.getUid().equals("")){
						toUp(infoId);
					}else{
						DbUtils.insertFavoriteCarBaoJia(dbmap);
						
						shoucangImg.setImageResource(R.drawable.favorite_selected);
						isStore = "1";
						// Broadcasts "2" through ListenerManager, the same value toUp sends after
						// a server-side change.
						ListenerManager.getInstance().sendBroadCast("2");
						showToast("收藏成功");
					}
				}
				else
				{ // 取消收藏
					if(!global.getUid().equals("")){
						toUp(infoId);
					}else{
						
						DbUtils.delFavoriteCarBaoJia(dbmap);
						
						shoucangImg.setImageResource(R.drawable.favorite);
						isStore = "0";
						ListenerManager.getInstance().sendBroadCast("2");
						showToast("取消收藏成功");
					}
				}
			}
		});
		
		//进入用户详细资料
		Button userButton=(Button) findViewById(R.id.userButton);
		userButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v)  {
				
				if(!uid.equals("")){
				
					Intent intent = new Intent(CarDetailActivity.this, UserDetailActivity.class);
					intent.putExtra("uid", uid);
					CarDetailActivity.this.startActivity(intent);
				
				}
				
			}
		});

		// 拨打电话
		RelativeLayout telButton = (RelativeLayout) findViewById(R.id.telButton);

		telButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				telSelect();
			}
		});

		TextView itemPhone = (TextView) findViewById(R.id.itemPhone);
		itemPhone.setText("电话咨询");

		itemName = (TextView) findViewById(R.id.itemName);
		itemTitle = (TextView) findViewById(R.id.itemTitle);
		auth_img_1 = (ImageView) findViewById(R.id.auth_img_1);
		itemAvatar = (SimpleDraweeView) findViewById(R.id.itemAvatar);
		mWebView = (WebView) findViewById(R.id.webView); // 初始化webview
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true); // 允许使用JS
		webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

		// 不使用缓存
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		layout_action = (LinearLayout) findViewById(R.id.layout_action);

		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps back through the WebView's history. Checking getRepeatCount() == 0
		// ignores auto-repeat from a held key. Once the history is empty, the normal back handling
		// runs.
		if ((mWebView.canGoBack()) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) { // 表示按返回键
			mWebView.goBack(); // 后退
			return true; // 已处理
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	private void initView() {
		// 加入时间戳
		long benditime = new Date().getTime();

		Map<String, String> map = new HashMap<String, String>();
		// Every request sends "t", built from the local clock and global.getTime().
		map.put("t", benditime + global.getTime() + "");// 时间戳
		map.put("id", infoId); // 信息id
		map.put("myid", global.getUid()); // 用户uid

		HTTPUtils.get2("site/content?", map, null, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {

				progressBar.setVisibility(View.GONE);
				// 解析json
				try {
					JSONObject jsonData = new JSONObject(t);
					int s = jsonData.getInt("s");

					// A status "s" of 1 means the server reports an error, with its message in
					// "c". Any other value means the data is under "l".
					if (s == 1) { // 数据读取失败

						showDialog(jsonData.getString("c"));

					} else {

						JSONObject m1 = jsonData.getJSONObject("l");

						JSONObject m2 = m1.getJSONObject("user");
						
						//处理电话
						JSONArray jsonArray=m2.optJSONArray("phone");
						// optJSONArray returns null when "phone" is missing, so an empty list is
						// used instead.
						if (jsonArray == null) {
							jsonArray = new JSONArray();
						}
						// The array is sized from "phone", so a missing or empty list gives a
						// zero-length array.
						tel_arr=new String[jsonArray.length()];
						for (int i=0;i<jsonArray.length();i++)
						{
							tel_arr[i]=jsonArray.getString(i);
						}
						

						uid = m2.optString("uid");
						type2 = m2.optString("type2");
						uname = m2.optString("title");
						
						Uri uri_avatar=Uri.parse(m2.optString("imgs"));
						itemAvatar.setImageURI(uri_avatar);
						
						url = m1.getString("url");
						
						itemName.setText(m2.getString("cname"));
						
						//用户图标
						if (type2.equals("0")) {
							auth_img_1.setImageResource(R.drawable.user_icon1);
						} else if (type2.equals("1")) {
							auth_img_1.setImageResource(R.drawable.user_icon2);
						} else {
							auth_img_1.setImageResource(R.drawable.user_icon3);
						}
						itemTitle.setText("进入店铺主页 >");
						
						share_url=m1.optString("share_url");
						share_img=m1.optString("share_img");
						share_title=m1.optString("share_title");
						share_introduction=m1.optString("share_introduction");
						// getString throws if "isStore" is missing. The catch below then shows the
						// failure toast, even though the header views are already filled.
						isStore=m1.getString("isStore");
						// A signed-in user's state is taken from the server value. A guest's state
						// is decided by whether dbmap already exists in the local table.
						if(!global.getUid().equals("")){
							if (isStore.equals("0"))
							{
								shoucangImg.setImageResource(R.drawable.favorite);
							}
							else
							{ 
								shoucangImg.setImageResource(R.drawable.favorite_selected);
					        }
					    }else{
					    	
					    	//如果本地已经存在就是已收藏
					    	if (DbUtils.selectFavoriteCarBaoJia(dbmap))
							{ 
								shoucangImg.setImageResource(R.drawable.favorite_selected);
								isStore="1";
							}
							else
							{
								shoucangImg.setImageResource(R.drawable.favorite);
								isStore="0";
					        }
					    	
					    }
						
						
						
						// 加入时间戳
						long t1 = new Date().getTime();
						// Appends the cache-busting timestamp with the right separator. For
						// example, "page?id=5" becomes "page?id=5&t=..." and "page" becomes
						// "page?t=...".
						if (url.contains("?")) {
							mWebView.loadUrl(url + "&t=" + String.valueOf(t1));
						} else {
							mWebView.loadUrl(url + "?t=" + String.valueOf(t1));
						}

						// 使页面获得响应
						mWebView.setWebViewClient(new WebViewClient() {

							@Override
							public void onPageStarted(WebView view, String url,
									Bitmap favicon) {
								progressBar.setVisibility(View.VISIBLE);
								super.onPageStarted(view, url, favicon);
							}

							@Override
							public void onPageFinished(WebView view, String url) {
								progressBar.setVisibility(View.GONE);
								super.onPageFinished(view, url);
							}

							public boolean shouldOverrideUrlLoading(
									WebView view, String url) {

								// tel: links open the dialer through ACTION_VIEW, http and https
								// links load in this WebView, and any other scheme does nothing,
								// because the method always returns true.
								if (url.startsWith("tel:")) {
									Intent intent = new Intent(
											Intent.ACTION_VIEW, Uri.parse(url));
									CarDetailActivity.this.startActivity(intent);
								} else if (url.startsWith("http:") || url.startsWith("https:")) {
									view.loadUrl(url);
								}
								return true;
							}

						});
						
						//底部电话工具条显示出来
						layout_action.setVisibility(View.VISIBLE);
						
						// 记录浏览量
						long benditime1 = new Date().getTime();
						Map<String, String> map2 = new HashMap<String, String>();
						map2.put("t", (benditime1 + global.getTime()) + "");// 时间戳
						map2.put("type", "1"); // 1:浏览
						map2.put("uid", uid); // 用户uid
						map2.put("infoid", infoId); // 信息id

						// The view count is sent without waiting, and both callbacks ignore the
						// outcome.
						HTTPUtils.get2("site/visit?", map2, null,
								new AjaxCallBack<String>() {
									@Override
									public void onSuccess(String s) {

									}

									@Override
									public void onFailure(Throwable t,
											int errorNo, String strMsg) {

									}
								});
						
					}

				} catch (JSONException e) {
					e.printStackTrace();
					showToast("数据加载失败");
				} catch (Exception e) {
					e.printStackTrace();
					showToast("数据加载失败");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {

				progressBar.setVisibility(View.GONE);

				showToast("网络连接失败");
			}

		});
	}
	
	public void telSelect() {
		//如果只有一个电话就不用选择了
		if(tel_arr.length==1){
			tel_selected = tel_arr[0];
			//拨打电话操作
			telDo();
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);  
		    builder.setTitle("选择号码");  
		    builder.setItems(tel_arr, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	// which is the position of the tapped item, so it indexes tel_arr directly.
		        	tel_selected = tel_arr[which];
		        	//拨打电话操作
		        	telDo();
		        }  
		    });  
		    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {

		        }  
		    });  
		    AlertDialog alert=builder.create();
		    alert.show();
		}
		
		
	}
	
	private void telDo(){
		//加入拨打电话统计
		long benditime = new Date().getTime();
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("t", (benditime + global.getTime()) + "");// 时间戳
		map2.put("type", "2"); // 2:拨打电话
		map2.put("uid", uid); // 用户uid
		map2.put("infoid", infoId); // 信息id

		// The call is logged before the confirmation dialog, so it is counted even if the user
		// then cancels.
		HTTPUtils.get2("site/visit?", map2, null,
				new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String s) {

					}

					@Override
					public void onFailure(Throwable t,
							int errorNo, String strMsg) {

					}
		});
		
		AlertDialog.Builder builder = new AlertDialog.Builder(CarDetailActivity.this);  
		builder.setTitle("拨打电话");
		builder.setMessage(tel_selected);
		// Not cancelable, so the user must choose either call or cancel; back or an outside tap
		// will not dismiss it.
		builder.setCancelable(false);
		builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// ACTION_CALL places the call without showing the dialer, which Android allows
				// only with the CALL_PHONE permission.
				Intent intent2 = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + tel_selected));
				CarDetailActivity.this.startActivity(intent2);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	// 收藏或取消收藏
	private void toUp(String store_id) {
		
		long t = new Date().getTime();
		
		Map<String, String> params = new HashMap<String, String>();

		params.put("t", (t + Global.getInstance().getTime()) + "");// 时间戳
		params.put("uid", Global.getInstance().getUid()); // 用户ID
		params.put("type", "2"); // 1:文章 2:车型
		params.put("store_id", store_id); // 收藏ID

		String url="";
		// The endpoint follows the current state: "0" sends store-add, and any other value sends
		// store-del.
		if(isStore.equals("0")){
			url="user/store-add?";
		}else{
			url="user/store-del?";
		}

		HTTPUtils.get2(url, params, null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String s) {

				try {
					JSONObject jsonData = new JSONObject(s);
					int ret = jsonData.getInt("s");
					if (ret == 1) {

						showDialog(jsonData.getString("c"));
					} else {
						
						// isStore is still the value read when the request was sent, because it
						// changes only here, so this flips it to match the request that succeeded.
						if (isStore.equals("0"))
						{ // 收藏
							shoucangImg.setImageResource(R.drawable.favorite_selected);
							isStore = "1";
							showToast("收藏成功");
						}
						else
						{ // 取消收藏
							shoucangImg.setImageResource(R.drawable.favorite);
							isStore = "0";
							showToast("取消收藏成功");
				        }
				        ListenerManager.getInstance().sendBroadCast("2");
					}

				} catch (JSONException e) {
					// A malformed reply is only logged, and the empty onFailure below also leaves
					// the icon and isStore unchanged without telling the user.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {

			}

		});
	}
	
}
