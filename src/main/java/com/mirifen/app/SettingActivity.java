/*
 * Shows the settings list as tagged rows that SettingAdapter draws, rebuilt on every resume. Each
 * row is a map whose "tag" picks its look and what a tap does. The click listener acts on
 * "clearCache" and "about", and other tags do nothing on tap. A "logout" row appears only while
 * global holds a non-empty uid. logoutConfirm clears that uid both in the "user" preferences and
 * in global, then closes the screen.
 */
package com.mirifen.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.mirifen.app.adapter.SettingAdapter;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.CleanMessageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends CommonActivity {
    
    private ListView list1;
    
    private SettingAdapter adapter;
    private List<Map<String, String>> dataList;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        
        setContentView(R.layout.base_list);
        
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        
        showTitle("设置");
        
        showBackButton();
        
        list1 = (ListView) findViewById(R.id.list1);
        list1.setDividerHeight(0);
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Built in onResume rather than onCreate, so the logout row matches the login state each
        // time the screen returns to front.
        initView();
        
    }
    
    private void initView() {
        
        // Order is header, sep, clearCache, sep, about, the optional logout, then footer; list
        // positions map one to one onto these entries.
        dataList = new ArrayList<Map<String, String>>();
        
        Map<String, String> map = new HashMap<String, String>();
        map.put("tag", "header");
        map.put("content", "当前版本 v3.0");
        dataList.add(map);
        
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("tag", "sep");
        dataList.add(map1);
        
        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("tag", "clearCache");
        map2.put("content", "清除缓存");
        dataList.add(map2);
        
        Map<String, String> map3 = new HashMap<String, String>();
        map3.put("tag", "sep");
        dataList.add(map3);
        
        Map<String, String> map4 = new HashMap<String, String>();
        map4.put("tag", "about");
        map4.put("content", "关于我们");
        dataList.add(map4);
        
        // An empty uid means logged out, so no logout row is added.
        if (!global.getUid().equals("")) {
            Map<String, String> map5 = new HashMap<String, String>();
            map5.put("tag", "logout");
            dataList.add(map5);
        }
        
        Map<String, String> map5 = new HashMap<String, String>();
        map5.put("tag", "footer");
        dataList.add(map5);
        
        adapter = new SettingAdapter(this, dataList);
        
        list1.setAdapter(adapter);
        list1.setOnItemClickListener(new List1OnItemClickListener());
        
    }
    
    class List1OnItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
            // The tapped position indexes dataList directly; tags such as "sep", "header" or
            // "footer" fall through both checks and do nothing.
            String tag = dataList.get(position).get("tag");
            
            if (tag.equals("clearCache")) {
                // Any exception while clearing is swallowed silently, and in that case the success
                // toast is skipped.
                try {
                    CleanMessageUtil
                            .clearAllCache(getApplicationContext());
                    showToast("清除成功～");
                } catch (Exception ex) {
                }
            } else if (tag.equals("about")) {
                Intent intent = new Intent(SettingActivity.this,
                        WebActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", "http://api.app.example/site/about");
                startActivity(intent);
            }
            
        }
        
    }
    
    /**
     * Asks before logging out. The dialog cannot be dismissed by back or an outside tap, so the
     * user must pick a button; cancel only closes it.
     */
    public void logoutConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("退出登录");
        builder.setMessage("是否确认退出");
        builder.setCancelable(false);
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        
                        showLoading("正在退出...");
                        
                        // Empty uid is what SplashActivity loads into global at startup, so the
                        // logout also holds after a restart.
                        SharedPreferences pre = getSharedPreferences("user", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pre.edit();
                        editor.putString("uid", "");
                        editor.commit();
                        
                        global.setUid("");
                        
                        showToast("退出成功");
                        hideLoading();
                        finish();
                        
                    }
                });
        
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        
        AlertDialog alert = builder.create();
        
        alert.show();
    }
    
}
