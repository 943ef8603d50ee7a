/*
 * Drives the condition-based car search screen: it downloads the filter groups, lets the user pick
 * conditions and brands, and keeps a live count of matching car series. initView fills a grouped
 * list whose first group is the brand entry, followed by the server's groups, with a fixed
 * car-type group inserted after the first of them. isSelected and toPb are public entry points,
 * and toPb's result comes back in onActivityResult; isSelected, onActivityResult and the reset
 * handler each refresh the summary label and call getNum. The shared lists selectedDataList and
 * pbDataList hold the current choices, and num keeps the latest count, which the count label's tap
 * handler checks.
 */
package com.mirifen.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirifen.app.adapter.ConditionCarAdapter;
import com.mirifen.app.adapter.SimpeGroupItem2;
import com.mirifen.app.common.CommonFragment;
import com.mirifen.app.utils.HTTPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按条件查车页：条件查车主页面
 */
public class ConditionCarFragment extends CommonFragment {

	/**
	 * Created only when the condition list arrives, so it is null before then; the reset handler
	 * checks for that, while isSelected and onActivityResult call it without a check.
	 */
	private ConditionCarAdapter adapter;
	private ListView list1;
	private PullToRefreshListView mPullRefreshListView;
	private ProgressBar progressBar;
	private List<SimpeGroupItem2> dataList = new ArrayList<SimpeGroupItem2>();
	private TextView tiaoJianText;
	/**
	 * Brand choices returned by the brand page, as maps carrying pbid and name; getNum joins their
	 * pbid values into the pbrand parameter.
	 */
	public List<Map<String, String>> pbDataList = new ArrayList<Map<String, String>>();// 品牌临时数据
	/**
	 * Non-brand choices, each a map from the condition groups with tag, name and filter fields;
	 * isSelected removes entries that share the tapped entry's tag.
	 */
	public List<Map<String, String>> selectedDataList = new ArrayList<Map<String, String>>();// 已选数据
	private TextView numText;
	/**
	 * Latest total from the count request, kept as text; it is empty until a count arrives, so
	 * only a reported "0" stops the count label from opening the results page.
	 */
	private String num = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.conditioncar, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Stays visible until the first condition or count request finishes.
		progressBar = (ProgressBar) activity.findViewById(R.id.progressBar4);
		progressBar.setVisibility(View.VISIBLE);

		mPullRefreshListView = (PullToRefreshListView) activity
				.findViewById(R.id.list2);
		list1 = mPullRefreshListView.getRefreshableView();
		list1.setDividerHeight(0);
		
		numText = (TextView) activity.findViewById(R.id.numText);
		
		tiaoJianText = (TextView) activity.findViewById(R.id.tiaoJianText);

		TextView remakeButton = (TextView) activity
				.findViewById(R.id.remakeButton);// 重置按钮
		remakeButton.setText("重置");
		// Reset assigns fresh empty lists instead of clearing the old ones. It then restores the
		// summary label and calls getNum, which with both lists empty only shows the prompt and
		// sends no request.
		remakeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pbDataList=new ArrayList<Map<String,String>>();
				selectedDataList=new ArrayList<Map<String, String>>();
				tiaoJianText.setText("全部条件");
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				getNum();
			}
		});
		
		
		numText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Opening the results page needs at least one condition or brand and a count other
				// than "0". Both lists and the summary title are passed along, with from set to
				// condition.
				if(selectedDataList.size()==0&&pbDataList.size()==0){
					showToast("请选择筛选条件");
				}else{
					if(num.equals("0")){
						showToast("没有找到符合条件的车型");
					}else{
						Intent intent = new Intent(activity,
								ConditionCarFilterActivity.class);
						intent.putExtra("title", tiaoJianText.getText());
						intent.putExtra("selectedDataList",
								(Serializable) selectedDataList);
						intent.putExtra("pbDataList", (Serializable) pbDataList);
						intent.putExtra("from", "condition");
						startActivity(intent);
					}
				
				}
				
			}
		});
		
		

		initView();

		// initView only starts an asynchronous request, so this prompt stays until getNum updates
		// the label.
		numText.setText("请选择筛选条件");
	}

	public void initView() {
		// An s of 1 signals a server error, and its message c is shown in a dialog; otherwise l
		// holds the condition groups.
		HTTPUtils.get("site/condition?", null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);

				progressBar.setVisibility(View.GONE);

				try {

					JSONObject jsonData = new JSONObject(t);

					if (jsonData.getInt("s") == 1) {

						showDialog(jsonData.getString("c"));

					} else {

						JSONArray jsonArray = jsonData.optJSONArray("l");
						
						// The brand group always comes first, under the tag pinpai, and is built
						// on the pbDataList object current at this moment.
						dataList = new ArrayList<SimpeGroupItem2>();

						// 品牌
						dataList.add(new SimpeGroupItem2("品牌", "pinpai",
								pbDataList));

						for (int i = 0; i < jsonArray.length(); i++) {

							JSONObject itemJson = jsonArray.optJSONObject(i);

							List<Map<String, String>> dataList2 = new ArrayList<Map<String, String>>();
							JSONArray jsonArray1 = itemJson.optJSONArray("l");

							for (int j = 0; j < jsonArray1.length(); j++) {

								JSONObject jsonObject = jsonArray1
										.optJSONObject(j);

								// Every option becomes a flat map: name comes from label, tag from
								// the group's m, and the filter fields from param. optString gives
								// "" for an absent key, so getNum skips that field. A missing
								// param object throws, and the catch then drops the whole list.
								JSONObject paramObject = jsonObject.getJSONObject("param");

								Map<String, String> map = new HashMap<String, String>();
								map.put("name", jsonObject.optString("label"));
								map.put("tag", itemJson.getString("m"));
								map.put("max_price",
										paramObject
												.optString("max_price"));
								map.put("min_price",
										paramObject
												.optString("min_price"));
								map.put("level",	paramObject
												.optString("level"));
								map.put("placement_min",
										paramObject
												.optString("placement_min"));
								map.put("placement_max",
										paramObject
												.optString("placement_max"));
								map.put("mode", paramObject.optString("mode"));
								map.put("bodywork",
										paramObject
												.optString("bodywork"));
								map.put("mtat", paramObject.optString("mtat"));
								map.put("drive", paramObject.optString("drive"));

								// The parallel-import option also keeps its raw l value as text
								// under list.
								if (jsonObject.optString("label").equals(
										"平行进口")) {//平行进口选项的支持数据类型
									
									map.put("list", jsonObject.optString("l"));
									
								}

								dataList2.add(map);

							}

							dataList.add(new SimpeGroupItem2(itemJson
									.getString("t"), itemJson.getString("m"),
									dataList2));

							// After the first server group, a fixed car-type group is inserted, so
							// server groups A and B give the order brand, A, car type, B. These
							// options filter only through level. The first entry spells out the
							// other fields as empty strings, while the rest omit them and getNum
							// reads them as empty through Null2Zerro.
							if (i == 0) {
								// 车型级别
								List<Map<String, String>> dataList21 = new ArrayList<Map<String, String>>();

								Map<String, String> map = new HashMap<String, String>();
								map.put("name", "轿车");
								map.put("tag", "carType");
								map.put("level", "98");
								map.put("max_price",
										"");
								map.put("min_price",
										"");
								map.put("placement_min",
										"");
								map.put("placement_max",
										"");
								map.put("mode", "");
								map.put("bodywork",
										"");
								map.put("mtat",
										"");
								map.put("drive",
										"");
								dataList21.add(map);

								Map<String, String> map1 = new HashMap<String, String>();
								map1.put("name", "SUV");
								map1.put("tag", "carType");
								map1.put("level", "99");
								map1.put("mode", "");
								dataList21.add(map1);

								Map<String, String> map2 = new HashMap<String, String>();
								map2.put("name", "MPV");
								map2.put("tag", "carType");
								map2.put("level", "8");
								map2.put("mode", "");
								dataList21.add(map2);

								Map<String, String> map3 = new HashMap<String, String>();
								map3.put("name", "跑车");
								map3.put("tag", "carType");
								map3.put("level", "9");
								map3.put("mode", "");
								dataList21.add(map3);

								Map<String, String> map4 = new HashMap<String, String>();
								map4.put("name", "房车");
								map4.put("tag", "carType");
								map4.put("level", "14");
								map4.put("mode", "");
								dataList21.add(map4);

								Map<String, String> map5 = new HashMap<String, String>();
								map5.put("name", "皮卡");
								map5.put("tag", "carType");
								map5.put("level", "13");
								map5.put("mode", "");
								dataList21.add(map5);

								Map<String, String> map6 = new HashMap<String, String>();
								map6.put("name", "微面");
								map6.put("tag", "carType");
								map6.put("level", "10");
								map6.put("mode", "");
								dataList21.add(map6);

								Map<String, String> map7 = new HashMap<String, String>();
								map7.put("name", "轻客");
								map7.put("tag", "carType");
								map7.put("level", "12");
								map7.put("mode", "");
								dataList21.add(map7);

								dataList.add(new SimpeGroupItem2("车型级别",
										"carType", dataList21));

							}
						}

						// getNum is called only after the adapter exists, because every later
						// selection path notifies it.
						adapter = new ConditionCarAdapter(activity, dataList);
						list1.setAdapter(adapter);
						
						
						// The count is requested only after the adapter exists, since the
						// selection handlers call adapter.notifyDataSetChanged.
						getNum();

					}

				} catch (JSONException e) {

					// After a parse error the progress bar is already hidden and no adapter is
					// set.
					e.printStackTrace();

				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				progressBar.setVisibility(View.GONE);
				showToast("网络连接失败");
			}
		});
	}

	/**
	 * 切换条件的选中状态，同一类条件只保留一个
	 * @param map
	 */
	public void isSelected(Map<String, String> map) {

		// Entries with the tapped map's tag are removed. If one of them also has the same name,
		// the tap is a deselect and nothing is added; otherwise the new map is added. Example:
		// with price 10-20 selected, tapping price 20-30 replaces it, and tapping 10-20 again
		// leaves price unselected. A tag not yet present is simply appended.
		if (selectedDataList.size() > 0) {

			Boolean isHave = false;
			Boolean isTag = false;
			
			for (int b = 0; b < selectedDataList.size(); b++) {

				Map<String, String> map2 = selectedDataList.get(b);

				if (map.get("tag").equals(map2.get("tag"))) {
					
					isTag = true;
					
					selectedDataList.remove(map2);
					
					if (map.get("name").equals(map2.get("name"))) {

						isHave = true;

						break;
					}
				}

			}
			
			if(isTag){
				
				if (!isHave) {

					selectedDataList.add(map);

				}
				
				
			}else{
				
				selectedDataList.add(map);
			}

			

		} else {

			selectedDataList.add(map);

		}
		
		
		// The summary lists condition names first, then brand names, each followed by three
		// spaces; when it is blank, the all-conditions label comes back.
		String summary = "";

		for (int b = 0; b < selectedDataList.size(); b++) {

			Map<String, String> map3 = selectedDataList.get(b);

			summary = summary.concat(map3.get("name") + "   ");
		}

		//品牌
		
		for (int b = 0; b < pbDataList.size(); b++) {

			Map<String, String> map3 = pbDataList.get(b);

			summary = summary.concat(map3.get("name") + "   ");
		}
		
		
		if (summary.trim().equals("")) {

			tiaoJianText.setText("全部条件");

		} else {

			tiaoJianText.setText("您已选择  " + summary);
		}
		
		// adapter is dereferenced here without a null check, so this needs initView to have built
		// the list.
		adapter.notifyDataSetChanged();

		getNum();
	}

	/**
	 * 打开品牌页
	 */
	public void toPb(){
		
		Intent intent = new Intent(activity, ConditionCarPbActivity.class);
		intent.putExtra("selectedData", (Serializable) pbDataList);
		startActivityForResult(intent, 1);//选择品牌
	}

	/**
	 * 获取查询车系数量
	 */
	private void getNum() {

		long benditime=new Date().getTime();

		Map<String, String> map = new HashMap<String, String>();
		// The t parameter is built from global.getTime() and the current local time in
		// milliseconds.
		map.put("t", global.getTime()+benditime + "");

		if (selectedDataList.size() == 0&&pbDataList.size()==0) {

			numText.setText("请选择筛选条件");

		} else {

			// All selected maps merge into one query. Only non-empty fields are copied, and a
			// later entry overwrites an earlier one for the same key. Example: price with
			// min_price 10 and max_price 20, plus car type with level 98, gives min_price=10,
			// max_price=20 and level=98.
			for (int b = 0; b < selectedDataList.size(); b++) {

				Map<String, String> mapto = selectedDataList.get(b);

				if(!Null2Zerro(mapto.get("max_price")).equals("")){
					map.put("max_price",		Null2Zerro(mapto.get("max_price")));
				}
			
				if(!Null2Zerro(mapto.get("min_price")).equals("")){
				map.put("min_price",	Null2Zerro(mapto.get("min_price")));
				}
				if(!Null2Zerro(mapto.get("level")).equals("")){
				map.put("level",    Null2Zerro(mapto.get("level")));
				}
				if(!Null2Zerro(mapto.get("placement_min")).equals("")){
				map.put("placement_min",    Null2Zerro(mapto.get("placement_min")));
				}
				if(!Null2Zerro(mapto.get("placement_max")).equals("")){
				map.put("placement_max",		Null2Zerro(mapto.get("placement_max")));
				}
				if(!Null2Zerro(mapto.get("mode")).equals("")){
				map.put("mode", 	Null2Zerro(mapto.get("mode")));
				}
				if(!Null2Zerro(mapto.get("bodywork")).equals("")){
				map.put("bodywork",    Null2Zerro(mapto.get("bodywork")));
				}
				if(!Null2Zerro(mapto.get("mtat")).equals("")){
				map.put("mtat",		Null2Zerro(mapto.get("mtat")));
				}
				if(!Null2Zerro(mapto.get("drive")).equals("")){
				map.put("drive",   Null2Zerro(mapto.get("drive")));
				}
			}

			
			String pbrandStr="";
			
			// Each pbid is followed by an underscore, so pbids 3 and 7 give 3_7_, and no brands
			// give an empty pbrand.
			for (int j = 0; j < pbDataList.size(); j++) {
				
				Map<String, String> pbDataMap=pbDataList.get(j);
				pbrandStr=pbrandStr+pbDataMap.get("pbid")+"_";
				
				
			}
			
			map.put("pbrand", Null2Zerro(pbrandStr));			
			
			// An s of 1 shows c in a dialog; otherwise total becomes both the label text and num.
			HTTPUtils.get2("site/condition-result?", map,null,new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);

					progressBar.setVisibility(View.GONE);
					mPullRefreshListView.onRefreshComplete();
					try {

						JSONObject jsonData = new JSONObject(t);

						if (jsonData.getInt("s") == 1) {

							showDialog(jsonData.getString("c"));

						} else {

							
							numText.setText("共" + jsonData.getString("total")+ "车系符合要求>");
							num=jsonData.getString("total");

						}

					} catch (JSONException e) {

						e.printStackTrace();

					}

				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					progressBar.setVisibility(View.GONE);
					mPullRefreshListView.onRefreshComplete();
					showToast("网络连接失败");
				}
			});

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1, sent by toPb, is handled, so a brand page that ends without
		// RESULT_OK leaves the brands unchanged.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			case 1:
				pbDataList.clear();
				// The returned list replaces pbDataList as a new object. The summary is then
				// rebuilt the same way as in isSelected, and the count is refreshed.
				pbDataList = (ArrayList<Map<String, String>>) data
						.getSerializableExtra("selectedData");

				adapter.notifyDataSetChanged();
				
				String summary = "";

				for (int b = 0; b < selectedDataList.size(); b++) {

					Map<String, String> map3 = selectedDataList.get(b);

					summary = summary.concat(map3.get("name") + "   ");
				}

				//品牌
				
				for (int b = 0; b < pbDataList.size(); b++) {

					Map<String, String> map3 = pbDataList.get(b);

					summary = summary.concat(map3.get("name") + "   ");
				}
				
				
				if (summary.trim().equals("")) {

					tiaoJianText.setText("全部条件");

				} else {

					tiaoJianText.setText("您已选择  " + summary);
				}
				
				getNum();
				
				break;
			default:
				break;
			}
		
		}
	}
	
	
	
	/**
	 * Maps null to "" and any other value to its toString, so a missing map key compares equal to
	 * an empty field.
	 */
	public String Null2Zerro(Object obj) {

		String resultData = "";

		if (obj == null) {

			resultData = "";

		} else {

			resultData = obj.toString();

		}

		return resultData;

	}
}
