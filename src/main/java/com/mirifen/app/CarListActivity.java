/*
 * Shows a paged list of cars for the category named in the launching intent, with a region picker,
 * two dropdown filters (model and sort order), pull-to-refresh, a load-more footer and a favourite
 * toggle. Region, filter and refresh changes all go through reloadView, which resets paging, bumps
 * reloadSeq and calls initView. initView builds a query from psid, mid, sort, page and the area
 * fields, and sends at most one request at a time, guarded by isLoading. The response rebuilds
 * both dropdown lists, sets the favourite icon, appends car rows to carListItems and sets page and
 * pageAble from nextPage. Tapping a car saves it to local history and opens the detail screen.
 */
package com.mirifen.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.adapter.CarList3Adapter;
import com.mirifen.app.adapter.CarList4Adapter;
import com.mirifen.app.adapter.CarListAdapter;
import com.mirifen.app.application.Global;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.data.Record;
import com.mirifen.app.utils.DbUtils;
import com.mirifen.app.utils.HTTPUtils;
import com.mirifen.app.utils.ListenerManager;
import com.mirifen.app.utils.ViewUtils;
import com.mirifen.app.view.DropdownButton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The load-more footer is inflated with a null parent, which this annotation silences.
 */
@SuppressLint("InflateParams")
public class CarListActivity extends CommonActivity {

	/**
	 * Category id taken from the intent; it is sent with every list request and is also the
	 * store_id for favourites kept on the server.
	 */
	private String psid = "";
	private String psname = "";
	/**
	 * "0" means all models, so no mid parameter is sent; picking a model row replaces it with that
	 * row's mid.
	 */
	private String mid = "0";
	/**
	 * "" is the default order, "1" lowest price first and "2" highest price first, matching the id
	 * values of the rows in dataList2.
	 */
	private String sort = "";
	private CarListAdapter adapter;
	/**
	 * The same list object is handed to CarListAdapter on the first load; reloadView swaps in a
	 * new list, so init must be true again for a new adapter to be built around it.
	 */
	private List<Map<String, String>> carListItems = new ArrayList<Map<String, String>>();
	/**
	 * 0 before the first request, so no page parameter is sent; after each response it holds the
	 * server's nextPage.
	 */
	private int page = 0;
	private Button rightButton;
	private String areaType;
	private String areaId;
	/**
	 * True until the first successful parse after a reload; it decides whether the adapter is
	 * rebuilt and whether the hint row is inserted.
	 */
	private Boolean init = true;
	/**
	 * True only while the server reports nextPage greater than 1; both the footer tap and reaching
	 * the last item check it before loading.
	 */
	private Boolean pageAble = false;
	/**
	 * Set while a list request is in flight so that scroll and footer triggers do not start a
	 * second one.
	 */
	private Boolean isLoading = false;
	private ProgressBar progressBar;
	private ProgressBar progressBar2;
	private TextView loadTextView;
	private View loadMoreView;
	private PullToRefreshListView mPullRefreshListView;
	private ListView list1;
	
	private RelativeLayout layout_1;
	private RelativeLayout layout_2;
	private DropdownButton chooseButton1;
	private DropdownButton chooseButton2;
	private List<Map<String, String>> dataList1;
	private List<Map<String, String>> dataList2;
	Animation dropdown_in;
	Animation dropdown_out;
	/**
	 * Which dropdown was toggled last, 1 for model and 2 for sort; isZhanKai records whether a
	 * dropdown panel is currently open.
	 */
	private int tag = 1;
	private boolean isZhanKai = false;
	private ListView dropdownList1;
	private ListView dropdownList2;
	/**
	 * Copied from the response field "add"; with value 1 on a first page, and isShow still "0", a
	 * hint row is put at the top.
	 */
	public int add;
	public String isShow = "0";
	private ImageView shoucangImg;
	private Map<String, String> dbmap;
	/**
	 * "0" means not favourited and any other value means favourited; it is set from the server
	 * response, or from the local database when no user is logged in.
	 */
	private String isStore = "";
	/**
	 * Generation counter; each request captures it, and a response is dropped if the counter has
	 * moved on since.
	 */
	private int reloadSeq = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, and setFeatureInt after it, for the
		// custom title layout to take effect.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.car_list);
        getWindow().setFeatureInt(

        Window.FEATURE_CUSTOM_TITLE, R.layout.title_3);
		
		// 获取点击的类型id
		this.psid = this.getIntent().getExtras().getString("psid");
		// The intent must carry extras with psid and psname; dbmap is the map passed to DbUtils
		// when favourites are stored locally.
		this.psname = this.getIntent().getExtras().getString("psname");
		this.dbmap = (HashMap<String, String>)this.getIntent().getSerializableExtra("dbmap");
		

		// 标题
		this.showTitle(this.psname);
		this.showBackButton();
		this.rightButton = (Button) this.findViewById(R.id.rightButton);
		// An empty stored areaType means no region has been chosen: the button shows 全国 and no
		// area parameter is sent.
		SharedPreferences pre = this
				.getSharedPreferences("area", Context.MODE_PRIVATE);
		this.areaType = pre.getString("areaType", "");
		this.areaId = pre.getString("areaId", "");
		String areaName = pre.getString("areaName", "");
		if (this.areaType.equals("")) {
			this.rightButton.setText("全国");
		} else {
			this.rightButton.setText(areaName);
		}
		this.rightButton.setVisibility(View.VISIBLE);
		this.rightButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(CarListActivity.this,
						ProvinceActivity.class);
				// Request code 1 is the one onActivityResult checks before applying the chosen
				// region.
				startActivityForResult(intent, 1);
			}
		});

		// setCompoundDrawables uses the drawable's own bounds, so they are set explicitly here to
		// a 15 by 9 dp arrow.
		Drawable drawable = getResources().getDrawable(R.drawable.city_more);
		drawable.setBounds(0, 0, ViewUtils.dip2px(this, 15),
				ViewUtils.dip2px(this, 9));
		rightButton.setCompoundDrawables(null, null, drawable, null);
		
		
		//收藏
		 shoucangImg = (ImageView) findViewById(R.id.shoucangImg);
		 // With a logged-in user (non-empty uid) the change goes to the server through toUp, and
		 // the icon changes only on success; otherwise the local row is added or removed at once.
		 // Either way, broadcast "1" tells ListenerManager listeners that favourites changed.
		 shoucangImg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// Before the first response isStore is "", which is not "0", so a tap at that
					// point takes the removal branch.
					if(isStore.equals("0")){
						if(!global.getUid().equals("")){
							toUp(psid);
						}else{
							DbUtils.insertFavoriteCar(dbmap);
							shoucangImg.setImageResource(R.drawable.favorite_selected);
							isStore = "1";
							ListenerManager.getInstance().sendBroadCast("1");
							showToast("收藏成功");
						}
						
					}else{
						if(!global.getUid().equals("")){
							toUp(psid);
						}else{
							DbUtils.delFavoriteCar(dbmap);
							shoucangImg.setImageResource(R.drawable.favorite);
							isStore = "0";
							ListenerManager.getInstance().sendBroadCast("1");
							showToast("取消收藏成功");
						}
					}
					
				}
			});

		// progressBar
		this.progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
		this.progressBar.setVisibility(View.VISIBLE);

		// mPullRefreshListView
		mPullRefreshListView = (PullToRefreshListView) this
				.findViewById(R.id.list1);
		// Pull-to-refresh reloads from the first page with the current filters and region.
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						reloadView();
					}
				});
		// Reaching the last row does the same as tapping the footer; initView ignores the call if
		// a request is already running.
		mPullRefreshListView
				.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						if (pageAble) {
							loadTextView.setText("加载中...");
							progressBar2.setVisibility(View.VISIBLE);
							initView();
						}
					}
				});
		this.list1 = mPullRefreshListView.getRefreshableView();
		this.list1.setDividerHeight(0);

		// loadMoreView
		this.loadMoreView = this.getLayoutInflater().inflate(
				R.layout.base_items_load, null);
		this.loadTextView = (TextView) this.loadMoreView
				.findViewById(R.id.itemMsg);
		this.progressBar2 = (ProgressBar) this.loadMoreView
				.findViewById(R.id.progressBar2);
		// The footer is created once and reused; it is added on the first page and removed when
		// there is no further page.
		this.loadMoreView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (pageAble) {
					loadTextView.setText("加载中...");
					progressBar2.setVisibility(View.VISIBLE);
					initView();
				}
			}
		});
		//筛选
		layout_1 = (RelativeLayout) findViewById(R.id.layout_1);
		layout_2 = (RelativeLayout) findViewById(R.id.layout_2);
		chooseButton1 = (DropdownButton) findViewById(R.id.chooseButton1);// 车型
		chooseButton2 = (DropdownButton) findViewById(R.id.chooseButton2);// 排序
		dropdownList1 = (ListView) findViewById(R.id.dropdownList1);// 车型
		dropdownList2 = (ListView) findViewById(R.id.dropdownList2);// 排序
		dropdownList1.setDividerHeight(0);
		dropdownList2.setDividerHeight(0);
		dropdown_in = AnimationUtils.loadAnimation(this, R.anim.dropdown_in);
		dropdown_out = AnimationUtils.loadAnimation(this, R.anim.dropdown_out);
		

		// If the sort panel was toggled last (tag 2), the open flag is cleared first so this tap
		// opens the model panel instead of closing it. Example: sort panel open, tag 2 and
		// isZhanKai true, then tap model; isZhanKai becomes false, the model panel slides in and
		// tag becomes 1.
		chooseButton1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				layout_2.setVisibility(View.INVISIBLE);
				if (tag != 1) {
					chooseButton1.setChecked(false);
					isZhanKai = false;
					layout_1.setVisibility(View.INVISIBLE);
					layout_2.setVisibility(View.INVISIBLE);
				}
				if (isZhanKai) {
					chooseButton1.setChecked(false);
					layout_1.clearAnimation();
					layout_1.startAnimation(dropdown_out);
					layout_1.setVisibility(View.INVISIBLE);
					isZhanKai = false;
				} else {
					chooseButton2.setChecked(false);
					chooseButton1.setChecked(true);
					layout_1.clearAnimation();
					layout_1.startAnimation(dropdown_in);
					layout_1.setVisibility(View.VISIBLE);
					isZhanKai = true;
				}
				tag = 1;
			}
		});
		chooseButton1.setText("全部车型");// 设置默认
		// Mirror of the model button: a tap after the model panel was last toggled resets state
		// and then opens the sort panel.
		chooseButton2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				layout_1.setVisibility(View.INVISIBLE);
				if (tag != 2) {
					chooseButton2.setChecked(false);
					isZhanKai = false;
					layout_1.setVisibility(View.INVISIBLE);
					layout_2.setVisibility(View.INVISIBLE);
				}
				if (isZhanKai) {

					chooseButton2.setChecked(false);
					layout_2.clearAnimation();
					layout_2.startAnimation(dropdown_out);
					layout_2.setVisibility(View.INVISIBLE);
					isZhanKai = false;

				} else {
					chooseButton1.setChecked(false);
					chooseButton2.setChecked(true);
					layout_2.clearAnimation();
					layout_2.startAnimation(dropdown_in);
					layout_2.setVisibility(View.VISIBLE);
					isZhanKai = true;
				}
				tag = 2;
			}
		});
		chooseButton2.setText("默认排序");
		// The two finish labels and the two background areas all close both panels and uncheck
		// both buttons, leaving the filters as they were.
		TextView finishText1 = (TextView) findViewById(R.id.finishText1);
		finishText1.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				isZhanKai = false;
				chooseButton1.setChecked(false);
				chooseButton2.setChecked(false);
				layout_1.setVisibility(View.INVISIBLE);
				layout_2.setVisibility(View.INVISIBLE);
			}
		});
		RelativeLayout layout_down = (RelativeLayout) findViewById(R.id.layout_down);
		layout_down.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				isZhanKai = false;
				chooseButton1.setChecked(false);
				chooseButton2.setChecked(false);
				layout_1.setVisibility(View.INVISIBLE);
				layout_2.setVisibility(View.INVISIBLE);
			}
		});
		TextView finishText2 = (TextView) findViewById(R.id.finishText2);
		finishText2.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				isZhanKai = false;
				chooseButton1.setChecked(false);
				chooseButton2.setChecked(false);
				layout_1.setVisibility(View.INVISIBLE);
				layout_2.setVisibility(View.INVISIBLE);
			}
		});
		RelativeLayout layout_down2 = (RelativeLayout) findViewById(R.id.layout_down2);
		layout_down2.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				isZhanKai = false;
				chooseButton1.setChecked(false);
				chooseButton2.setChecked(false);
				layout_1.setVisibility(View.INVISIBLE);
				layout_2.setVisibility(View.INVISIBLE);
			}
		});

		// 初始化
		this.initView();
	}
	
	// 重启活动
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Builds the query from the current fields and fetches one page. The callback either rebuilds
	 * the adapter (first page) or appends to it, and then updates the paging state.
	 */
	private void initView() {
		// 如果不在加载中
		if (this.isLoading == false) {
			this.isLoading = true;
			// Captured so the callbacks can tell whether reloadView has run since this request was
			// sent.
			final int seq = this.reloadSeq;

			// 正式数据
			long benditime = new Date().getTime();

			Map<String, String> map = new HashMap<String, String>();
			// t is global.getTime() plus the local clock in milliseconds.
			map.put("t", "" + (this.global.getTime() + benditime));
			map.put("psid", this.psid);
			// Only non-default filters are sent: the mid for "0", the sort for "" and the page for
			// 0 are all left out.
			if (this.mid.equals("0") == false) {
				map.put("mid", this.mid);
			}
			if (this.sort.equals("") == false) {
				map.put("sort", this.sort);
			}
			if (this.page != 0) {
				map.put("page", this.page + "");
			}
			// The parameter name is areaType followed by "id"; for example, an areaType of "p"
			// gives the key "pid".
			if (this.areaId.equals("") == false) {
				map.put(this.areaType + "id", this.areaId);
			}
			map.put("myid", global.getUid());
			HTTPUtils.get2("site/list?", map, null, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					if (seq != reloadSeq) {
						return;
					}
					// Every current response path clears isLoading before parsing, so a malformed body or
					// an error code never leaves paging locked.
					isLoading = false;
					progressBar.setVisibility(View.GONE);
					mPullRefreshListView.onRefreshComplete();
					try {
						JSONObject jsonData = new JSONObject(t);
						// s equal to 1 means failure, with the message in c shown as a dialog;
						// otherwise the payload is under l.
						if (jsonData.getInt("s") == 1) {
							showDialog(jsonData.getString("c"));
						} else {
							//车型
							JSONArray midJsonArr = jsonData.getJSONObject("l")
									.getJSONArray("types");
							Map<String, String> map;
							dataList1 = new ArrayList<Map<String, String>>();
							for ( int i = 0; i < midJsonArr.length(); i++) {
								JSONObject detailList = (JSONObject)midJsonArr.get(i);
								if (!detailList.getString("name").equals("")) {
									map = new HashMap<String, String>();
									map.put("t", "title");
									map.put("content", detailList.getString("name"));
									dataList1.add(map);
								}
								for (int k = 0; k < detailList.getJSONArray("models").length(); k++) {
									JSONObject detailInfo2 = detailList.getJSONArray("models").getJSONObject(k);
									map = new HashMap<String, String>();
									map.put("t", "mid");
									map.put("mid", detailInfo2.getString("mid"));
									map.put("name", detailInfo2.getString("name"));
									map.put("price", detailInfo2.getString("price"));
									map.put("count", "1");
									if (detailInfo2.getString("mid").equals(mid)) {
										map.put("selected", "1");
									} else {
										map.put("selected", "0");
									}
									dataList1.add(map);
								}
							}
							dropdownList1.setAdapter(new CarList4Adapter(CarListActivity.this, dataList1));
							dropdownList1.setOnItemClickListener(new list1ItemClickListener());
							
							//排序方式
							dataList2 = new ArrayList<Map<String, String>>();
							map = new HashMap<String, String>();
							map.put("t","paixu");
							map.put("name","默认排序");
							map.put("id","");
							if (sort.equals("")) {
								map.put("selected", "1");
							} else {
								map.put("selected", "0");
							}
							dataList2.add(map);

							map = new HashMap<String, String>();
							map.put("t","paixu");
							map.put("name","价格最低");
							map.put("id", "1");
							if (sort.equals("1")) {
								map.put("selected", "1");
							} else {
								map.put("selected", "0");
							}
							dataList2.add(map);

							map = new HashMap<String, String>();
							map.put("t", "paixu");
							map.put("name", "价格最高");
							map.put("id", "2");
							if (sort.equals("2")) {
								map.put("selected", "1");
							} else {
								map.put("selected", "0");
							}
							dataList2.add(map);
							
							dropdownList2.setAdapter(new CarList3Adapter(CarListActivity.this, dataList2));
							dropdownList2.setOnItemClickListener(new list2ItemClickListener());
							
							
							//车列表
							JSONArray carList = jsonData.getJSONObject("l").getJSONArray("list");
							add = jsonData.getJSONObject("l").getInt("add");
							
							// The server value is used when logged in; otherwise it is replaced by
							// a lookup of dbmap in the local database.
							isStore = jsonData.getJSONObject("l").getString("isStore");
							if(!global.getUid().equals("")){
								if(isStore.equals("0")){
									shoucangImg.setImageResource(R.drawable.favorite);
								}else{
									shoucangImg.setImageResource(R.drawable.favorite_selected);
								}
							}else{
								
								if(DbUtils.selectFavoriteCar(dbmap)){
									shoucangImg.setImageResource(R.drawable.favorite_selected);
									isStore = "1";
								}else{
									shoucangImg.setImageResource(R.drawable.favorite);
									isStore = "0";
								}
							}
							// Only a first page (init true) can add the hint row, so load-more
							// pages never repeat it.
							if ((init == true) &&(add == 1)&&(isShow.equals("0"))){
								Map<String, String> map1 = new HashMap<String, String>();
								map1.put("tag", "tishi");
								carListItems.add(map1);
							}
							// Rows are appended, so each load-more page adds to the existing list
							// instead of replacing it.
							for (int i = 0; i < carList.length(); i++) {
								JSONObject infoJson = carList.getJSONObject(i);
								map = new HashMap<String, String>();
								map.put("tag", "car");
								map.put("title", infoJson.getString("mname"));
								map.put("uid", infoJson.getString("uid"));
								map.put("id", infoJson.getString("id"));
								map.put("title2", infoJson.getString("color"));
								map.put("mode", infoJson.getString("mode"));
								map.put("price", infoJson.getString("price"));
								map.put("price1", infoJson.getString("m_price"));
								map.put("configure",infoJson.getString("configure"));
								map.put("address", infoJson.getString("address"));
								map.put("user_name",infoJson.getString("user_name"));
								map.put("pdate", infoJson.getString("adate"));
								map.put("type2", infoJson.getString("type2"));
								map.put("hasPhoto", infoJson.getString("hasPhoto"));
								map.put("phone", infoJson.getString("phone"));
								carListItems.add(map);
							}
							if (init == true) {
								init = false;
								// Removing and then adding the footer leaves exactly one copy of
								// it after a reload. It is added before setAdapter, which older
								// Android versions require for footers.
								list1.removeFooterView(loadMoreView);
								list1.addFooterView(loadMoreView, null, false);
								adapter = new CarListAdapter(
										CarListActivity.this, carListItems);
								list1.setAdapter(adapter);
								list1
										.setOnItemClickListener(new list1OnItemClickListener());
							} else {
								adapter.notifyDataSetChanged();
							}
							// Example: nextPage 3 shows "加载更多" and enables paging, and the next
							// request sends page=3; nextPage 0 or 1 removes the footer and stops
							// paging.
							page = jsonData.getJSONObject("l").getInt("nextPage");
							if (page > 1) {
								loadTextView.setText("加载更多");
								progressBar2.setVisibility(View.GONE);
								pageAble = true;
							} else {
								list1.removeFooterView(loadMoreView);
								pageAble = false;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					// A stale failure is ignored for the same reason as a stale success, so it
					// cannot hide the spinner or the toast of the newer request.
					if (seq != reloadSeq) {
						return;
					}
					isLoading = false;
					progressBar.setVisibility(View.GONE);
					mPullRefreshListView.onRefreshComplete();
					showToast("网络连接失败");
				}
			});
		}
	}

	/**
	 * Restarts the list from page 0 with a fresh item list. It is called by pull-to-refresh, a
	 * region change and either filter selection.
	 */
	public void reloadView() {
		// 下拉刷新
		progressBar2.setVisibility(View.VISIBLE);
		this.page = 0;
		this.init = true;
		this.carListItems = new ArrayList<Map<String, String>>();
		// A request already running is superseded; its response is ignored when it arrives.
		this.reloadSeq++;
		// Clearing isLoading lets initView send at once even if an older request is still pending;
		// that request's reply is then dropped by the seq check.
		this.isLoading = false;
		this.initView();
	}

	// 绑定城市
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (intent != null) {
			if (resultCode == RESULT_OK) {
				if (requestCode == 1) {
					Bundle data = intent.getExtras();
					rightButton.setText(data.getString("name"));
					this.areaType = data.getString("type");
					this.areaId = data.getString("id");
					this.reloadView();
				}
			}
		}
	}
	
	

	/**
	 * The row data comes from the clicked view's tag, not from position, so header and footer rows
	 * do not shift it. Any exception, such as a row without a map tag, is caught and printed, and
	 * nothing opens.
	 */
	class list1OnItemClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			try {
				@SuppressWarnings("unchecked")
				Map<String, String> tagMap = (Map<String, String>) v.getTag();
				//历史记录
				insertRecord(tagMap);
				Intent intent = new Intent(CarListActivity.this,
						CarDetailActivity.class);
				intent.putExtra("infoId", tagMap.get("id"));
				// The whole row map goes to the detail screen as dbmap, the same key this screen
				// reads from its own intent.
				intent.putExtra("dbmap",(Serializable)  tagMap);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	  //插入或替换一条历史记录
		private void insertRecord(Map<String, String> map){
			// Saves a viewed car into local history, keyed by the car id in cid. An existing
			// record with the same cid is deleted and the new one saved in its place, so a car
			// appears once; the loop stops at the first match. type "1" and the title value, also
			// stored as mname, mark this as a car record.
			FinalDb db = FinalDb.create(this);
			Record ob = new Record();
			ob.setMname(map.get("title"));
			ob.setUid(map.get("uid"));
			ob.setCid(map.get("id"));
			ob.setColor(map.get("title2"));
			ob.setMode(map.get("mode"));
			ob.setPrice(map.get("price"));
			ob.setM_price(map.get("price1"));
			ob.setConfigure(map.get("configure"));
			ob.setAddress(map.get("address"));
			ob.setUser_name(map.get("user_name"));
			ob.setAdate(map.get("pdate"));
			ob.setType2(map.get("type2"));
			ob.setHasPhoto(map.get("hasPhoto"));
			ob.setTitle(map.get("title"));
			ob.setType("1");
			ob.setPhone(map.get("phone"));
			// All history records are loaded and scanned one by one to find a duplicate.
			List<Record> recordList = db.findAll(Record.class);
			Boolean isHave = false;
			for(int i=0;i<recordList.size();i++){
				Record ob2 = recordList.get(i);
				if(ob2.getCid().equals(ob.getCid())){
					db.delete(ob2);
					db.save(ob);
					isHave = true;
					break;
				}
			}
			if(!isHave){
				db.save(ob);
			}
		}
		
	//排序
	class list2ItemClickListener implements OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id){
			// dropdownList2 has no header views, so position indexes dataList2 directly; choosing
			// a sort also closes the panel and reloads from page 0.
			chooseButton2.setText(dataList2.get(position).get("name"));
			chooseButton2.setChecked(false);
			sort = dataList2.get(position).get("id");
			layout_2.setVisibility(View.INVISIBLE);
			isZhanKai = false;
			reloadView();
		}
	}

	//车型
	class list1ItemClickListener implements OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id){
			if (dataList1.get(position).get("mid") == null) {
				return;
			}
			// The chosen model's name becomes the button label, and the reload sends its mid with
			// page reset to 0.
			chooseButton1.setText(dataList1.get(position).get("name"));
			chooseButton1.setChecked(false);
			// Group title rows have no "mid" key and are ignored above.
			mid = dataList1.get(position).get("mid");
			layout_1.setVisibility(View.INVISIBLE);
			isZhanKai = false;
			reloadView();
		}
	}
	
	
	/**
	* 收藏、取消收藏
	*/
		private void toUp(String store_id){

			// Sends store-add when isStore is "0" and store-del otherwise, with type "1" and the
			// category id as store_id. isStore and the icon flip only after a successful response;
			// a network failure changes nothing and shows no message.
			long benditime = new Date().getTime();
			Map<String, String> map = new HashMap<String, String>();
			map.put("t", "" + (Global.getInstance().getTime() + benditime));
			map.put("uid", Global.getInstance().getUid());
			map.put("type", "1");
			map.put("store_id", store_id);
			String url = "";
			if(isStore.equals("0")){
				url+="user/store-add?";
			}else{
				url+="user/store-del?";
			}
			HTTPUtils.get2(url, map, null, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String s) {
					try {
						JSONObject jsonData = new JSONObject(s);
						if (jsonData.getInt("s") == 1) {
							showDialog(jsonData.getString("c"));
						} else {
							// isStore is read again here, when the response arrives, to choose
							// which way to flip it.
							if(isStore.equals("0")){
								shoucangImg.setImageResource(R.drawable.favorite_selected);
								isStore = "1";
								showToast("收藏成功");
							}else{
								shoucangImg.setImageResource(R.drawable.favorite);
								isStore = "0";
								showToast("取消收藏成功");
							}
							ListenerManager.getInstance().sendBroadCast("1");
							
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
