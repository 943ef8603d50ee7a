/*
 * Shows the user's favorited dealers in a pull-to-refresh list, with an empty-state view and a
 * phone-call flow. When the global uid is empty, the list is built from FavoriteJingXiaoShang rows
 * in the local FinalDb; otherwise it is fetched from user/store-get with type 3. The initial load,
 * pull-to-refresh and a RefreshListener notification carrying "3" all choose between these two
 * paths by the same uid test. dataList is the shared state: each load replaces it and rebuilds the
 * adapter from it, and telSelect and telDo read the phone and uid entries of a row by position,
 * passing the chosen number through tel_selected.
 */
package com.mirifen.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.adapter.CollectFragmentThreeAdapter;
import com.mirifen.app.application.Global;
import com.mirifen.app.common.CommonFragment;
import com.mirifen.app.data.FavoriteJingXiaoShang;
import com.mirifen.app.listener.RefreshListener;
import com.mirifen.app.utils.HTTPUtils;
import com.mirifen.app.utils.ListenerManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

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
 * 描述:"我的"-我的收藏-经销商
 *
 */
public class CollectFragmentThree extends CommonFragment  implements RefreshListener{
    
    /**
     * Pull-to-refresh wrapper around the list; every load callback calls its onRefreshComplete, so
     * the refresh indicator stops whether the request succeeds or fails.
     */
    private PullToRefreshListView mPullRefreshListView;
    
    /**
     * Inner ListView taken from the wrapper; the adapter and the item click listener are set on
     * this view, not on the wrapper.
     */
    private ListView list1;
    
    /**
     * Rows for the adapter, one map per dealer under the keys cname, uid, num, pbrands, phones and
     * pic, plus sid on the server path only. Each load assigns a new list here, and a new adapter
     * is built from it.
     */
    private List<Map<String,String>> dataList=new ArrayList<Map<String,String>>();
    
    private CollectFragmentThreeAdapter adapter;
    
    private ProgressBar progressBar;
    
    /**
     * Empty-state layout, made visible only when a load ends with zero rows.
     */
    private RelativeLayout layout_No;
    
    /**
     * Local database handle, created in onActivityCreated before the first load because initView2
     * reads the favorites from it.
     */
    private FinalDb db;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {//加载布局
        return inflater.inflate(R.layout.collect_common, container, false);
    }
   
    /**
     * Runs once the host activity exists: finds the views, shows the progress bar until the first
     * load answers, wires pull-to-refresh, loads the list, then registers for page-switch
     * notifications.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        db = FinalDb.create(activity);
        layout_No=(RelativeLayout)getView().findViewById(R.id.layout_No);
        TextView noText=(TextView)getView().findViewById(R.id.noText);
        noText.setText("您还没有收藏任何经销商");
        progressBar=(ProgressBar)getView().findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        mPullRefreshListView=(PullToRefreshListView)getView().findViewById(R.id.list1);
        // Set a listener to be invoked when the list should be refreshed.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // An empty uid selects the local-database path; any other uid loads from the
                // server.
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
        // the list at any time.
        ListenerManager.getInstance().registerListtener(this);//监听切换页面
    }
    
    /**
     * 描述:初始化
     */
    public void initView(){
        // The "t" parameter is built from the device clock in milliseconds and global.getTime();
        // it is sent together with type 3 and the current uid.
        long benditime=new Date().getTime();
        Map<String, String> map = new HashMap<String,String>();
        map.put("t", benditime+global.getTime()+"");
        map.put("type", "3");
        map.put("uid", global.getUid());
        HTTPUtils.get2("user/store-get?",map,null,new AjaxCallBack<String>(){
            @Override
            public void onSuccess(String s) {
                progressBar.setVisibility(View.GONE);
                mPullRefreshListView.onRefreshComplete();
                try {
                    // When "s" is 1, the "c" string is shown in a dialog and the previous list
                    // stays on screen. Otherwise "list" must be an array; a missing item field
                    // becomes an empty string through optString. A missing or malformed "list"
                    // throws JSONException, which is only printed, so the view is left unchanged.
                    JSONObject jsonData=new JSONObject(s);
                    int tip=jsonData.optInt("s");
                    if(tip==1){
                        String msg=jsonData.getString("c");
                        showDialog(msg);
                    }else{
                        JSONArray baojiaList=jsonData.getJSONArray("list");
                        // A new list for each load, so a pull-to-refresh shows exactly the
                        // server's current set without appending duplicates. For example, two
                        // items in "list" give two maps and hide layout_No.
                        dataList=new ArrayList<Map<String, String>>();
                        for(int i=0;i<baojiaList.length();i++){
                            
                            JSONObject infoJson=baojiaList.getJSONObject(i);
                            Map<String, String> map1 = new HashMap<String,String>();
                            
                            map1.put("sid", infoJson.optString("sid"));
                            map1.put("cname",infoJson.optString("cname"));
                            map1.put("uid", infoJson.optString("uid"));
                            map1.put("num",infoJson.optString("num"));
                            map1.put("pbrands",infoJson.optString("pbrands"));
                            map1.put("phones",infoJson.optString("phones"));
                            map1.put("pic",infoJson.optString("pic"));
                            
                            dataList.add(map1);
                        }
                                                
                        // The adapter and the click listener are recreated on every load rather
                        // than notified of a change.
                        adapter = new CollectFragmentThreeAdapter(activity, dataList);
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
     * Guest path: builds dataList from every FavoriteJingXiaoShang row, walking them from last to
     * first, so rows A, B, C from findAll display as C, B, A. These rows carry no sid. Display
     * waits for the site/time request, whose success and failure callbacks both render the same
     * local list, so the favorites appear either way.
     */
    private void initView2(){
        dataList=new ArrayList<Map<String,String>>();
        List<FavoriteJingXiaoShang> favoriteJingXiaoShangList = db.findAll(FavoriteJingXiaoShang.class);
        for (int i=favoriteJingXiaoShangList.size()-1;i>=0;i--) {
            FavoriteJingXiaoShang ob=favoriteJingXiaoShangList.get(i);
            Map<String, String> map = new HashMap<String,String>();
            map.put("cname", ob.getTitle());
            map.put("pic", ob.getImg());
            map.put("num", ob.getNum());
            map.put("pbrands", ob.getBrand());
            map.put("uid", ob.getUid());
            map.put("phones", ob.getPhone());
            dataList.add(map);
        }
        
        // The response body is not read; this request only decides when the local list is drawn.
        HTTPUtils.get("site/time?", null,new AjaxCallBack<String>(){
            @Override
            public void onSuccess(String t) {
                progressBar.setVisibility(View.GONE);
                mPullRefreshListView.onRefreshComplete();
                adapter = new CollectFragmentThreeAdapter(activity, dataList);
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
                adapter = new CollectFragmentThreeAdapter(activity, dataList);
                list1.setAdapter(adapter);
                list1.setOnItemClickListener(new list1OnItemClickListener());//绑定监听
                if(dataList.size()==0){//没有收藏时
                    layout_No.setVisibility(View.VISIBLE);
                }else{
                    layout_No.setVisibility(View.GONE);
                }
                // The local list has already been rendered above; the toast only reports that the
                // request failed.
                showToast("网络连接失败");
            }
        });
    }
    
    /**
     * 描述: 实现RefreshListener接口
     */
    @Override
    public void notifyActivity(String str) {
        // Only "3" reloads this list; CollectFragmentTwo reacts to "2", so each tab refreshes only
        // when its own value arrives.
        if(str.equals("3")){
            if(global.getUid().equals("")){
                initView2();
            }else{
                initView();
            }
        }
    }//end
    
    /**
     * Opens UserDetailActivity for the tapped dealer. It relies on each row view's tag being that
     * row's map, and it skips taps whose tag has no uid.
     */
    class list1OnItemClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
            Map<String,String> tag=(Map<String,String>)v.getTag();
            if(tag.get("uid")!=null){//为null时为点击了空白区域
                Intent intent=new Intent(activity,UserDetailActivity.class);
                intent.putExtra("uid", tag.get("uid"));
                startActivity(intent);
            }
        }    
    }//end
    
    
    /**
     * 描述:点击电话选择号码之后
     * @param positon
     */
    private String tel_arr[];//要显示的选择的电话号码
    /**
     * Parses the row's phones string as a JSON array. An empty array or unparseable text returns
     * with nothing shown. Exactly one number goes straight to telDo. Two or more numbers open a
     * chooser that stores the tapped one in tel_selected first; for example, ["x","y"] gives a
     * two-item dialog.
     */
    public void telSelect(int positon){
        try {
            JSONArray phoneArr=new JSONArray(dataList.get(positon).get("phones"));
            if(phoneArr.length()<=0){//如果电话号码为空则返回
                return;
            }
            tel_arr=new String[phoneArr.length()];
            for(int a=0;a<phoneArr.length();a++){
                tel_arr[a]=phoneArr.getString(a);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        
        // tel_arr was filled just above on every path that reaches this line, so its length
        // reflects the current row.
        if(tel_arr.length==1){//如果是一个选项，则不需要弹出选择框
            tel_selected=tel_arr[0];
            telDo(positon);
        }else{
            //2、弹出选择的电话号码窗口
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("选择号码");
            builder.setItems(tel_arr,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    tel_selected=tel_arr[which];
                    telDo(positon);//3、执行打电话操作
                }
            });
            builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }//1、end

    /**
     * Number picked in telSelect and read by telDo and its call button. It is a field because the
     * chooser's callback sets it after telSelect has already returned.
     */
    private String tel_selected;
    private void telDo(int positon){//2、本方法调用 电话处理操作
        // First reports the visit to site/visit with type 4 and the dealer's uid. The response is
        // ignored, so the confirmation dialog appears whether or not that request succeeds.
        long benditime=new Date().getTime();
        Map<String, String> map = new HashMap<String,String>();
        map.put("t", benditime+Global.getInstance().getTime()+"");
        map.put("type", "4");
        map.put("uid", dataList.get(positon).get("uid"));
        HTTPUtils.get2("site/visit?",map,null,new AjaxCallBack<String>(){});
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);  
        builder.setTitle("拨打电话");  
        builder.setMessage(tel_selected);  
        // Not cancelable, so the dialog closes only through 呼叫 or 取消.
        builder.setCancelable(false);  
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {  
            public void onClick(DialogInterface dialog, int id) {  
                // ACTION_CALL starts the call without a dialer screen; Android requires the
                // CALL_PHONE permission for this intent.
                Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+tel_selected));  
                startActivity(intent);
            }  
        });  
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
            public void onClick(DialogInterface dialog, int id) {  
            }  
        }); 
         AlertDialog alert = builder.create();
         alert.show();
    }//2、end

    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerManager.getInstance().unRegisterListener(this);//取消listener监听
    }
    
}
