/*
 * Shows one dealer's page as a pull-to-refresh list: a header row, promotion rows, a brand section
 * marker and paged car price rows, all fetched from "dealer/index" by initView. Refresh, the
 * last-item and footer listeners, the filter result and ReZY all lead into initView; the three
 * reload paths first reset page, init and dataList and bump reloadSeq. The first response of a
 * load builds the whole list and a new adapter, and later pages only append car rows. Each
 * response also sets the share fields, the favorite state and the next page, which decides whether
 * the load-more footer stays.
 */
package com.mirifen.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirifen.app.adapter.UserDetailAdapter;
import com.mirifen.app.application.Global;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.DbUtils;
import com.mirifen.app.utils.HTTPUtils;
import com.mirifen.app.utils.ListenerManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailActivity extends CommonActivity {
	
	// 筛选条件
	public String pbid = ""; //品牌
	public String name = ""; //品牌名称
	/**
	 * Series filter, sent as "psid" only when non-empty; it is set together with pbid by
	 * onActivityResult or ReZY.
	 */
	public String psid = "";
	
	private PullToRefreshListView mPullRefreshListView;
	private ListView list1;
	private UserDetailAdapter adapter;
	private View loadMoreView;
	/**
	 * Rows handed to UserDetailAdapter; each map's "tag" value marks the row kind. Reloads replace
	 * the instance, so the init path must build a new adapter over the new list.
	 */
	private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
	/**
	 * Rebuilt from "user_pbrands" on each first page. Only a single "user_pbrands" marker row goes
	 * into dataList; the brand entries themselves live here.
	 */
	public List<Map<String, String>> userdataList = new ArrayList<Map<String, String>>(); //商家主营品牌数组
	/**
	 * Page number for the next request. It is replaced by the server's "nextPage" after each
	 * successful response and reset to 1 on any reload.
	 */
	private int page = 1;
	/**
	 * True means the next response builds the header, the sections and a new adapter. False means
	 * it only appends car rows to the existing adapter.
	 */
	private Boolean init = true;
	/**
	 * Gates the last-item and footer loads. It is true only while the last response reported a
	 * next page greater than 1.
	 */
	private Boolean pageAble = false;
	private Boolean isLoading = false;
	/**
	 * Generation counter that each request captures. A response whose captured value no longer
	 * matches is dropped, e.g. request A starts at 0, the user refreshes (1) and request B starts,
	 * and A's late reply is ignored since 0 != 1.
	 */
	private int reloadSeq = 0;
	private TextView title;
	private ProgressBar progressBar;
	private ProgressBar progressBar2;
	private TextView loadTextView;
	private String picUrl = "";
	/**
	 * Phone numbers from the last response's user.phone; telSelect reads it, so it is only filled
	 * after a successful load.
	 */
	private String[] tel_arr;
	private String tel_selected;
	
	private String uid;
	private ImageView shoucangImg;
	private String share_url;
	private String share_img;
	private String share_title;
	private String share_introduction;
	/**
	 * Dealer summary (phones, num, cname, uid, pic, brand), rebuilt on each successful response.
	 * It serves as the record for the local favorites table when no user is logged in.
	 */
	private Map<String, String> dbmap;
	/**
	 * "0" means not a favorite, and any other value is treated as a favorite. It comes from the
	 * server's "isStore", or from the local table when logged out.
	 */
	private String isStore = "";
	

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_detail);
        
        // The dealer id; it is sent as "uid" in the page, visit and favorite requests.
        uid = getIntent().getExtras().getString("uid");
        
        showBackButton();
        title = (TextView)findViewById(R.id.title);
        ImageView rightButton = (ImageView)findViewById(R.id.rightButton);
        // Passes along the share fields from the last successful response; until one arrives, they
        // are still null.
        rightButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserDetailActivity.this, ShareActivity.class);
                intent.putExtra("from", ShareActivity.FX_FROM_USER);
                intent.putExtra("share_url", share_url);
                intent.putExtra("share_img", share_img);
                intent.putExtra("share_title", share_title);
                intent.putExtra("share_introduction", share_introduction);
                UserDetailActivity.this.startActivity(intent);
            }
        });
        shoucangImg = (ImageView)findViewById(R.id.shoucangImg);
        shoucangImg.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View view) {
                // 已登录时走服务端收藏，否则存本地数据库
                if(isStore.equals("0")){
                    // The logged-in path leaves the icon and isStore alone here; toUp flips them
                    // only when the server confirms. The local path below flips them at once.
                    if(!global.getUid().equals("")){
                        toUp(uid);
                    }else{
                        DbUtils.insertFavoriteJingXiaoShang(dbmap);
                        shoucangImg.setImageResource(R.drawable.favorite_selected);
                        isStore = "1";
                        // The same broadcast toUp sends on success, so both favorite routes signal
                        // the change the same way.
                        ListenerManager.getInstance().sendBroadCast("3");
                        showToast("收藏成功");
                    }
                }else{
                    if(!global.getUid().equals("")){
                        toUp(uid);
                    }else{
                        DbUtils.delFavoriteJingXiaoShang(dbmap);
                        shoucangImg.setImageResource(R.drawable.favorite);
                        isStore = "0";
                        ListenerManager.getInstance().sendBroadCast("3");
                        showToast("取消收藏成功");
                    }
                }
            }
        });
        
        // Full-page spinner, shown until the first response or failure hides it.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.list1);
        // Pull-to-refresh restarts at page 1 with a fresh list. Bumping reloadSeq discards any
        // in-flight reply, and clearing isLoading lets initView's guard admit the new request
        // immediately.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                progressBar2.setVisibility(View.VISIBLE);
                page = 1;
                init = true;
                dataList = new ArrayList<Map<String, String>>();
                reloadSeq++;
                isLoading = false;
                initView();
            }
        });
        
        // Only fires a load while another page exists. Repeated triggers during a request are
        // dropped by initView's isLoading guard.
        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (pageAble) {
                    loadTextView.setText("加载中...");
                    progressBar2.setVisibility(View.VISIBLE);
                    initView();
                }
            }
        });
        
        mPullRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            
            // Shows the title text once the first visible list position is 2 or more, and hides it
            // again when scrolled back to the top.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
                        if( firstVisibleItem >=2){
                            title.setVisibility(View.VISIBLE);
                        }else{
                            title.setVisibility(View.GONE);
                        }
            }
        });
        list1 = mPullRefreshListView.getRefreshableView();
        list1.setDividerHeight(0);
        
        // Inflated once and reused as the footer, which is added or removed as paging state
        // changes.
        loadMoreView = getLayoutInflater().inflate(R.layout.base_items_load,null);
        loadTextView = (TextView) loadMoreView.findViewById(R.id.itemMsg);
        progressBar2 = (ProgressBar) loadMoreView.findViewById(R.id.progressBar2);
        // A footer tap behaves like reaching the last item.
        loadMoreView.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (pageAble) {
                    loadTextView.setText("加载中...");
                    progressBar2.setVisibility(View.VISIBLE);
                    initView();
                }
            }
        });

        // First load: page 1 with init true, so the response builds the full list.
        initView();
    }
	
    private void initView() {
    	// Single-flight guard: a last-item scroll or footer tap while a request is in flight is
    	// dropped, not queued; a refresh or filter change supersedes it and its response is
    	// ignored. Every path back from the request (success or failure) must reset isLoading,
    	// or paging stops for good.
    	if(isLoading==false){
	    	isLoading = true;
	    	// Captures the current generation so the callbacks can tell whether a reload
	    	// superseded this request.
	    	final int seq = reloadSeq;
	        long benditime = (new java.util.Date()).getTime();
			Map<String, String> map = new HashMap<String, String>();
			// "t" is global.getTime() plus the local epoch milliseconds, sent as a decimal string.
			map.put("t", Null2Zerro("" + (global.getTime() + benditime)));
			map.put("uid", Null2Zerro(uid));
			map.put("page", ""+Null2Zerro(page));
			// An empty filter is simply omitted from the request, so the server applies none.
			if(!pbid.equals("")){
		    	map.put("pbid", Null2Zerro(pbid));
			}
			if(!psid.equals("")){
		    	map.put("psid", Null2Zerro(psid));
			}
			// Empty when no user is logged in.
			map.put("myid", Null2Zerro(global.getUid()));
			HTTPUtils.get2( "dealer/index?", map, null,new AjaxCallBack<String>() {
				
				public void onSuccess(String t) {
					// Stale response from before a reload: it must not touch the new list, the
					// spinners or isLoading.
					if (seq != reloadSeq) return;
					progressBar.setVisibility(View.GONE);
					// Cleared before parsing, so a parse error below still leaves paging usable.
					isLoading = false;
					mPullRefreshListView.onRefreshComplete();
					try {
						JSONObject jsonData = new JSONObject(t);
						// "s" equal to 1 carries an error message in "c". Nothing else is updated,
						// so page and the list stay as they were.
						if (jsonData.getInt("s") == 1) {
							showDialog(jsonData.getString("c"));
						} else {
							JSONObject userObject = new JSONObject(t);
					    	// getJSONObject/getJSONArray throw when a key is missing, which aborts
					    	// the rest of this update into the catch below.
					    	JSONObject userInfoObject = userObject.getJSONObject("l").getJSONObject("user");
					    	JSONArray proInfoObject = userObject.getJSONObject("l").getJSONArray("promotion");
					    	JSONArray priceObject = userObject.getJSONObject("l").getJSONArray("price");
					    	JSONArray user_pbrandsObject = userObject.getJSONObject("l").getJSONArray("user_pbrands");
					    	JSONArray phoneArr = userInfoObject.getJSONArray("phone");
					    	tel_arr = new String[phoneArr.length()];
					    	for(int a = 0; a<phoneArr.length(); a++){
					    		tel_arr[a] = phoneArr.getString(a);
					    	}
					    	
					    	title.setText(userInfoObject.getString("cname"));
					    	picUrl = userInfoObject.getString("imgs");
					    	
					    	// Rebuilt from every response, including later pages; "phones" holds
					    	// the raw JSON array text of the numbers.
					    	dbmap = new HashMap<String, String>();
					    	dbmap.put("phones", userInfoObject.getString("phone"));
					    	dbmap.put("num", userObject.getJSONObject("l").getString("num"));
					    	dbmap.put("cname", userInfoObject.getString("cname"));
					    	dbmap.put("uid", uid);
					    	dbmap.put("pic", picUrl);
					    	
							// First page of a load: header, optional sections, a new adapter and a
							// visit log.
							if(init == true){
						    	// Header row; clicking it opens UserDetailBaseActivity via toBase.
						    	Map<String, String> map2 = new HashMap<String, String>();
								map2.put("tag", "header");
								map2.put("avatar", userInfoObject.getString("imgs"));
								map2.put("name", userInfoObject.getString("title"));
								map2.put("address", userInfoObject.getString("address"));
								map2.put("uid", userInfoObject.getString("uid"));
								map2.put("type2", userInfoObject.getString("type2"));
								map2.put("introduce", "");
								dataList.add(map2);
								
								// Promotions section: a title row, then one "activity" row per
								// promotion carrying acid/aid/title for ActivityDetailActivity.
								if(proInfoObject.length() > 0){
									Map<String, String> map3 = new HashMap<String, String>();
									map3.put("tag", "activity_title");
									map3.put("title", "促销信息");
									dataList.add(map3);
							    	for (int i = 0; i < proInfoObject.length(); i++) {
							    		JSONObject Jsoninfo = proInfoObject.getJSONObject(i);
							    		
										map3 = new HashMap<String, String>();
										map3.put("tag", "activity");
										map3.put("acid", Jsoninfo.getString("acid"));
										map3.put("aid", Jsoninfo.getString("aid"));
										map3.put("title", Jsoninfo.getString("title"));
	
										dataList.add(map3);
							    	}
								}
								
								// Brands: one marker row in dataList, entries in userdataList.
								// dbmap "brand" gets the list's toString form, e.g. names A and B
								// give "[A, B]".
								if(user_pbrandsObject.length() > 0){
									Map<String, String> map3 = new HashMap<String, String>();
									map3.put("tag", "user_pbrands");
									dataList.add(map3);
									userdataList = new ArrayList<Map<String,String>>();
									List<String> pbList = new ArrayList<String>();
							    	for (int i = 0; i < user_pbrandsObject.length(); i++) {
							    		JSONObject Jsoninfo = user_pbrandsObject.getJSONObject(i);
							    		
										map3 = new HashMap<String, String>();
										map3.put("tag", "activity");
										map3.put("uid", Jsoninfo.getString("uid"));
										map3.put("pbid", Jsoninfo.getString("pbid"));
										map3.put("name", Jsoninfo.getString("pbname"));
										map3.put("pic", Jsoninfo.getString("icon"));
										map3.put("num", Jsoninfo.getString("num"));
										
										userdataList.add(map3);
										pbList.add(Jsoninfo.getString("pbname"));
							    	}
							    	dbmap.put("brand", pbList.toString());
								}else{
									dbmap.put("brand", "");
								}
								
								// Price section: a "car_title" row (it opens the filter screen),
								// then one "car" row per entry. optString turns missing fields
								// into "".
								if(priceObject.length() > 0){
									Map<String, String> map3 = new HashMap<String, String>();
									map3.put("tag", "car_title");
									map3.put("title", "车型报价");
									dataList.add(map3);
							    	for (int i = 0; i < priceObject.length(); i++) {
							    		JSONObject Jsoninfo = priceObject.getJSONObject(i);
							    		map3 = new HashMap<String, String>();
										map3.put("tag", "car");
										map3.put("cover", Jsoninfo.optString("cover"));
										map3.put("title", Jsoninfo.optString("mname"));
										map3.put("uid", Jsoninfo.optString("uid"));
										map3.put("id", Jsoninfo.optString("id"));
										map3.put("title2", Jsoninfo.optString("color"));
										map3.put("price", Jsoninfo.optString("price"));
										map3.put("price1", Jsoninfo.optString("m_price"));
										map3.put("configure", Jsoninfo.optString("configure"));
										map3.put("address", Jsoninfo.optString("address"));
										map3.put("mode", Jsoninfo.optString("mode"));
										map3.put("user_name", Jsoninfo.optString("user_name"));
										map3.put("pdate", Jsoninfo.optString("adate"));
										map3.put("type2", Jsoninfo.optString("type2"));
										map3.put("hasPhoto", "1");
										// The whole phone array as JSON text, e.g. ["123","456"].
										map3.put("phone", phoneArr.toString());
										
										dataList.add(map3);
							    	}
								}
								
								// Later responses for this load now take the append-only branch.
								init = false;
						    	
								// Removing first keeps exactly one footer after repeated reloads.
								// Passing false for selectable keeps it out of item clicks.
								list1.removeFooterView(loadMoreView);
								list1.addFooterView(loadMoreView,null,false);
								// A new adapter is needed because reloads replace dataList, so the
								// old adapter would still hold the discarded list.
								adapter = new UserDetailAdapter(UserDetailActivity.this, dataList);
								list1.setAdapter(adapter);
								list1.setOnItemClickListener(new List1OnItemClickListener());
								
								//访问统计
								long benditime = (new java.util.Date()).getTime();
								Map<String, String> map21 = new HashMap<String, String>();
								map21.put("t", ""+(global.getTime() + benditime));
								map21.put("type", "3");
								map21.put("uid", uid);
								// Visit log of type "3" with an empty callback, so its result is
								// ignored; telDo logs type "4" the same way.
								HTTPUtils.get2( "site/visit?", map21, null,new AjaxCallBack<String>() {
									
								});
							}else{

						    	// Later pages add only car rows, with the same keys as the
						    	// first-page rows, with no section title.
						    	for (int i = 0; i < priceObject.length(); i++) {
						    		JSONObject Jsoninfo = priceObject.getJSONObject(i);
						    		Map<String, String> map2 = new HashMap<String, String>();
									map2.put("tag", "car");
									map2.put("cover", Jsoninfo.optString("cover"));
									map2.put("title", Jsoninfo.optString("mname"));
									map2.put("uid", Jsoninfo.optString("uid"));
									map2.put("id", Jsoninfo.optString("id"));
									map2.put("title2", Jsoninfo.optString("color"));
									map2.put("price", Jsoninfo.optString("price"));
									map2.put("price1", Jsoninfo.optString("m_price"));
									map2.put("configure", Jsoninfo.optString("configure"));
									map2.put("address", Jsoninfo.optString("address"));
									map2.put("mode", Jsoninfo.optString("mode"));
									map2.put("user_name", Jsoninfo.optString("user_name"));
									map2.put("pdate", Jsoninfo.optString("adate"));
									map2.put("type2", Jsoninfo.optString("type2"));
									map2.put("hasPhoto", "1");
									map2.put("phone", phoneArr.toString());

									dataList.add(map2);
						    	}
						    	
								adapter.notifyDataSetChanged();
							}
							// Next page to request; e.g. nextPage 3 keeps the footer and requests
							// page 3 next, while 0 or 1 removes the footer and stops paging.
							page = jsonData.getJSONObject("l").getInt("nextPage");
							
							share_url = jsonData.getJSONObject("l").getString("share_url");
				            share_img = jsonData.getJSONObject("l").getString("share_img");
				            share_title = jsonData.getJSONObject("l").getString("share_title");
				            share_introduction = jsonData.getJSONObject("l").getString("share_introduction");
				            // The server value holds when logged in; when logged out, the local
				            // table lookup below overrides it.
				            isStore = jsonData.getJSONObject("l").getString("isStore");
				            
				            if(!global.getUid().equals("")){
				                if(isStore.equals("0")){
				                    shoucangImg.setImageResource(R.drawable.favorite);
				                }else{
				                    shoucangImg.setImageResource(R.drawable.favorite_selected);
				                }
				            }else{
				                // Looks up the favorite in the local table using the freshly built
				                // dbmap.
				                if(DbUtils.selectFavoriteJingXiaoShang(dbmap)){
				                    shoucangImg.setImageResource(R.drawable.favorite_selected);
				                    isStore = "1";
				                }else{
				                    shoucangImg.setImageResource(R.drawable.favorite);
				                    isStore = "0";
				                }
				            }
				            
							// page is now the server's nextPage, so any value of 1 or less ends
							// paging.
							if (page > 1) {
								loadTextView.setText("加载更多");
								progressBar2.setVisibility(View.GONE);
								pageAble = true;
							} else {
								list1.removeFooterView(loadMoreView);
								pageAble = false;
							}
						}
					} catch (JSONException e) {
						// Parse failures only print; isLoading and the spinner were already reset
						// above.
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					// Same stale check as onSuccess. Clearing isLoading lets the user retry by
					// scrolling or tapping the footer.
					if (seq != reloadSeq) return;
					isLoading = false;
					progressBar.setVisibility(View.GONE);
					mPullRefreshListView.onRefreshComplete();
					showToast("网络连接失败");
				}
			});
    	}
    }
    
    /**
     * Routes a row click by the "tag" in the row map found on the clicked view's tag.
     * "activity_title" and "user_pbrands" rows have no branch, so clicks on them do nothing.
     */
    class List1OnItemClickListener implements
	android.widget.AdapterView.OnItemClickListener {
    	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
    		@SuppressWarnings("unchecked")
			Map<String, String> tagMap = (Map<String, String>) v.getTag();
    		String tag = tagMap.get("tag");
    		if(tag.equals("header")){
    			toBase();
    		}else if(tag.equals("car_title")){
    			Intent intent = new Intent(UserDetailActivity.this, UserDetailFilterActivity.class);
        		intent.putExtra("uid",uid);
        		// Request code 1 is what onActivityResult checks to apply the chosen filters.
        		startActivityForResult(intent,1);
    		}else if(tag.equals("activity")){
    			Intent intent = new Intent(UserDetailActivity.this, ActivityDetailActivity.class);
    			intent.putExtra("aid",tagMap.get("aid"));
    			intent.putExtra("acid",tagMap.get("acid"));
    			intent.putExtra("title",tagMap.get("title"));
    			startActivity(intent);
    		}else if(tag.equals("car")){
    			Intent intent = new Intent(UserDetailActivity.this, CarDetailActivity.class);
    			intent.putExtra("infoId", tagMap.get("id"));
    			// Passes the whole row map; HashMap is Serializable, which is why the cast holds
    			// for maps built here.
    			intent.putExtra("dbmap",(Serializable) tagMap);
    			startActivity(intent);
    		}

    	}
	}
    
    /**
     * Maps null to "" and anything else to its toString, e.g. page 2 becomes "2".
     */
    public String Null2Zerro(Object obj) {
		if (obj == null) {
			return "";
		}
		return obj.toString();
	}
    
    /**
     * Opens the same filter screen as a "car_title" row click, with request code 1.
     */
    public void toFilter(){
		Intent intent = new Intent(UserDetailActivity.this, UserDetailFilterActivity.class);
		intent.putExtra("uid",uid);
		startActivityForResult(intent,1);
    }
    
    /**
     * With one number it goes straight to telDo; otherwise the user picks from a list. It reads
     * tel_arr, so it needs a prior successful load.
     */
    public void telSelect(){
    	if(tel_arr.length==1){
    		tel_selected = tel_arr[0];
    		telDo();
    	}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("选择号码");
            builder.setItems(tel_arr, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                	tel_selected = tel_arr[which];
                	telDo();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                 };
            });
            AlertDialog alert = builder.create();
            alert.show();
    	}
    }
    
    /**
     * Logs a visit of type "4" before asking, so the log is sent even if the call is cancelled.
     */
    private void telDo(){
		long benditime = (new java.util.Date()).getTime();
		Map<String, String> map = new HashMap<String, String>();
		map.put("t", ""+(global.getTime() + benditime));
		map.put("type", "4");
		map.put("uid", uid);
		HTTPUtils.get2( "site/visit?", map, null,new AjaxCallBack<String>() {
			
		});
    	
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("拨打电话");
		builder.setMessage(tel_selected);
		// Not cancelable, so only the two buttons close the dialog.
		builder.setCancelable(false);

		builder.setPositiveButton("呼叫",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
				    	// ACTION_CALL dials without the dialer screen and needs the CALL_PHONE
				    	// permission.
				    	Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:"+tel_selected));
				    	startActivity(intent);
					}
				});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
    }
    
    /**
     * picUrl is the "imgs" value from the last successful response.
     */
    public void toAvatar(){
		Intent intent = new Intent(UserDetailActivity.this, PhotoLargeSingeActivity.class);
		intent.putExtra("picUrl", picUrl);
		startActivity(intent);
    }
    
    public void toAct(){
		Intent intent = new Intent(UserDetailActivity.this, ActivityActivity.class);
		intent.putExtra("uid",uid);
		startActivity(intent);
    }

    public void toBase(){
		Intent intent = new Intent(UserDetailActivity.this, UserDetailBaseActivity.class);
		intent.putExtra("uid",uid);
		startActivity(intent);
    }
    
    public void toAbout(){
    	
    }
    
    /**
     * Applies filters returned by the filter screen (request code 1, RESULT_OK). It then resets
     * and reloads just as pull-to-refresh does.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode==1) {
			this.pbid = data.getExtras().getString("pbid");
			this.name = data.getExtras().getString("name");
			this.psid = data.getExtras().getString("psid");
			progressBar2.setVisibility(View.VISIBLE);
			page = 1;
			init = true;
            dataList = new ArrayList<Map<String, String>>();
			reloadSeq++;
			isLoading = false;
			initView();
		}
	}
    
    /**
     * Public way to apply filters directly, with the same reset-and-reload sequence as
     * onActivityResult.
     */
    public void ReZY(String pbid,String name,String psid){
		this.pbid = pbid;
		this.name = name;
		this.psid = psid;
		progressBar2.setVisibility(View.VISIBLE);
		page = 1;
		init = true;
        dataList = new ArrayList<Map<String, String>>();
		reloadSeq++;
		isLoading = false;
		initView();
    }
    
    /**
     * Adds or removes the server-side favorite depending on the current isStore, with type "3" and
     * the dealer id as store_id.
     */
    private void toUp(String store_id) {
        long benditime = (new java.util.Date()).getTime();
        Map<String, String> map = new HashMap<String, String>();
        map.put("t", "" + (Global.getInstance().getTime() + benditime));
        map.put("uid", Global.getInstance().getUid());
        map.put("type", "3");
        map.put("store_id", store_id);
        String url;
        if(isStore.equals("0")){
            url = "user/store-add?";
        }else{
            url = "user/store-del?";
        }
        HTTPUtils.get2(url, map, null, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonData = new JSONObject(s);
                    if (jsonData.getInt("s") == 1) {
                        showDialog(jsonData.getString("c"));
                    } else {
                        // Reads isStore again when the reply arrives and flips it together with
                        // the icon. On failure both stay unchanged.
                        if(isStore.equals("0")){
                            shoucangImg.setImageResource(R.drawable.favorite_selected);
                            isStore = "1";
                            showToast("收藏成功");
                        }else{
                            shoucangImg.setImageResource(R.drawable.favorite);
                            isStore = "0";
                            showToast("取消收藏成功");
                        }
                        ListenerManager.getInstance().sendBroadCast("3");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {

            }

        });
    }
    
}
