/*
 * The activity routed at "/index/search" lets the user type a keyword, shows live suggestions, and
 * opens a results view. On start, getData asks the presenter for base info. setSuccessDataView
 * stores that info, builds the home list (hot terms from getData2 plus locally saved history) and
 * shows an optional banner ad. Every user edit of the field goes through afterTextChanged to
 * getSearchContent, and getSearchSuccess fills the suggestion dropdown only while
 * awaitingSuggestions is set. Pressing Enter, tapping a suggestion or an adapter callback ends in
 * setSearchResultView, which fills the field, shows SearchResultView and moves the term to the
 * front of the stored history.
 */
package com.mirifen.app.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.search.SearchAdapter;
import com.mirifen.app.adapter.search.SearchMoAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.search.SearchBean;
import com.mirifen.app.bean.search.SearchPsBean;
import com.mirifen.app.bean.search.SearchTypeBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.SearchContract;
import com.mirifen.app.interfaces.presenter.SearchPresenterImpl;
import com.mirifen.app.utils.ListDataSaveUtil;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.SearchResultView;
import com.mirifen.app.view.bocairecyclerview.CustomLinearLayoutManager;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Route(path = "/index/search")
public class SearchActivity extends BaseMVPActivity<SearchContract.ISearchView, SearchPresenterImpl> implements SearchContract.ISearchView<SearchBean, SearchPsBean>, TextWatcher {
    private EditText edt_search;
    private RelativeLayout rl_search;
    private TextView tvCancle;
    private SearchResultView search_reslut;
    private RecyclerView search_recyclerview;
    /**
     * Set when a suggestion response fills the dropdown and cleared whenever it is hidden; while
     * set, the back key clears the field instead of closing the screen.
     */
    private boolean isSearch = false;
    /**
     * Raised only around the setText call in setSearchResultView, so afterTextChanged treats that
     * change as a committed search and not as typing.
     */
    private boolean isClickSearchListView = false;
    /**
     * Suggestion rows, cleared and refilled on each accepted response.
     */
    private List<SearchPsBean.SearchPs> listSearchData;
    private ImageView iv_clear;
    /**
     * Sections of the home list: at most one hot-term entry (item type 0) followed by at most one
     * history entry (item type 1).
     */
    private List<SearchTypeBean> listData;
    private RecyclerView mBocaiRecyclerView;
    private SearchAdapter adapter;
    /**
     * Passed to search_reslut.initFragment together with each committed term.
     */
    public int currentIndex = 0;
    private SearchBean bean;
    private ShortVideoDetailBean.ListBean.AdDicBean adDicBean;
    /**
     * Hint text from the base info; pressing Enter on an empty field searches with it.
     */
    private String adSearchText;
    /**
     * Set on each user edit that is not empty and cleared when the field empties or a term is
     * committed, so a suggestion response that arrives afterwards is dropped.
     */
    private boolean awaitingSuggestions = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public SearchPresenterImpl createPresenter() {
        // The presenter holds this view only through a WeakReference, so it does not keep the
        // activity reachable.
        return new SearchPresenterImpl(new WeakReference<SearchContract.ISearchView>(this));
    }
    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initData() {
        listData = new ArrayList<>();
        listSearchData =new ArrayList<SearchPsBean.SearchPs>();
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // Retries after a failure by showing the loading state and requesting the base info again.
        getData();
    }

    @Override
    public void initView(View view) {
        initFindViewById();
        YiLuEvent.onEvent("YILU_APP_SS_JGY_P");
    }

    private void initFindViewById() {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        search_reslut = (SearchResultView) findViewById(R.id.search_reslut);
        search_recyclerview = (RecyclerView) findViewById(R.id.search_recyclerview);
        mBocaiRecyclerView = (RecyclerView) findViewById(R.id.mBocaiRecyclerView);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        edt_search = (EditText) findViewById(R.id.edt_search);
        // The banner keeps a 343:44 ratio across the content width (screen minus 16dp on each
        // side); e.g. a 1080px screen at density 3 gives 1080-96=984 and a height of
        // 984*44/343=126 after integer division.
        int contentW = SysUtils.getScreenWidth(this) - SysUtils.Dp2Px(this, 16) * 2;
        findViewById(R.id.iv_image).getLayoutParams().height = contentW * 44 / 343;

        edt_search.getRootView().setBackgroundColor(Color.WHITE);
        // The response arrives in setSuccessDataView or, on failure, in setErrorView.
        getData();
    }

    private void initRecyclerView(){
        // Built once, on the first successful base-info response; heights are measured at that
        // moment, so a view not yet laid out contributes 0.
        if(adapter == null){
            int ll_topHeight = findViewById(R.id.ll_title).getMeasuredHeight();
            int llAdHeight = findViewById(R.id.ad_layout).getMeasuredHeight();
            // The screen height minus the title bar, the ad block and a further 100 px is handed
            // to CustomLinearLayoutManager.
            int screeHeight = SysUtils.getScreenHeight(this) - ll_topHeight - llAdHeight-100;
            //参数2：要滑动的方向 LinearLayoutManager.VERTICAL ：垂直滑动  LinearLayoutManager.HORIZONTAL：水平滑动
            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(
                    this, LinearLayoutManager.VERTICAL,false,screeHeight);
            mBocaiRecyclerView.setLayoutManager(linearLayoutManager);
            //设置Adapter
            adapter = new SearchAdapter(this);
            mBocaiRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getData(){
        // The loading state stays until setAdapter shows the content or empty view, or until
        // setErrorView runs.
        statusLayoutManager.showLoading();
        mPresenter.getModelBaseInfo(new HashMap<>());
    }

    @Override
    public void initListener() {
        edt_search.setOnKeyListener((v, keyCode, event) -> {
            // The event is logged for every key event on the field, not only Enter.
            YiLuEvent.onEvent("YILU_APP_SY_SS_C");
        if (keyCode == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only Enter's ACTION_DOWN searches: the typed text first, the ad hint text as a
            // fallback, and nothing if both are empty.
            if(!TextUtils.isEmpty(edt_search.getText().toString())){
                setSearchResultView(edt_search.getText().toString());
            }else if(!TextUtils.isEmpty(adSearchText)){
                setSearchResultView(adSearchText);
            }
        }
        // Returning false leaves the key to the EditText's own handling.
        return false;
    });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs afterTextChanged's empty branch, which hides the dropdown
                // and resets the flags before the home list is shown again here.
                edt_search.setText("");
                showInput();
                search_reslut.setVisibility(View.GONE);
                mBocaiRecyclerView.setVisibility(View.VISIBLE);
                findViewById(R.id.search_result_layout).setVisibility(View.VISIBLE);
            }
        });
        edt_search.addTextChangedListener(this);

        search_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll-state change of the suggestion list hides the keyboard.
                disInput();
            }
        });
        findViewById(R.id.ad_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad opens only when it has a non-empty aid: out_type 1 goes to the in-app
                // webview route and 2 to a system ACTION_VIEW intent, while other types do
                // nothing.
                if(adDicBean != null && !TextUtils.isEmpty(adDicBean.getAid())){
                    int aType = adDicBean.getOut_type();
                    String aUrl = adDicBean.getUrl();
                    if (aType == 1) {
                        ARouter.getInstance()
                                .build("/base/webview")
                                .withString("url", aUrl)
                                .withString("title",adDicBean.getTitle()+"")
                                .navigation();
                    } else if (aType == 2) {
                        try {

                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(aUrl);
                            intent.setData(content_url);
                            startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
    @Override
    public void setSuccessDataView(SearchBean dataBean) {
        // bean must be stored before setAdapter, which reads getData2 from it, and
        // initRecyclerView must run first so adapter exists when setData is called.
        bean = dataBean;
        initRecyclerView();
        setAdapter();
        // The hint and adSearchText change only when the response carries non-empty text.
        if(!TextUtils.isEmpty(dataBean.getAdSearchText())){
            adSearchText = dataBean.getAdSearchText();
            edt_search.setHint(dataBean.getAdSearchText());
        }
        // Without an ad that has a non-empty aid, the ad block is hidden and adDicBean keeps its
        // earlier value.
        if(dataBean.getAd() != null && !TextUtils.isEmpty(dataBean.getAd().getAid())){
            adDicBean = dataBean.getAd();
            findViewById(R.id.ad_layout).setVisibility(View.VISIBLE);
            int top32 = SysUtils.Dp2Px(this,32);
            int left16 = SysUtils.Dp2Px(this,16);
            findViewById(R.id.ad_layout).setPadding(left16,top32,left16,0);
            GlideImageUtils.loadImageCorner(this,dataBean.getAd().getImgsrc(),
                    (ImageView) findViewById(R.id.iv_image),
                    GlideImageUtils.getPlaceholderVideoImage(),
                    GlideImageUtils.getPlaceholderVideoImage(),0);
        }else {
            findViewById(R.id.ad_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void getSearchSuccess(SearchPsBean bean) {
        // A null body, or a response to a query the user has already cleared or committed, is
        // ignored.
        if (bean != null && awaitingSuggestions) {
            isSearch = true;
            if (rl_search.getVisibility() == View.GONE) {
                // The drop-in animation is attached only when the dropdown appears from the hidden
                // state.
                rl_search.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_dropdown_in));
            }
            rl_search.setVisibility(View.VISIBLE);
            listSearchData.clear();
            listSearchData.addAll(bean.getData());
            // After the server rows, one more row built from the current field text (with the
            // values 0 and -100) is appended last.
            SearchPsBean.SearchPs searchPs = new SearchPsBean.SearchPs(0,edt_search.getText().toString(),-100);
            listSearchData.add(searchPs);

            // A new layout manager and adapter are created for each response; tapping a row
            // commits its text through setSearchResultView.
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            search_recyclerview.setLayoutManager(layoutManager1);
            SearchMoAdapter adapter = new SearchMoAdapter(this, R.layout.search_item_layout, listSearchData);
            search_recyclerview.setAdapter(adapter);
            adapter.setOnItemOnListener(new SearchMoAdapter.MyOnItemClickListener() {
                @Override
                public void setOnItemClick(String txt_finall) {
                    setSearchResultView(txt_finall);
                }
            });
        }
    }

    public void setSearchResultView(String txt_finall) {
        // Only "" and a single space are rejected; other whitespace-only strings pass.
        if(txt_finall.equals("") || txt_finall.equals(" "))
            return;
        // With the flag up, the setText below runs afterTextChanged's else branch, which hides the
        // dropdown and clears awaitingSuggestions instead of requesting suggestions; the flag is
        // lowered right after because the callback runs synchronously inside setText.
        isClickSearchListView = true;
        edt_search.setText(txt_finall);
        edt_search.setSelection(txt_finall.length());
        isClickSearchListView = false;
        disInput();
        // The results view takes over and both home sections are hidden.
        search_reslut.initFragment(txt_finall, currentIndex);
        search_reslut.setVisibility(View.VISIBLE);
        mBocaiRecyclerView.setVisibility(View.GONE);
        findViewById(R.id.search_result_layout).setVisibility(View.GONE);
        //存进内存中
        List<String> list = ListDataSaveUtil.getDataList(this);
        if (list != null) {
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                String value = (String) iterator.next();
                if (TextUtils.equals(value, txt_finall)) {
                    iterator.remove();
                    break;
                }
            }
            list.add(0, txt_finall);
            //保存数据
            ListDataSaveUtil.setDataList(this, list);

        }
        // Rebuilds the home list so the updated history shows when the user comes back to it.
        setAdapter();
    }
    public void setAdapter(){
        // Rebuilt from scratch on each call; with neither section present the empty view is shown
        // and the adapter is left unchanged.
        listData.clear();
        if(bean != null && bean.getData2() != null && bean.getData2().size() > 0){
            SearchTypeBean asbbean = new SearchTypeBean();
            asbbean.setItemType(0);
            asbbean.setAllSearchList(bean.getData2());
            listData.add(asbbean);
        }
        List<String> list = ListDataSaveUtil.getDataList(this);
        if (list != null && list.size() > 0) {
            SearchTypeBean sbbean = new SearchTypeBean();
            sbbean.setItemType(1);
            sbbean.setSearchHistory(list);
            listData.add(sbbean);
        }
        if(listData.size() == 0){
            setEmptyView();
        }else {
            showContentView();
            if(adapter != null){
                adapter.setData(listData);
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it clears the field (which restores the home list through
        // afterTextChanged) while the dropdown has been shown or results are visible, and
        // otherwise closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isSearch || search_reslut.getVisibility() == View.VISIBLE) {
                edt_search.setText("");
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable text) {
        // Three paths: the user emptied the field, the user typed text, or setSearchResultView set
        // the text.
        if (!isClickSearchListView) {
            // Emptied field: the results view is swapped back for the home list, the clear icon
            // and dropdown are hidden (drop-out animation only if it was visible), and both flags
            // are reset.
            if (text.toString().equals("")) {
                if (search_reslut.getVisibility() == View.VISIBLE) {
                    search_reslut.setVisibility(View.GONE);
                    mBocaiRecyclerView.setVisibility(View.VISIBLE);
                    findViewById(R.id.search_result_layout).setVisibility(View.VISIBLE);
                }
                iv_clear.setVisibility(View.GONE);
                if (rl_search.getVisibility() == View.VISIBLE) {
                    rl_search.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_dropdown_out));
                }
                rl_search.setVisibility(View.GONE);
                isSearch = false;
                awaitingSuggestions = false;
            } else {
                // Every non-empty user edit sends a new suggestion request with the whole current
                // text as "keyword".
                iv_clear.setVisibility(View.VISIBLE);
                awaitingSuggestions = true;
                Map<String, String> obj = new HashMap<>();
                obj.put("keyword",text.toString());
                mPresenter.getSearchContent(obj);
            }
        } else {
            // Programmatic change: the dropdown is closed and later suggestion responses are
            // ignored.
            iv_clear.setVisibility(View.VISIBLE);
            if (rl_search.getVisibility() == View.VISIBLE) {
                rl_search.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_dropdown_out));
            }
            rl_search.setVisibility(View.GONE);
            isSearch = false;
            awaitingSuggestions = false;
        }
    }

    public void setCurrentItem(int index) {
        // Switches the tab inside the results view.
        search_reslut.setCurrentItem(index);
    }
    @Override
    public void setEmptyView() {
        // All three state helpers return early if statusLayoutManager is null.
        if (statusLayoutManager == null) {
            return;
        }
        statusLayoutManager.showEmptyData();
    }
    @Override
    protected int getEmptyDataView() {
        return R.layout.view_custom_empty_data_new;
    }

    public void showContentView(){
        if (statusLayoutManager == null) {
            return;
        }
        statusLayoutManager.showContent();
    }

    @Override
    public void setErrorView() {
        if (statusLayoutManager == null) {
            return;
        }
        // The error layout is chosen by connectivity, although both getErrorView and
        // getNetWorkErrorView return the same layout.
        if (NetworkUtils.isConnected()) {
            statusLayoutManager.showError();
        } else {
            statusLayoutManager.showNetWorkError();
        }
    }

    @Override
    protected int getErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    /**
     * 隐藏键盘
     */
    private void disInput() {
        // Any failure while hiding the keyboard is swallowed.
        try {
            InputMethodManager imm = (InputMethodManager) edt_search.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(edt_search.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 显示键盘
     */
    private void showInput() {
        try {
            InputMethodManager imm = (InputMethodManager) edt_search.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The field takes focus first so the keyboard attaches to it.
                edt_search.requestFocus();
                imm.showSoftInput(edt_search, 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down outside the focused EditText the keyboard is hidden; the event is
        // then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // The field's window position is compared with the touch position; e.g. a field at
            // left 40, top 100, size 600x80 holds touches with 40<x<640 and 100<y<180, so (700,
            // 150) is outside. Points on the border count as outside.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS asks the input method to hide only if it was not shown explicitly.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
