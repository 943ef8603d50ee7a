/*
 * Shows the user's favorited quotes in a pull-to-refresh list. It loads from user/store-get with
 * type 2 when the global uid is set, and from FavoriteCarBaoJia rows in the local FinalDb when it
 * is empty. The initial load, pull-to-refresh and a RefreshListener notification of "2" choose the
 * path by that same uid test. Both paths map items into dataList under the same keys, so
 * MyRecordAdapter and the click handler read one row shape. Tapping a row first saves it into the
 * Record table through insertRecord, then opens CarDetailActivity with the row map.
 */
package com.mirifen.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.adapter.MyRecordAdapter;
import com.mirifen.app.common.CommonFragment;
import com.mirifen.app.data.FavoriteCarBaoJia;
import com.mirifen.app.data.Record;
import com.mirifen.app.listener.RefreshListener;
import com.mirifen.app.utils.HTTPUtils;
import com.mirifen.app.utils.ListenerManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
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
 *
 * 描述:"我的"-我的收藏-报价
 *
 */
public class CollectFragmentTwo extends CommonFragment implements RefreshListener{
    
    /**
     * One map per quote under the keys title, uid, id, title2, mode, price, price1, configure,
     * address, user_name, pdate, type2, hasPhoto and phone; local rows also carry tag "car". A new
     * list is assigned on each load.
     */
    private List<Map<String, String>> dataList=new ArrayList<Map<String,String>>();
    private PullToRefreshListView mPullRefreshListView;
    
    private ListView list1;
    
    private MyRecordAdapter adapter;
    
    /**
     * Opened in onActivityCreated and read by initView2; insertRecord opens its own handle instead
     * of using this one.
     */
    private FinalDb db;
    
    private ProgressBar progressBar;
    
    private RelativeLayout layout_No;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {//加载布局
        return inflater.inflate(R.layout.collect_common, container, false);
    }
    
    /**
     * Finds the views, shows the progress bar until the first load answers, wires pull-to-refresh,
     * loads the list, then registers for page-switch notifications. db is created first because
     * the guest path reads it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        db = FinalDb.create(activity);
        progressBar=(ProgressBar)getView().findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        layout_No=(RelativeLayout)getView().findViewById(R.id.layout_No);
        TextView noText=(TextView)getView().findViewById(R.id.noText);
        noText.setText("您还没有收藏任何报价");
        
        mPullRefreshListView=(PullToRefreshListView)getView().findViewById(R.id.list1);
        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // An empty uid selects the local path; any other uid selects the server path.
                if(global.getUid().equals("")){
                    initView2();
                }else{
                    initView();
                }
            }
        });
        
        list1=mPullRefreshListView.getRefreshableView();
        list1.setDividerHeight(0);//列表分割线宽度
        
        
        if(global.getUid().equals("")){
            initView2();
        }else{
            initView();
        }
        // Pairs with the unregister in onDestroy; between the two calls, notifyActivity may reload
        // the list.
        ListenerManager.getInstance().registerListtener(this);//监听切换页面
    }
    
    /**
     * 描述:初始化
     */
    public void initView(){
        // Same "t" construction as the dealer tab, sent with type 2 and the current uid.
        long benditime=new Date().getTime();
        Map<String, String> map = new HashMap<String,String>();
        map.put("t", benditime+global.getTime()+"");
        map.put("type", "2");
        map.put("uid", global.getUid());
        HTTPUtils.get2("user/store-get?",map,null,new AjaxCallBack<String>(){
            @Override
            public void onSuccess(String s) {
                progressBar.setVisibility(View.GONE);
                mPullRefreshListView.onRefreshComplete();
                try {
                    // An "s" of 1 shows the "c" message and keeps the previous list. Otherwise
                    // "list" is read as an array; a missing or malformed one throws JSONException,
                    // which is only printed.
                    JSONObject jsonData=new JSONObject(s);
                    int tip=jsonData.optInt("s");
                    if(tip==1){
                        String msg=jsonData.getString("c");
                        showDialog(msg);
                    }else{
                        JSONArray baojiaList=jsonData.getJSONArray("list");
                        dataList=new ArrayList<Map<String, String>>();
                        for(int i=0;i<baojiaList.length();i++){
                            
                            JSONObject infoJson=baojiaList.getJSONObject(i);
                            Map<String, String> map1 = new HashMap<String,String>();
                            
                            // Server names are renamed to the row keys: mname becomes title, color
                            // becomes title2, and m_price becomes price1. They match the local
                            // mapping in initView2, so the adapter and insertRecord work with
                            // either source.
                            map1.put("title", infoJson.optString("mname"));
                            map1.put("uid", infoJson.optString("uid"));
                            map1.put("id", infoJson.optString("id"));
                            map1.put("title2", infoJson.optString("color"));
                            map1.put("mode", infoJson.optString("mode"));
                            map1.put("price", infoJson.optString("price"));
                            map1.put("price1", infoJson.optString("m_price"));
                            map1.put("configure", infoJson.optString("configure"));
                            map1.put("address", infoJson.optString("address"));
                            map1.put("user_name", infoJson.optString("user_name"));
                            map1.put("pdate", infoJson.optString("pdate"));
                            map1.put("type2", infoJson.optString("type2"));
                            map1.put("hasPhoto", infoJson.optString("hasPhoto"));
                            
                            map1.put("phone",infoJson.optString("phone"));
                            
                            dataList.add(map1);
                        }
                        
                        // A new adapter and click listener on every load; layout_No is shown only
                        // for zero rows.
                        adapter = new MyRecordAdapter(activity, dataList);
                        list1.setAdapter(adapter);
                        list1.setOnItemClickListener(new list1OnItemClickListener());//绑定监听
                        if(dataList.size()==0){//没有收藏时
                            layout_No.setVisibility(View.VISIBLE);
                        }else{
                            layout_No.setVisibility(View.GONE);
                        }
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
    
    /**
     * Guest path: reads every FavoriteCarBaoJia row from last to first, so display is in reverse
     * of findAll's order. getCid maps to id and getAdate to pdate. The list is drawn in both
     * callbacks of site/time, so it appears even when that request fails.
     */
    private void initView2(){
        dataList=new ArrayList<Map<String,String>>();
        List<FavoriteCarBaoJia> favoriteCarBaoJiaList = db.findAll(FavoriteCarBaoJia.class);
        for (int i=favoriteCarBaoJiaList.size()-1;i>=0;i--) {
            FavoriteCarBaoJia ob=favoriteCarBaoJiaList.get(i);//第i个收藏项
            
            Map<String, String> map = new HashMap<String,String>();
            
            map.put("tag", "car");
            map.put("title", ob.getMname());
            map.put("uid", ob.getUid());
            map.put("id", ob.getCid());
            map.put("title2", ob.getColor());
            map.put("mode", ob.getMode());
            map.put("price", ob.getPrice());
            map.put("price1", ob.getM_price());
            map.put("configure", ob.getConfigure());
            map.put("address", ob.getAddress());
            map.put("user_name", ob.getUser_name());
            map.put("pdate", ob.getAdate());
            map.put("type2", ob.getType2());
            map.put("hasPhoto", ob.getHasPhoto());
            map.put("phone", ob.getPhone());
           
            dataList.add(map);
        }
        
        // The response body is not read; only completion of the request matters here.
        HTTPUtils.get("site/time?", null,new AjaxCallBack<String>(){
            @Override
            public void onSuccess(String t) {
                progressBar.setVisibility(View.GONE);
                mPullRefreshListView.onRefreshComplete();
                adapter = new MyRecordAdapter(activity, dataList);
                list1.setAdapter(adapter);
                list1.setOnItemClickListener(new list1OnItemClickListener());//绑定监听
                if(dataList.size()==0){//没有收藏时
                    layout_No.setVisibility(View.VISIBLE);
                }else{
                    layout_No.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                progressBar.setVisibility(View.GONE);
                mPullRefreshListView.onRefreshComplete();
                adapter = new MyRecordAdapter(activity, dataList);
                list1.setAdapter(adapter);
                list1.setOnItemClickListener(new list1OnItemClickListener());//绑定监听
                if(dataList.size()==0){//没有收藏时
                    layout_No.setVisibility(View.VISIBLE);
                }else{
                    layout_No.setVisibility(View.GONE);
                }
                showToast("网络连接失败");
            }
        });
    }//end 初始化2
    
    /**
     * 描述: 实现RefreshListener接口
     */
    @Override
    public void notifyActivity(String str) {
        // Only "2" reloads this list; other values are ignored here.
        if(str.equals("2")){
            if(global.getUid().equals("")){
                initView2();
            }else{
                initView();
            }
        }
    }//end
    
    /**
     * Reads the row map from the tapped view's tag. Rows without an id do nothing. The map is
     * stored as a Record before navigation, then sent both as infoId and as a Serializable extra;
     * the cast holds because rows are built as HashMap. Any exception is printed, and no screen
     * opens.
     */
    class list1OnItemClickListener implements AdapterView.OnItemClickListener{
        
        @Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
            try {
                Map<String,String> tagMap=(Map<String,String>)v.getTag();
                if(tagMap.get("id")!=null){
                    insertRecord(tagMap);
                    Intent intent=new Intent(activity,CarDetailActivity.class);//定义intent目标为CarDetailActivity类
                    intent.putExtra("infoId", tagMap.get("id"));
                    intent.putExtra("dbmap", (Serializable) tagMap);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
    }
    
    /**
     * Copies a row into a Record with type "1", writing title into both mname and title. All
     * Records are loaded, and the first one with the same cid is deleted and the new one saved in
     * its place; otherwise the new one is added. For example, with cids 5 and 7 stored, tapping 7
     * replaces that record, while tapping 9 adds a third.
     */
    private void insertRecord(Map<String,String> map){
        // A separate handle from the db field, so this method works without the guest-path setup.
        FinalDb db = FinalDb.create(activity);
        Record ob=new Record();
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
        List<Record> recordList = db.findAll(Record.class);
        Boolean isHave=false;
        for (int i = 0; i < recordList.size(); i++) {
            Record ob2=recordList.get(i);
            if(ob2.getCid().equals(ob.getCid())){
                db.delete(ob2);
                db.save(ob);
                isHave=true;
                break;
            }
        }
        if(!isHave){//如果不存在
            db.save(ob);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerManager.getInstance().unRegisterListener(this);//取消listener监听
    }
    
}
