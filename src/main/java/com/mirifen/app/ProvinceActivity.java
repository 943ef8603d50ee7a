/*
 * Lets the user pick an area and hands it back to the caller as "type", "id" and "name" extras,
 * saving it as areaType, areaId and areaName in the "area" preferences. onCreate sets up the views
 * and the letter index bar, then initView fetches the provinces and builds grouped rows: one
 * current-location group, one hot group, then one group per letter. Row taps reach clickListItem.
 * Rows of type "toCity" open CityActivity with request code 1, and onActivityResult forwards and
 * saves what it returns.
 */
package com.mirifen.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirifen.app.adapter.ProvinceAdapter;
import com.mirifen.app.adapter.SimpeGroupItem;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.HTTPUtils;
import com.mirifen.app.view.SlideBarIndex;
import com.mirifen.app.view.SlideBarIndex.OnTouchLetterChangeListenner;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceActivity extends CommonActivity {
    
    /**
     * Large letter overlay, shown while the index bar is pressed and hidden shortly after release.
     */
    private TextView float_letter;
    /**
     * Groups in display order, replaced on each successful load; null until the first load
     * succeeds, and the index bar is made visible only after it is filled.
     */
    private List<SimpeGroupItem> listData;
    
    private ListView list1;
    
    private SlideBarIndex mSlideBarIndex;
    
    private ProgressBar progressBar;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.province_list);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title);
        showTitle("选择省份");
        showBackButton();
        Intent intent = getIntent();
        // Starts with RESULT_CANCELED so leaving without a choice reports none; a later selection
        // replaces this result.
        this.setResult(Activity.RESULT_CANCELED, intent);
        
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Stays visible until one of the request callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        
        list1 = (ListView) findViewById(R.id.list1);
        list1.setDividerHeight(0);
        
        float_letter = (TextView) findViewById(R.id.float_letter);
        mSlideBarIndex = (SlideBarIndex) findViewById(R.id.slideBarIndex);
        mSlideBarIndex
                .setOnTouchLetterChangeListenner(new OnTouchLetterChangeListenner() {
                    
                    @Override
                    public void onTouchLetterChange(boolean isTouched, String s) {
                        float_letter.setText(s);
                        if (isTouched) {
                            float_letter.setVisibility(View.VISIBLE);
                        } else {
                            // On release the overlay is hidden after 100 ms rather than at once,
                            // so the last letter stays briefly readable.
                            float_letter.postDelayed(new Runnable() {
                                
                                @Override
                                public void run() {
                                    float_letter.setVisibility(View.GONE);
                                }
                            }, 100);
                        }
                        
                        // "#" scrolls to the top. Any other letter selects the first group whose
                        // title equals it; a letter with no group leaves the scroll position
                        // unchanged.
                        if (!s.equals("#")) {
                            for (int i = 0; i < listData.size(); i++) {
                                SimpeGroupItem detailInfo = listData.get(i);
                                if (s.equals(detailInfo.getTitle())) {
                                    // Selects position i + 1 rather than i for the matched group.
                                    list1.setSelection(i + 1);
                                    return;
                                }
                            }
                        } else {
                            list1.setSelection(0);
                        }
                        
                    }
                });
        
        initView();
    }
    
    private void initView() {
        
        long benditime = new Date().getTime();
        
        Map<String, String> params = new HashMap<String, String>();
        // The "t" parameter is global.getTime() plus the local clock in milliseconds; for example
        // 5000 plus 1000000 gives "1005000".
        String tt = "" + (global.getTime() + benditime);
        params.put("t", tt);
        HTTPUtils.get2("area/province?", params, null,
                new AjaxCallBack<String>() {
                    
                    @Override
                    public void onSuccess(String t) {
                        // Both callbacks hide the spinner and show the list, so the screen never
                        // stays stuck on loading.
                        progressBar.setVisibility(View.GONE);
                        list1.setVisibility(View.VISIBLE);
                        
                        try {
                            // Expects an object under "l" holding "hot" and "area" arrays; a
                            // missing key or wrong type throws JSONException, caught below, and
                            // then no adapter is set and the index bar stays hidden.
                            JSONObject jsonData = new JSONObject(t);
                            
                            JSONObject infoDetailObject = jsonData
                                    .getJSONObject("l");
                            
                            // the response must contain a "location" object
                            infoDetailObject.getJSONObject("location");
                            JSONArray hotArr = infoDetailObject
                                    .getJSONArray("hot");
                            JSONArray areaArr = infoDetailObject
                                    .getJSONArray("area");
                            
                            // Rebuilt from scratch so a repeated load never duplicates groups.
                            listData = new ArrayList<SimpeGroupItem>();
                            List<Map<String, String>> circleList = new ArrayList<Map<String, String>>();
                            // 位置
                            {
                                // The current-location group holds one row built from saved
                                // preferences. An empty saved name falls back to type "all", the
                                // nationwide name and an empty id; otherwise the saved type, id
                                // and name are reused as they are.
                                String typetmp = "";
                                String idtmp = "";
                                String nametmp = "";
                                SharedPreferences pre = getSharedPreferences(
                                        "area", 0);
                                String pretype = pre.getString("areaType", "");
                                String preid = pre.getString("areaId", "");
                                String prename = pre.getString("areaName", "");
                                
                                Map<String, String> map = new HashMap<String, String>();
                                if (prename.equals("")) {
                                    typetmp = "all";
                                    nametmp = "全国";
                                } else {
                                    typetmp = pretype;
                                    idtmp = preid;
                                    nametmp = prename;
                                }
                                map.put("name", nametmp);
                                map.put("type", typetmp);
                                map.put("id", idtmp);
                                // "show" is "0" for current and hot rows and "1" for province
                                // rows; ProvinceAdapter decides what it changes.
                                map.put("show", "0");
                                circleList.add(map);
                            }
                            listData.add(new SimpeGroupItem("当前位置",
                                    circleList));
                            
                            List<Map<String, String>> circleList1 = new ArrayList<Map<String, String>>();
                            // Hot rows copy id, name and type straight from the server, so the
                            // server's type picks which clickListItem branch a tap takes.
                            for (int i = 0; i < hotArr.length(); i++) {
                                JSONObject infoDetail = (JSONObject) hotArr
                                        .get(i);
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("id", infoDetail.getString("id"));
                                map.put("name", infoDetail.getString("name"));
                                map.put("type", infoDetail.getString("type"));
                                map.put("show", "0");
                                circleList1.add(map);
                            }
                            listData.add(new SimpeGroupItem("热门城市",
                                    circleList1));
                            
                            // Each area entry becomes one group titled by its "letter", the same
                            // string the index bar listener compares against group titles.
                            for (int i = 0; i < areaArr.length(); i++) {
                                JSONObject infoDetail = (JSONObject) areaArr
                                        .get(i);
                                JSONArray infoDetailArr = infoDetail
                                        .getJSONArray("list");
                                
                                List<Map<String, String>> circleList2 = new ArrayList<Map<String, String>>();
                                for (int j = 0; j < infoDetailArr.length(); j++) {
                                    JSONObject infoDetail2 = (JSONObject) infoDetailArr
                                            .get(j);
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("id", infoDetail2.getString("id"));
                                    map.put("name", infoDetail2.getString("name"));
                                    map.put("letter",
                                            infoDetail2.getString("letter"));
                                    map.put("district_id",
                                            infoDetail2.getString("district_id"));
                                    // Forced to "toCity" so that tapping any province opens its
                                    // city list instead of returning at once.
                                    map.put("type", "toCity");
                                    map.put("show", "1");
                                    circleList2.add(map);
                                }
                                
                                listData.add(new SimpeGroupItem(infoDetail
                                        .getString("letter"), circleList2));
                            }
                            
                            // The adapter and index bar are set only after every group has parsed.
                            ProvinceAdapter adapter = new ProvinceAdapter(
                                    ProvinceActivity.this, listData);
                            list1.setAdapter(adapter);
                            mSlideBarIndex.setVisibility(View.VISIBLE);
                            
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        
                    }
                    
                    @Override
                    public void onFailure(Throwable t, int errorNo,
                            String strMsg) {
                        progressBar.setVisibility(View.GONE);
                        list1.setVisibility(View.VISIBLE);
                        // On failure the list is shown empty with a toast; nothing retries the
                        // request.
                        showToast("网络连接失败");
                    }
                });
    }
    
    /**
     * Dispatches on the row's "type", so every row passed in needs one. "toCity" drills down,
     * "city" and "all" save and return the row, and any other type returns what is already saved,
     * unchanged.
     */
    @Override
    public void clickListItem(Map<String, String> tag) {
        if (tag.get("type").equals("toCity")) {
            Intent intent = new Intent(ProvinceActivity.this,
                    CityActivity.class);
            intent.putExtra("provinceid", tag.get("id"));
            startActivityForResult(intent, 1);
        } else if (tag.get("type").equals("city")) {
            
            // Saves before finishing, so the next visit's current-location row shows this city.
            SharedPreferences pre = getSharedPreferences("area", MODE_PRIVATE);
            SharedPreferences.Editor editor = pre.edit();
            editor.putString("areaType", tag.get("type"));
            editor.putString("areaId", tag.get("id"));
            editor.putString("areaName", tag.get("name"));
            editor.commit();
            
            Intent intent = new Intent();
            intent.putExtra("type", tag.get("type"));
            intent.putExtra("id", tag.get("id"));
            intent.putExtra("name", tag.get("name"));
            ProvinceActivity.this.setResult(Activity.RESULT_OK, intent);
            ProvinceActivity.this.finish();
        } else if (tag.get("type").equals("all")) {
            SharedPreferences pre = getSharedPreferences("area", MODE_PRIVATE);
            SharedPreferences.Editor editor = pre.edit();
            // Type "all" always saves an empty id, whatever the row carries, while the result
            // intent still sends the row's own id.
            editor.putString("areaType", "all");
            editor.putString("areaId", "");
            editor.putString("areaName", tag.get("name"));
            editor.commit();
            
            Intent intent = new Intent();
            intent.putExtra("type", tag.get("type"));
            intent.putExtra("id", tag.get("id"));
            intent.putExtra("name", tag.get("name"));
            ProvinceActivity.this.setResult(Activity.RESULT_OK, intent);
            ProvinceActivity.this.finish();
        } else {
            // Nothing is written here; the saved selection is read back and returned as it is,
            // with empty strings if none was ever saved.
            SharedPreferences pre = getSharedPreferences("area", MODE_PRIVATE);
            String pretype = pre.getString("areaType", "");
            String preid = pre.getString("areaId", "");
            String prename = pre.getString("areaName", "");
            Intent intent = new Intent();
            intent.putExtra("type", pretype);
            intent.putExtra("id", preid);
            intent.putExtra("name", prename);
            ProvinceActivity.this.setResult(Activity.RESULT_OK, intent);
            ProvinceActivity.this.finish();
        }
    }
    
    /**
     * Handles only a RESULT_OK reply with data to request code 1. The city's type, id and name
     * become this activity's own result and are saved, then this screen finishes so the choice
     * passes straight to its caller. A cancelled city screen leaves the user here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1) {
                    Bundle data = intent.getExtras();
                    Intent intent2 = new Intent();
                    intent2.putExtra("type", data.getString("type"));
                    intent2.putExtra("id", data.getString("id"));
                    intent2.putExtra("name", data.getString("name"));
                    ProvinceActivity.this.setResult(Activity.RESULT_OK, intent2);
                    
                    SharedPreferences pre = getSharedPreferences("area", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pre.edit();
                    editor.putString("areaType", data.getString("type"));
                    editor.putString("areaId", data.getString("id"));
                    editor.putString("areaName", data.getString("name"));
                    editor.commit();
                    
                    finish();
                }
            }
        }
    }
    
}
