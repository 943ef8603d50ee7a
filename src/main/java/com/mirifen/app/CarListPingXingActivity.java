/*
 * Shows a paged, filterable list of cars for one series and lets the user mark that series as a
 * favourite. onCreate wires the title bar, the three dropdown filter panels (model, color, sort),
 * the area button and the list, then calls initView for the first page. initView builds the query
 * from the shared filter fields and page, and its callback rebuilds all three dropdowns and
 * appends car rows. reloadView resets paging and bumps loadSeq so older responses are dropped;
 * every filter change, area change and pull-to-refresh goes through it. The favourite state lives
 * in isStore and is kept on the server when a uid exists, otherwise in the local database through
 * DbUtils.
 */
package com.mirifen.app;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.adapter.CarList2Adapter;
import com.mirifen.app.adapter.CarList3Adapter;
import com.mirifen.app.adapter.CarListPingXingAdapter;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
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
 * Needed because the load-more footer is inflated with a null parent in onCreate.
 */
@SuppressLint("InflateParams")
public class CarListPingXingActivity extends CommonActivity {
	
	/**
	 * Series data passed in by the caller; it is the key for the local favourite lookup, insert
	 * and delete when no user is logged in.
	 */
	private Map<String, String> dbmap;
	
	/**
	 * Read from the "area" preferences or from the area picker's result. When areaId is non-empty
	 * it is sent under the name areaType + "id", so a type of "x" sends the parameter "xid".
	 */
	private String areaType, areaId;
	private PullToRefreshListView mPullRefreshListView;
	private ListView list1;
	private Button rightButton;
	/**
	 * Footer row that triggers the next page; added on each first-page response and removed once
	 * the server reports no further page.
	 */
	private View loadMoreView;
	private TextView loadTextView;
	private ProgressBar progressBar, progressBar2;
	private DropdownButton chooseButton1, chooseButton2, chooseButton3;
	private RelativeLayout layout_1, layout_2, layout_3;
	private ListView dropdownList1, dropdownList2, dropdownList3;
	/**
	 * The same two animations are reused by all three dropdown panels.
	 */
	Animation dropdown_in, dropdown_out;
	private List<Map<String, String>> dataList1, dataList2, dataList3;
	/**
	 * Filter state read by initView. mid "0", sort "" and the all-colors label each mean "no
	 * filter" and are left out of the query; psid and psname come from the intent.
	 */
	private String color="全部颜色", psid="", psname="", mid="0", sort="";
	private CarListPingXingAdapter adapter;
	private List<Map<String, String>> carListItems = new ArrayList<Map<String,String>>();
	/**
	 * 0 means the first request, which sends no page parameter; after each successful response it
	 * holds the server's nextPage.
	 */
	private int page = 0;
	/**
	 * init stays true until a first-page response binds a new adapter; pageAble is true while
	 * another page exists; isLoading blocks a second request while one is in flight.
	 */
	private Boolean init = true, pageAble = false, isLoading = false;
	/**
	 * Request generation counter: each request captures it, and reloadView increments it so
	 * callbacks of earlier requests return without touching the UI.
	 */
	private int loadSeq = 0;
	/**
	 * tag is the dropdown (1 to 3) whose button was last tapped; isZhanKai tells whether that
	 * panel is currently open.
	 */
	private int tag = 1;
	private boolean isZhanKai = false;
	private ImageView shoucangImg;
	/**
	 * Server flag from each response; a value of 1 on a first page, with isShow at "0", adds a
	 * "tishi" row at the top of the list.
	 */
	public int add;

	/**
	 * Only compared with "0" here, as one of the three conditions for adding the "tishi" row.
	 */
	public String isShow = "0";

	/**
	 * "0" means not a favourite and "1" means a favourite; it is empty until the first successful
	 * response or the first local toggle sets it.
	 */
	private String isStore = "";

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom-title feature has to be requested before setContentView, and setFeatureInt
		// can only run after it.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.car_list_pingxing);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title_3);
		
		// psid and psname are required extras; psid is both the query filter and the store_id sent
		// by toUp.
		psid = getIntent().getExtras().getString("psid");
		psname = getIntent().getExtras().getString("psname");
		dbmap = (HashMap<String, String>)getIntent().getSerializableExtra("dbmap");
		
		showTitle(psname + "(平行)");

		showBackButton();
	
		rightButton = (Button)findViewById(R.id.rightButton);
		// An empty areaType means no area has been picked, so the button shows the nationwide
		// label and no area parameter is sent.
		SharedPreferences pre = getSharedPreferences("area", MODE_PRIVATE);
		areaType = pre.getString("areaType", "");
		areaId = pre.getString("areaId", "");
		String areaName = pre.getString("areaName", "");
		if(areaType.equals(""))
			rightButton.setText("全国");
		else
			rightButton.setText(areaName);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent (CarListPingXingActivity.this,ProvinceActivity.class);
				startActivityForResult(intent, 1);
			}
		});
		
		// setCompoundDrawables uses the drawable's own bounds, so they are set here to 15 x 9 dp
		// converted to pixels.
		Drawable drawable = getResources().getDrawable(R.drawable.city_more);
		drawable.setBounds(0, 0, ViewUtils.dip2px(this, 15.0F), ViewUtils.dip2px(this, 9.0F));
		rightButton.setCompoundDrawables(null, null, drawable, null);
		
		shoucangImg = (ImageView)findViewById(R.id.shoucangImg);
		// With a uid the change goes to the server through toUp, which reads isStore to choose add
		// or delete. Without one the local database is updated at once and the icon and isStore
		// are flipped here. Both paths broadcast "1" through ListenerManager.
		shoucangImg.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(isStore.equals("0")){
					if(!global.getUid().equals(""))
						toUp(psid);				
					else{
						DbUtils.insertFavoriteCar(dbmap);
						shoucangImg.setImageResource(R.drawable.favorite_selected);
						isStore="1";
						ListenerManager.getInstance().sendBroadCast("1");
						showToast("收藏成功");
					}
				}else{
					if(!global.getUid().equals(""))
						toUp(psid);
					else{
						DbUtils.delFavoriteCar(dbmap);
						shoucangImg.setImageResource(R.drawable.favorite);
						isStore="0";
						ListenerManager.getInstance().sendBroadCast("1");
						showToast("取消收藏成功");
					}
				}
			}
			
		});
		
		// Sets the icon from the local database until the first response replaces it.
		if(DbUtils.selectFavoriteCar(dbmap))
			shoucangImg.setImageResource(R.drawable.favorite_selected);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		
		mPullRefreshListView = (PullToRefreshListView)findViewById(R.id.list1); 
		// A pull resets paging and filters nothing out; it reloads page one with the current
		// filters.
		mPullRefreshListView.setOnRefreshListener(new OnRefreshListener<ListView>(){

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				reloadView();
			}
			
		});
		// Reaching the end loads the next page only while pageAble is set; a repeat call during a
		// load is dropped by the isLoading check in initView.
		mPullRefreshListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener(){

			@Override
			public void onLastItemVisible() {
				if(pageAble){
					loadTextView.setText("加载中...");
					progressBar2.setVisibility(View.VISIBLE);
					initView();
				}
				
			}
			
		});
		
		// The inner ListView is what takes the footer, the adapter and the row-click listener.
		list1 = mPullRefreshListView.getRefreshableView();
		list1.setDividerHeight(0);
		
		loadMoreView = getLayoutInflater().inflate(R.layout.base_items_load, null);
		loadTextView = (TextView)loadMoreView.findViewById(R.id.itemMsg);
		progressBar2 = (ProgressBar)loadMoreView.findViewById(R.id.progressBar2);
		// Tapping the footer does the same as scrolling to the end.
		loadMoreView.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(pageAble){
					loadTextView.setText("加载中...");
					progressBar2.setVisibility(View.VISIBLE);
					initView();
				}
				
			}
			
		});

		layout_1 = (RelativeLayout)findViewById(R.id.layout_1);
		layout_2 = (RelativeLayout)findViewById(R.id.layout_2);
		layout_3 = (RelativeLayout)findViewById(R.id.layout_3);
		
		chooseButton1 = (DropdownButton)findViewById(R.id.chooseButton1);
		chooseButton2 = (DropdownButton)findViewById(R.id.chooseButton2);
		chooseButton3 = (DropdownButton)findViewById(R.id.chooseButton3);
		
		dropdownList1 = (ListView)findViewById(R.id.dropdownList1);
		dropdownList2 = (ListView)findViewById(R.id.dropdownList2);
		dropdownList3 = (ListView)findViewById(R.id.dropdownList3);
		
		dropdownList1.setDividerHeight(0);
		dropdownList2.setDividerHeight(0);
		dropdownList3.setDividerHeight(0);

		dropdown_in = AnimationUtils.loadAnimation(this, R.anim.dropdown_in);
		dropdown_out = AnimationUtils.loadAnimation(this, R.anim.dropdown_out);
		
		// Tapping a different button than last time (tag != 1) first forces the closed state, so
		// the branch below always opens this panel. For example, with panel 2 open (tag 2,
		// isZhanKai true), tapping button 1 resets isZhanKai, then opens layout_1 with dropdown_in
		// and sets tag to 1. A second tap on button 1 finds tag 1 and isZhanKai true, so the panel
		// closes.
		chooseButton1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				layout_2.setVisibility(View.INVISIBLE);
				layout_3.setVisibility(View.INVISIBLE);

				if(tag != 1){
					chooseButton1.setChecked(false);
					isZhanKai = false;
					layout_1.setVisibility(View.INVISIBLE);
					layout_2.setVisibility(View.INVISIBLE);
					layout_3.setVisibility(View.INVISIBLE);
				}
				if(isZhanKai){
					chooseButton1.setChecked(false);
					layout_1.clearAnimation();
					layout_1.startAnimation(dropdown_out);
					layout_1.setVisibility(View.INVISIBLE);
					isZhanKai = false;
				}else{
					chooseButton3.setChecked(false);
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
		chooseButton1.setText("全部车型");
		
		// Same toggle rule as the first button, applied to panel 2 with tag 2.
		chooseButton2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				layout_1.setVisibility(View.INVISIBLE);
				layout_3.setVisibility(View.INVISIBLE);
				if(tag != 2){
					chooseButton2.setChecked(false);
					isZhanKai = false;
					layout_1.setVisibility(View.INVISIBLE);
					layout_2.setVisibility(View.INVISIBLE);
					layout_3.setVisibility(View.INVISIBLE);
				}
				
				if(isZhanKai){
					chooseButton2.setChecked(false);
					layout_2.clearAnimation();
					layout_2.startAnimation(dropdown_out);
					layout_2.setVisibility(View.INVISIBLE);
					isZhanKai = false;
				}else{
					chooseButton1.setChecked(false);
					chooseButton3.setChecked(false);
					chooseButton2.setChecked(true);
					layout_2.clearAnimation();
					layout_2.startAnimation(dropdown_in);
					layout_2.setVisibility(View.VISIBLE);
					isZhanKai = true;
				}
				
				tag = 2;	
			}
			
		});
		chooseButton2.setText("全部颜色");
		
		// Same toggle rule as the first button, applied to panel 3 with tag 3.
		chooseButton3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				layout_1.setVisibility(View.INVISIBLE);
				layout_2.setVisibility(View.INVISIBLE);
				
				if(tag != 3){
					chooseButton3.setChecked(false);
					isZhanKai = false;
					layout_1.setVisibility(View.INVISIBLE);
					layout_2.setVisibility(View.INVISIBLE);
					layout_3.setVisibility(View.INVISIBLE);
				}
				
				if(isZhanKai){
					chooseButton3.setChecked(false);
					layout_3.clearAnimation();
					layout_3.startAnimation(dropdown_out);
					layout_3.setVisibility(View.INVISIBLE);
					isZhanKai = false;
				}else{
					chooseButton1.setChecked(false);
					chooseButton2.setChecked(false);
					chooseButton3.setChecked(true);
					layout_3.clearAnimation();
					layout_3.startAnimation(dropdown_in);
					layout_3.setVisibility(View.VISIBLE);
					isZhanKai = true;
				}
				
				tag = 3;		
			}
			
		});
		chooseButton3.setText("默认排序");

		
		// This handler and the five after it each close all three panels and uncheck all buttons.
		// isZhanKai is reset, so the next button tap opens a panel.
		TextView finishText1 = (TextView)findViewById(R.id.finishText1);
		finishText1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				isZhanKai = false;
				chooseButton1.setChecked(false);
				chooseButton2.setChecked(false);
				chooseButton3.setChecked(false);
				layout_1.setVisibility(View.INVISIBLE);
				layout_2.setVisibility(View.INVISIBLE);
				layout_3.setVisibility(View.INVISIBLE);
			}
		});
		
		RelativeLayout layout_down = (RelativeLayout)findViewById(R.id.layout_down);
		layout_down.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				isZhanKai = false;
				chooseButton1.setChecked(false);
				chooseButton2.setChecked(false);
				chooseButton3.setChecked(false);
				layout_1.setVisibility(View.INVISIBLE);
				layout_2.setVisibility(View.INVISIBLE);
				layout_3.setVisibility(View.INVISIBLE);
			}
		});
		
		TextView finishText2 = (TextView)findViewById(R.id.finishText2);
		finishText2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				isZhanKai = false;
				chooseButton1.setChecked(false);
				chooseButton2.setChecked(false);
				chooseButton3.setChecked(false);
				layout_1.setVisibility(View.INVISIBLE);
				layout_2.setVisibility(View.INVISIBLE);
				layout_3.setVisibility(View.INVISIBLE);
			}
		});
		
		RelativeLayout layout_down2 = (RelativeLayout)findViewById(R.id.layout_down2);
		layout_down2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				isZhanKai = false;
				chooseButton1.setChecked(false);
				chooseButton2.setChecked(false);
				chooseButton3.setChecked(false);
				layout_1.setVisibility(View.INVISIBLE);
				layout_2.setVisibility(View.INVISIBLE);
				layout_3.setVisibility(View.INVISIBLE);
			}
		});
		
		TextView finishText3 = (TextView)findViewById(R.id.finishText3);
		finishText3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				isZhanKai = false;
				chooseButton1.setChecked(false);
				chooseButton2.setChecked(false);
				chooseButton3.setChecked(false);
				layout_1.setVisibility(View.INVISIBLE);
				layout_2.setVisibility(View.INVISIBLE);
				layout_3.setVisibility(View.INVISIBLE);
			}
		});
		
		RelativeLayout layout_down3 = (RelativeLayout)findViewById(R.id.layout_down3);
		layout_down3.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				isZhanKai = false;
				chooseButton1.setChecked(false);
				chooseButton2.setChecked(false);
				chooseButton3.setChecked(false);
				layout_1.setVisibility(View.INVISIBLE);
				layout_2.setVisibility(View.INVISIBLE);
				layout_3.setVisibility(View.INVISIBLE);
			}
			
		});
		// Loads page one with the default filters.
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initView(){
		// The guard is cleared only by a callback of the current generation or by reloadView, so a
		// failed stale request cannot leave it set.
		if(!isLoading){
			isLoading = true;
			long benditime = new Date().getTime();
			Map<String,String> map = new HashMap<String,String>();
			// The "t" value is global.getTime() added to the device clock in milliseconds.
			map.put("t", "" + (global.getTime() + benditime));
			map.put("psid", psid);
			// Each optional parameter is left out at its default. With mid "0", sort "", the
			// all-colors label and page 0, only t, psid and myid are sent, plus the area id when
			// one is set.
			if(!mid.equals("0"))
				map.put("mid", mid);
			if(!sort.equals(""))
				map.put("sort", sort);
			if(!color.equals("") && !color.equals("全部颜色"))
				map.put("color", color);
			if(page != 0)
				map.put("page", "" + page);
			if(!areaId.equals(""))
				map.put(areaType + "id", areaId);
			
			// Sent even when empty, that is, when no user is logged in.
			map.put("myid", global.getUid());
			
			// Captured so the callbacks can tell whether reloadView has started a newer request
			// since this one.
			final int seq = loadSeq;
			HTTPUtils.get2("site/list-import?", map, null, new AjaxCallBack<String>(){
				@Override
				public void onSuccess(String t) {
					// A stale response leaves isLoading alone, because reloadView has already
					// reset it for the newer request.
					if(seq != loadSeq)
						return;
					isLoading = false;
					progressBar.setVisibility(View.GONE);
					mPullRefreshListView.onRefreshComplete();
					try{
						JSONObject jsonData = new JSONObject(t);
						// An "s" of 1 means an error whose text is in "c". Only the dialog is
						// shown; the list, dropdowns and page stay as they were.
						if(jsonData.getInt("s") == 1){
							showDialog(jsonData.getString("c"));
						}else{
							// Flattens the model groups into one list. Each group adds a "title"
							// row when its name is non-empty, then one "mid" row per model. For
							// example, a group named A with two models gives three rows. A row is
							// flagged selected when its mid equals the current filter.
							JSONArray midJsonArr = jsonData.getJSONObject("l").getJSONArray("types");
							dataList1 = new ArrayList<Map<String,String>>();
							for(int i=0; i<midJsonArr.length(); i++){
								JSONObject detailList = (JSONObject)midJsonArr.get(i);
								if(!detailList.getString("name").equals("")){
									Map<String,String> map = new HashMap<String,String>();							
									map.put("t", "title");
									map.put("content", detailList.getString("name"));
									dataList1.add(map);
								}
								for(int k=0; k<detailList.getJSONArray("models").length(); k++){
									JSONObject detailInfo2 = detailList.getJSONArray("models").getJSONObject(k);
									Map<String,String> map = new HashMap<String,String>();
									map.put("t", "mid");
									map.put("mid", detailInfo2.getString("mid"));
									map.put("name", detailInfo2.getString("name"));
									map.put("price", detailInfo2.getString("price"));
									map.put("count", "1");

									if(detailInfo2.getString("mid").equals(mid))
										map.put("selected", "1");
									else
										map.put("selected", "0");
							
									dataList1.add(map);
								}
							}
							
							// The dropdown adapters are rebuilt on every successful response,
							// including next-page loads.
							dropdownList1.setAdapter(new CarList2Adapter(CarListPingXingActivity.this,dataList1));	
							dropdownList1.setOnItemClickListener(new list1ItemClickListener());
							// A color row is flagged selected when its text equals the current
							// color filter.
							JSONArray colorJsonArr = jsonData.getJSONObject("l").getJSONArray("color");
							dataList2 = new ArrayList<Map<String,String>>();
							for(int i=0; i<colorJsonArr.length(); i++){
								String colorString = colorJsonArr.getString(i);
								Map<String,String> map = new HashMap<String,String>();	
								map.put("t", "color");
								map.put("name", colorString);
								
								if(colorString.equals(color))
									map.put("selected", "1");
								else
									map.put("selected", "0");
		
								dataList2.add(map);
							}
							
							dropdownList2.setAdapter(new CarList2Adapter(CarListPingXingActivity.this,dataList2));
							dropdownList2.setOnItemClickListener(new list2ItemClickListener());
							
							// Three fixed sort options with ids "", "1" and "2"; the chosen id
							// becomes sort, and "" means no sort parameter.
							dataList3 = new ArrayList<Map<String,String>>();										
							Map<String,String> map = new HashMap<String,String>();
							map.put("t", "paixu");
							map.put("name", "默认排序");
							map.put("id", "");
							
							if(sort.equals(""))
								map.put("selected", "1");
							else
								map.put("selected", "0");
							
							dataList3.add(map);
							
							map = new HashMap<String,String>();
							map.put("t", "paixu");
							map.put("name", "价格最低");
							map.put("id", "1");
							
							if(sort.equals("1"))
								map.put("selected", "1");
							else
								map.put("selected", "0");
							
							dataList3.add(map);
							
							map = new HashMap<String,String>();
							map.put("t", "paixu");
							map.put("name", "价格最高");
							map.put("id", "2");
							
							if(sort.equals("2"))
								map.put("selected", "1");
							else
								map.put("selected", "0");
							
							dataList3.add(map);
										
							dropdownList3.setAdapter(new CarList3Adapter(CarListPingXingActivity.this,dataList3));
							dropdownList3.setOnItemClickListener(new list3ItemClickListener());	
								 
							JSONArray carList = jsonData.getJSONObject("l").getJSONArray("list");
							add = jsonData.getJSONObject("l").getInt("add");
							isStore = jsonData.getJSONObject("l").getString("isStore");
							
							// A logged-in user's icon follows the server's isStore. Otherwise the
							// local database decides, and isStore is overwritten to match.
							if(!global.getUid().equals("")){
								if(isStore.equals("0"))
									shoucangImg.setImageResource(R.drawable.favorite);
								else
									shoucangImg.setImageResource(R.drawable.favorite_selected);
							}else{
								if(DbUtils.selectFavoriteCar(dbmap)){
									shoucangImg.setImageResource(R.drawable.favorite_selected);
									isStore="1";
								}else{
									shoucangImg.setImageResource(R.drawable.favorite);
									isStore="0"; 
								}
							}
							
							// Only on a first page, so the "tishi" row appears once at the top of
							// the list.
							if(init && add == 1 && isShow.equals("0")) {								
								Map<String, String> map1 = new HashMap<String,String>();
								map1.put("tag", "tishi");
								carListItems.add(map1);
							}
							
							// Each car becomes a "car" row. Several keys are renamed on the way
							// (adate to pdate, color to title2, m_price to price1), and
							// insertRecord and the detail screen read these new names.
							for(int i=0; i<carList.length(); i++){
								JSONObject infoJson = carList.getJSONObject(i);
								map = new HashMap<String,String>();
								map.put("tag", "car");
								map.put("title", infoJson.getString("mname"));
								map.put("uid", infoJson.getString("uid"));
								map.put("id", infoJson.getString("id"));
								map.put("title2", infoJson.getString("color"));
								map.put("price", infoJson.getString("price"));
								map.put("price1", infoJson.getString("m_price"));
								map.put("configure", infoJson.getString("configure"));
								map.put("address", infoJson.getString("address"));
								map.put("mode", infoJson.getString("mode"));
								map.put("user_name", infoJson.getString("user_name"));
								map.put("pdate", infoJson.getString("adate"));
								map.put("type2", infoJson.getString("type2"));
								map.put("hasPhoto", infoJson.getString("hasPhoto"));
								map.put("phone", infoJson.getString("phone"));								

								carListItems.add(map);
							}
																
							// A first page binds a new adapter to the list that reloadView just
							// replaced. The footer is removed and then added again so repeated
							// reloads never stack two copies. Later pages only append to the same
							// list and notify the adapter.
							if(init){
								init = false;
								
								list1.removeFooterView(loadMoreView);
								list1.addFooterView(loadMoreView,null,false);
								adapter = new CarListPingXingAdapter(CarListPingXingActivity.this,carListItems);
								list1.setAdapter(adapter);
								list1.setOnItemClickListener(new list1OnItemClickListener());
							}else{
								adapter.notifyDataSetChanged();
							}
							
							// Any value above 1 means another page exists. For example, nextPage 2
							// keeps the footer and the next request sends page=2; a value of 1 or
							// less removes the footer and stops paging.
							page = jsonData.getJSONObject("l").getInt("nextPage");
							
							if(page > 1){
								loadTextView.setText("加载更多");
								progressBar2.setVisibility(View.GONE);
								pageAble = true;
							}else{
								list1.removeFooterView(loadMoreView);
								pageAble = false;
							}
						}
					}catch(Exception e){
						// isLoading was already cleared above, so a malformed response only loses
						// this page and does not block later loads.
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					if(seq != loadSeq)
						return;
					isLoading = false;
					progressBar.setVisibility(View.GONE);
					mPullRefreshListView.onRefreshComplete();
					showToast("网络连接失败");
				}
			});
		}
	}
	
	/**
	 * loadSeq is bumped first so any in-flight response is ignored, then isLoading is cleared so
	 * initView can start at once. The row list is replaced rather than cleared, so the old adapter
	 * keeps its rows until the first page arrives and rebinds.
	 */
	public void reloadView(){
		progressBar2.setVisibility(View.VISIBLE);
		loadSeq++;
		isLoading = false;
		page = 0;
		init = true;
		carListItems = new ArrayList<Map<String,String>>();
		initView();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 1 is the area picker started from rightButton. The chosen type and id apply
		// only to this screen and are not written back to the preferences.
		if(intent != null && resultCode == RESULT_OK && requestCode == 1)
		{    	
			Bundle data=intent.getExtras();
			rightButton.setText(data.getString("name"));
			areaType = data.getString("type");
			areaId = data.getString("id");
			reloadView();
		}
	}
	
	/**
	 * The row map is read from the tapped view's tag rather than by position. A row without a tag
	 * fails on tagMap.get, and that exception is caught and logged.
	 */
	class list1OnItemClickListener implements android.widget.AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
			try{
				@SuppressWarnings("unchecked")
				Map<String,String> tagMap = (Map<String,String>)v.getTag();

				Intent intent = new Intent(CarListPingXingActivity.this,CarDetailActivity.class);
				intent.putExtra("infoId", tagMap.get("id"));
				intent.putExtra("dbmap", (Serializable) tagMap);
				startActivity(intent);
				// Runs after the detail screen is started, recording the car in local history.
				insertRecord(tagMap);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Choosing a model replaces mid and reloads from page one. For example, a row with mid "12"
	 * makes the next query carry mid=12.
	 */
	class list1ItemClickListener implements android.widget.AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
			// Header rows carry no "mid", so a tap on one is ignored and leaves the filter as it is.
			if(dataList1.get(position).get("mid") == null)
				return;
			chooseButton1.setText(dataList1.get(position).get("name"));
			chooseButton1.setChecked(false);
			mid = dataList1.get(position).get("mid");
			layout_1.setVisibility(View.INVISIBLE);
			isZhanKai = false;
			reloadView();
		}
		
	}
	
	/**
	 * Choosing the all-colors row sets color back to the label that initView skips, which removes
	 * the color filter.
	 */
	class list2ItemClickListener implements android.widget.AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
			chooseButton2.setText(dataList2.get(position).get("name"));
			chooseButton2.setChecked(false);
			color = dataList2.get(position).get("name");
			layout_2.setVisibility(View.INVISIBLE);
			isZhanKai = false;
			reloadView();
		}
		
	}
	
	/**
	 * The row's id becomes sort; the default row's "" drops the sort parameter again.
	 */
	class list3ItemClickListener implements android.widget.AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
			chooseButton3.setText(dataList3.get(position).get("name"));
			chooseButton3.setChecked(false);
			sort = dataList3.get(position).get("id");
			layout_3.setVisibility(View.INVISIBLE);
			isZhanKai = false;
			reloadView();
		}
		
	}
	
	/**
	 * Copies the row map into a Record with type "0". It then scans every stored record: the first
	 * one with the same cid is deleted and the new one saved in its place. If none matches, the
	 * new record is saved, so a car is recorded at most once per visit.
	 */
	private void insertRecord(Map<String,String> map){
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
		ob.setType("0");
		ob.setPhone(map.get("phone"));
		
		List<Record> recordList = db.findAll(Record.class);
		Boolean isHave = false;
		for(int i=0; i<recordList.size(); i++){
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
	
	/**
	 * Chooses add or delete from isStore at the time of the call, sending the series id as
	 * store_id with type "1". isStore and the icon change only after a successful reply, and a
	 * failed request changes nothing.
	 */
	private void toUp(final String store_id) {
		long benditime = new Date().getTime();
		Map<String,String> map = new HashMap<String,String>();
		map.put("t", "" + (Global.getInstance().getTime() + benditime));
		map.put("uid", Global.getInstance().getUid());
		map.put("type", "1");
		map.put("store_id", store_id);
		String url;
		if(isStore.equals("0"))
			url = "user/store-add?";
		else
			url = "user/store-del?";
		HTTPUtils.get2(url, map, null, new AjaxCallBack<String>(){

			@Override
			public void onSuccess(String s) {
				try {
					JSONObject jsonData = new JSONObject(s);
					// On an error reply the favourite state stays as it was and only the server
					// message is shown.
					if (jsonData.getInt("s") == 1) {
						showDialog(jsonData.getString("c"));
					} else {
						if(isStore.equals("0"))
						{
							shoucangImg.setImageResource(R.drawable.favorite_selected);
							isStore="1";
							showToast("收藏成功");
						}
						else
						{
							shoucangImg.setImageResource(R.drawable.favorite);
							isStore="0";
							showToast("取消收藏成功");
						}
						// Fired for both add and delete, matching the local path in the icon's
						// click handler.
						ListenerManager.getInstance().sendBroadCast("1");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo,
					String strMsg) {
			
			}
			
		});
		
	}
}
