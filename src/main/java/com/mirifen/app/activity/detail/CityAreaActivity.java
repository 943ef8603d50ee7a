/*
 * Lets the user pick a city: the presenter's full city list is shown in an IndexableLayout with a
 * header adapter (tags, current city, letters, recent history) and an index adapter. Typing in the
 * search box schedules a presenter search after a 300 ms pause, and results appear in an overlay.
 * Every pick from the list, the history or the results is first recorded in a SPUtils-backed
 * history of at most ten cities, then its area code goes to the presenter. The presenter answers
 * through the IAreaView callbacks below; setPostAddressDataView1 stores the chosen names, posts an
 * EventMessage with code 2 and closes the screen.
 */
package com.mirifen.app.activity.detail;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

import com.alibaba.fastjson.JSONObject;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.area.CityAreaHeaderAdapter;
import com.mirifen.app.adapter.area.CityAreaIndexAdapter;
import com.mirifen.app.adapter.area.CitySearchAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.area.AddressLocationBean;
import com.mirifen.app.bean.area.CityAllBean;
import com.mirifen.app.bean.area.SearchCityBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.CityAreaContract;
import com.mirifen.app.interfaces.presenter.CityAreaPresenterImpl;
import com.mirifen.app.service.AdDownLoadService;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.location.LocationPrefrencesUtlis;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableLayout;

import java.lang.Character.UnicodeBlock;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/index/area/city")
public class CityAreaActivity extends BaseMVPActivity<CityAreaContract.IAreaView, CityAreaPresenterImpl>
        implements CityAreaContract.IAreaView<CityAllBean, SearchCityBean, AddressLocationBean> {

    private IndexableLayout indexableLayout;
    private List<CityAllBean.ListBean> dataList;
    /**
     * Header added on the previous list load, kept so setIndexLayoutData can remove it before
     * adding the next one.
     */
    private CityAreaHeaderAdapter oldHeardAdapter;
    /**
     * Recently chosen cities, newest first, at most ten; queryHistoryList replaces it with the
     * stored copy, and saveHistorty rewrites that copy on every change.
     */
    private List<CityAllBean.ListBean.DataBean> historyList;
    /**
     * Main-thread handler holding the delayed search; clearing its queue cancels a pending search.
     */
    private Handler handler = new Handler();
    private EditText edt_search;
    private ImageView ivClear;
    private TextView tvClear;
    private RelativeLayout rlSearchView;
    private RecyclerView searchRecycler;
    private RelativeLayout rl_no_data;
    private TextView noDataText;
    private ImageView noDataImg;
    /**
     * City from the "city" intent extra, or "" when absent; both list adapters receive it.
     */
    private String defaultCity;
    /**
     * Keyword of the latest request sent by search, given to each new search result adapter.
     */
    private String searchTitle;


    //创建presenter
    @Override
    public CityAreaPresenterImpl createPresenter() {
        // The presenter holds this view only through a WeakReference.
        return new CityAreaPresenterImpl(new WeakReference<>(this));
    }


    //点击重新加载网络
    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // Retry after an error: show the loading state again and repeat the full list request.
        statusLayoutManager.showLoading();
        loadData();
    }


    @Override
    protected Boolean isUserStateLayoutManager() {
        // Enables statusLayoutManager, which the loading, content, empty and error states in this
        // class use.
        return true;
    }


    //显示标题栏
    @Override
    protected Boolean isShowTitle() {
        return true;
    }


    @Override
    public void initData() {
        // Both start empty; historyList keeps this empty list until queryHistoryList finds stored
        // entries.
        dataList = new ArrayList<>();
        historyList = new ArrayList<>();

    }


    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("选择城市");
        initLayout();
        // The list request goes out before defaultCity is read, so the adapters get the intent
        // value only if the reply arrives after initView returns.
        statusLayoutManager.showLoading();
        loadData();
        initSearchView();
        defaultCity = getIntent().getStringExtra("city");
        if (defaultCity == null) {
            defaultCity = "";
        }
    }


    private void initSearchView() {
        edt_search = (EditText) findViewById(R.id.etSearch);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        rlSearchView = (RelativeLayout) findViewById(R.id.rlSearchView);
        searchRecycler = (RecyclerView) findViewById(R.id.searchRecycler);
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
        noDataText = (TextView) findViewById(R.id.tv_content);
        tvClear = (TextView) findViewById(R.id.tvClear);
        noDataImg = (ImageView) findViewById(R.id.image);
        noDataText.setText("抱歉，没有找到相关城市");
        // Every key event is reported to YiLuEvent; only an Enter press with non-empty text hides
        // the keyboard and searches at once, skipping the 300 ms delay. Returning false lets the
        // EditText still handle the key.
        edt_search.setOnKeyListener((v, keyCode, event) -> {
            YiLuEvent.onEvent("YILU_APP_SY_SS_C");
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!TextUtils.isEmpty(edt_search.getText().toString())) {
                    disInput();
                    search(edt_search.getText().toString());
                }
            }
            return false;
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSearchView.setVisibility(View.GONE);
                // Emptying the text runs afterTextChanged, which also cancels any pending search
                // and hides both clear controls.
                edt_search.setText("");
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSearchView.setVisibility(View.GONE);
                edt_search.setText("");
                // Same as the clear icon, except this also hides the keyboard.
                disInput();
            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text cancels any pending search, hides the clear controls and closes the
                // result overlay, playing the drop-down-out animation only if it was showing.
                if (editable.toString().equals("")) {
                    handler.removeCallbacksAndMessages(null);
                    rlSearchView.getVisibility();
                    ivClear.setVisibility(View.GONE);
                    tvClear.setVisibility(View.GONE);
                    if (rlSearchView.getVisibility() == View.VISIBLE) {
                        rlSearchView.setAnimation(AnimationUtils.loadAnimation(CityAreaActivity.this, R.anim.pop_dropdown_out));
                    }
                    rlSearchView.setVisibility(View.GONE);
                } else {
                    // A first character that isChinese accepts searches at any length; any other
                    // text needs at least three characters. Each branch cancels the pending
                    // runnable first, so only the last edit within 300 ms sends a request.
                    // Example: typing "abc" schedules nothing after "a" and "ab", then one search
                    // 300 ms after "c"; a single ideograph schedules a search right away.
                    ivClear.setVisibility(View.VISIBLE);
                    tvClear.setVisibility(View.VISIBLE);
                    //“中”的Unicode编码就是u4E2D, char 借助Unicode可以表示汉字
                    if (isChinese(editable.toString().charAt(0))) {
                        handler.removeCallbacksAndMessages(null);
                        searchHandler(editable.toString());
                    } else {
                        handler.removeCallbacksAndMessages(null);
                        //打开搜索逻辑
                        if (editable.toString().length() >= 3) {
                            searchHandler(editable.toString());
                        }
                    }
                }
            }

        });
    }

    /**
     * 输入停止300毫秒后再发起搜索，避免频繁请求
     */
    private void searchHandler(String s) {
        // Each call posts its own runnable; callers clear the handler first, so a keystroke within
        // 300 ms replaces the earlier search.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                search(s);
            }
        }, 300);
    }

    public void search(String key) {
        searchTitle = key;
        Map<String, String> params = new HashMap<>();
        params.put("key_word", "" + key);
        // The reply comes back through setSearchSuccessDataView or setSearchErrorDataView.
        mPresenter.searchNetCity(params);
    }


    private void initLayout() {

        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        // Any scroll state change in the city list hides the keyboard.
        indexableLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                disInput();
            }
        });
    }


    public void loadData() {
        Map<String, String> params = new HashMap<>();
        // The request takes an empty parameter map; a successful reply arrives in
        // setSuccessDataView.
        mPresenter.getModelBaseInfo(params);
    }

    public void postAddress(String code) {
        // Used by list, history and search picks; unlike the three-argument overload it shows no
        // loading dialog.
        mPresenter.postAddress(code);
    }

    public void postAddress(String code, String pro_code, String pro_name) {
        // This dialog is dismissed in setPostAddressDataView2, showNetWorkFailedStatus or
        // setPostAddressDataView2Failure.
        ViewLoading.show(this, "定位中");
        mPresenter.postAddress(code, pro_code, pro_name);
    }


    //正确的数据填充
    @Override
    public void setSuccessDataView(CityAllBean data) {
        // Replaces rather than appends, so repeated loads (retry, or the reload in
        // setPostAddressDataView2) don't duplicate cities.
        dataList.clear();
        dataList.addAll(data.getList());
        // History is read before the adapters are built so the header gets the stored entries.
        queryHistoryList();
        setIndexLayoutData(data.getNow(), dataList, data.getLetters());
        // No cities shows the empty state instead of the list.
        if (dataList.size() > 0) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
        } else {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }


    //搜索正确数据填充
    @Override
    public void setSearchSuccessDataView(SearchCityBean data) {
        LogUtils.v("DaLong", "搜索成功了");
        // The overlay opens for every reply; an empty list shows the no-data view in it instead of
        // results.
        rlSearchView.setVisibility(View.VISIBLE);
        if (data.getList().size() > 0) {
            searchRecycler.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            // A new adapter is built per reply; the click listener reads positions from this
            // reply's list, so index i matches the tapped row.
            CitySearchAdapter searchAdapter = new CitySearchAdapter(data.getList());
            searchAdapter.setSearchTitle(searchTitle);
            searchRecycler.setLayoutManager(new LinearLayoutManager(this));
            searchRecycler.setAdapter(searchAdapter);
            searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Same order as list picks: record history first, then send the area code.
                    saveHistorty(data.getList().get(i));
                    postAddress(data.getList().get(i).getAreacode());
                }
            });
            searchRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    disInput();
                }
            });
        } else {
            searchRecycler.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }


    //搜索错误提示
    @Override
    public void setSearchErrorDataView() {
        // A failed search shows the overlay with the no-data message.
        rlSearchView.setVisibility(View.VISIBLE);
        searchRecycler.setVisibility(View.GONE);
        rl_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPostAddressDataView1(AddressLocationBean data) {
        //下载最新闪屏图
        AdDownLoadService.startDownLoadSplashImage(this);
        // Province name and id are written only when present, so a reply without them keeps the
        // earlier stored values.
        LocationPrefrencesUtlis.setChooseAddressStr(CityAreaActivity.this, data.getCity_name());
        if (data.getPro_name() != null) {
            LocationPrefrencesUtlis.setProName(CityAreaActivity.this, data.getPro_name());
        }
        if (data.getPro_id() != null) {
            LocationPrefrencesUtlis.setProId(CityAreaActivity.this, data.getPro_id());
        }

        // Code 2 with flag "mes_success" tells subscribers a city was chosen; the screen then
        // closes.
        EventBusUtils.post(new EventMessage.Builder().setCode(2).setFlag("mes_success").create());
        finish();
    }


    @Override
    public void setPostAddressDataView2(AddressLocationBean data) {
        // Stays on this screen: dismiss the dialog from the three-argument postAddress, confirm,
        // and request the city list again, which rebuilds the adapters through setSuccessDataView.
        ViewLoading.dismiss(CityAreaActivity.this);
        BaseToast.showRoundRectToast("定位成功");
        mPresenter.getModelBaseInfo(new HashMap<>());
        //下载最新闪屏图
        AdDownLoadService.startDownLoadSplashImage(this);
    }


    /**
     * 设置索引栏数据
     */
    private void setIndexLayoutData(CityAllBean.NowBean now, List<CityAllBean.ListBean> dataList, List<String> list) {
        try {
            List<String> listTag = new ArrayList<>();
            // The header gets a single empty tag plus the "★" index label.
            listTag.add("");
            CityAreaHeaderAdapter header = new CityAreaHeaderAdapter(CityAreaActivity.this, "★", null, listTag, now, list, historyList, defaultCity);
            CityAreaIndexAdapter indexAdapter = new CityAreaIndexAdapter(CityAreaActivity.this, defaultCity);
            indexAdapter.setOnItemClickLinsenter(new CityAreaIndexAdapter.OnItemClickLinsenter() {
                @Override
                public void onItemClick(CityAllBean.ListBean.DataBean now) {
                    // History is recorded before the area code is sent, as for every other pick.
                    saveHistorty(now);
                    postAddress(now.getAreacode());
                }
            });
            header.setCityHeaderClickLinstener(new CityAreaHeaderAdapter.CityHeaderClickLinstener() {
                @Override
                public void onTagClick(String tag, int i) {
                    indexableLayout.scrollToPosition(tag);
                }

                @Override
                public void onHistoryClick(CityAllBean.ListBean.DataBean map) {
                    saveHistorty(map);
                    postAddress(map.getAreacode());
                }

                @Override
                public void clearHistory() {
                    clearHistorys();
                }
            });
            // Removing the previous header before adding the new one keeps a single header after
            // repeated loads.
            if (oldHeardAdapter != null) {
                indexableLayout.removeHeaderAdapter(oldHeardAdapter);
            }
            indexableLayout.addHeaderAdapter(header);
            oldHeardAdapter = header;
            indexableLayout.setAdapter(indexAdapter);
            indexAdapter.setDatas(dataList);
        } catch (Exception e) {

        }
    }

    /**
     * 判断是否是汉字字符
     *
     * @param a char
     * @return boolean
     */
    public static boolean isChinese(char a) {
        /*
            UnicodeBlock.of(char)方法是JDK自带的，
            可以直接判断是否属于“简体和繁体汉字”
            标点符号以及半角字符，如果都不属于，即为其他字符
         */
        UnicodeBlock ub = UnicodeBlock.of(a);

        // True for CJK ideograph blocks (unified, compatibility, extension A) and also for general
        // and CJK punctuation and half/full-width forms, so a full-width letter or a leading "，"
        // counts too. Example: '中' gives true, 'a' gives false.
        if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                ub == UnicodeBlock.GENERAL_PUNCTUATION ||
                ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }


    private void disInput() {
        try {
            // Uses the search box's window token; any exception is swallowed so callers such as
            // scroll listeners never fail here.
            InputMethodManager imm = (InputMethodManager) edt_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(edt_search.getWindowToken(), 0);
            }
        } catch (Exception e) {
             /* no-op */
        }
    }


    public void queryHistoryList() {
        // Stored as a JSON array under "city_history"; an empty or missing value leaves the
        // in-memory list untouched.
        String result = SPUtils.getInstance().getString("city_history");
        if (!TextUtils.isEmpty(result)) {
            historyList = JSONObject.parseArray(result, CityAllBean.ListBean.DataBean.class);
        }
    }

    public void saveHistorty(CityAllBean.ListBean.DataBean dataBean) {
        int poin = -1;
        // Entries are compared by name only; with several matches the last index wins.
        for (int i = 0; i < historyList.size(); i++) {
            if (dataBean.getName().equals(historyList.get(i).getName())) {
                poin = i;
            }
        }
        // An existing entry moves to the front; a new one goes to the front after dropping the
        // oldest when ten are stored. Example: with A..J stored, picking K drops J giving K, A..I;
        // picking C gives C, A, B, D..J.
        if (poin >= 0) {//列表中已经有这个
            historyList.remove(poin);
        } else {
            if (historyList.size() >= 10) {
                historyList.remove(historyList.size() - 1);
            }
        }
        historyList.add(0, dataBean);
        // The whole list is rewritten after each pick, so the stored copy matches memory.
        String result = JSONObject.toJSONString(historyList);
        SPUtils.getInstance().put("city_history", result);
    }

    public void clearHistorys() {
        historyList.clear();
        // Stores "" rather than removing the key; queryHistoryList treats that as no history.
        SPUtils.getInstance().put("city_history", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_area;
    }

    @Override
    public void initListener() {

    }


    @Override
    public void showNetWorkFailedStatus(String hint) {
        // isUserStateLayoutManager returns true in this class; the loading dialog is dismissed
        // only when the status layout exists.
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            statusLayoutManager.showError();
            ViewLoading.dismiss(CityAreaActivity.this);
        }
    }

    @Override
    public void setPostAddressDataView2Failure(String hint) {
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            // The splash image download starts whether the location post succeeds or fails.
            statusLayoutManager.showError();
            ViewLoading.dismiss(CityAreaActivity.this);
        }
        //下载最新闪屏图
        AdDownLoadService.startDownLoadSplashImage(this);
    }


    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed search so it cannot reach the presenter after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
