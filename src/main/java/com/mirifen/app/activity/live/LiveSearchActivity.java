/*
 * Live-search screen: a keyword typed or tapped in history is posted as a sticky event for the
 * result pages, echoed into the search box, and moved to the front of a history list stored as a
 * JSON string array in a private SharedPreferences file. Two panels share the screen: the history
 * panel shows while editing and the result panel after a search, and any text edit while results
 * show switches back to history. The tab navigator and the pager adapter both read mTitleList, so
 * it must hold the tab titles before initView builds them.
 */
package com.mirifen.app.activity.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.adapter.live.LiveSearchFragmentPageAdapter;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.live.LiveSearchKeywordsChangeEvent;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 直播搜索 activity
 */
@Route(path = "/live/search")
public class LiveSearchActivity extends BaseActivity implements TextWatcher {
    /**
     * Key under which the JSON history string is stored inside the LIVE_SEARCH_HISTORY preferences
     * file.
     */
    public static final String SEARCH_TAG = "search_tag";
    /**
     * Name of the private SharedPreferences file that holds the search history.
     */
    public static final String LIVE_SEARCH_HISTORY = "live_search_history";

    private View mHistoryLayout;
    private View mResultLayout;

    private ImageView iv_clear;
    private TextView tvCancle;
    private EditText edt_search;

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;

    private View mDeleteHistoryView;
    /**
     * Tab titles shared by the navigator adapter and LiveSearchFragmentPageAdapter; the number of
     * tabs follows the size of this list.
     */
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Adapter over the history keywords; its data is replaced as a whole by setNewData after each
     * search or clear.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mHistoryAdapter;

    private LiveSearchFragmentPageAdapter mViewPagerAdapter;

    @Override
    public void initData() {
        // Cleared first so a repeated call leaves exactly three titles instead of appending
        // duplicates.
        mTitleList.clear();
        mTitleList.add("全部");
        mTitleList.add("主播");
        mTitleList.add("直播");
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        tvCancle = findViewById(R.id.tv_cancle);
        iv_clear = findViewById(R.id.iv_clear);
        edt_search = findViewById(R.id.edt_search);
        edt_search.setHint("搜索主播名称/内容");
        mHistoryLayout = findViewById(R.id.v_history);
        mDeleteHistoryView = findViewById(R.id.iv_del_history);
        RecyclerView rvHistory = findViewById(R.id.rv_history);
        mResultLayout = findViewById(R.id.v_result);
        mViewPager = findViewById(R.id.mViewPager);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);

        // The navigator is built before the pager so that initViewPager can bind the two when the
        // indicator view exists.
        initMagicIndicator();
        initViewPager();

        //历史记录
        List<String> searchHistoryList = getSearchHistoryList(this);
        // The delete-history icon is shown only when the stored history is non-empty.
        if (searchHistoryList != null && searchHistoryList.size() > 0) {
            mDeleteHistoryView.setVisibility(View.VISIBLE);
        } else {
            mDeleteHistoryView.setVisibility(View.GONE);
        }
        // Each row shows one keyword; the click is registered on the text child, so it reaches the
        // OnItemChildClickListener below rather than an item click listener.
        mHistoryAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.live_search_history_item_layout, searchHistoryList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.text, item);
                helper.addOnClickListener(R.id.text);
            }
        };
        // Shown by the adapter whenever its data is empty, for example after the delete icon sets
        // null data.
        mHistoryAdapter.setEmptyView(R.layout.live_search_history_empty_item_layout, rvHistory);
        rvHistory.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.text) {
                    List<String> data = adapter.getData();
                    // Tapping a history entry runs the same search path as pressing Enter, which
                    // also moves that entry to the front of the history.
                    setSearchResultView(data.get(position));
                }
            }
        });

        edt_search.getRootView().setBackgroundColor(Color.WHITE);

        // Starts in history mode. The watcher is attached last; from then on every text change,
        // including the setText inside setSearchResultView, goes through afterTextChanged.
        mHistoryLayout.setVisibility(View.VISIBLE);
        mResultLayout.setVisibility(View.GONE);
        edt_search.addTextChangedListener(this);
    }

    @Override
    public void initListener() {
        mDeleteHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the icon, stores an empty list (saved as an empty string) and empties the
                // adapter so its empty view appears.
                mDeleteHistoryView.setVisibility(View.GONE);
                setSearchHistoryList(LiveSearchActivity.this, new ArrayList<>());
                mHistoryAdapter.setNewData(null);
            }
        });

        // Enter on key-down submits the typed text; returning false leaves the key event
        // unconsumed for further handling.
        edt_search.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                setSearchResultView(edt_search.getText().toString());
            }
            return false;
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消直接退出
                LiveSearchActivity.this.finish();
            }
        });

        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //clear
                edt_search.setText("");
                // Refocuses the box and raises the keyboard so the user can type a new query
                // straight away.
                showInput();

                mResultLayout.setVisibility(View.GONE);
                mHistoryLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Runs a search: null or empty keywords are ignored; otherwise the keyword is posted as a
     * sticky event, echoed into the box with the cursor at its end, the keyboard is hidden, the
     * result panel is shown, and the history is updated so the keyword appears once, at index 0.
     */
    public void setSearchResultView(String keywords) {
        if (TextUtils.isEmpty(keywords)) {
            return;
        }

        EventBusUtils.postSticky(new EventMessage.Builder()
                .setCode(46)
                .setFlag("mes_success")
                .setEvent(new LiveSearchKeywordsChangeEvent(keywords))
                .create());
        // setText fires afterTextChanged before the panels switch below, so the result panel is
        // made visible after the watcher has run and stays visible.
        edt_search.setText(keywords);
        edt_search.setSelection(keywords.length());
        disInput();
        mHistoryLayout.setVisibility(View.GONE);
        mResultLayout.setVisibility(View.VISIBLE);


        // Re-reads history from storage, removes the first equal entry and prepends the keyword;
        // e.g. [a, b, c] searched for b becomes [b, a, c], and a new keyword d gives [d, a, b, c].
        // The list grows without a size limit.
        List<String> searchHistoryList = getSearchHistoryList(this);
        if (searchHistoryList != null) {
            Iterator<String> iterator = searchHistoryList.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next(), keywords)) {
                    iterator.remove();
                    break;
                }
            }

            searchHistoryList.add(0, keywords);
            setSearchHistoryList(this, searchHistoryList);
        }
        // The adapter receives the same list instance that was just saved, so the screen and
        // storage agree.
        mHistoryAdapter.setNewData(searchHistoryList);
        mDeleteHistoryView.setVisibility(searchHistoryList != null && searchHistoryList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 打开键盘
     */
    private void showInput() {
        // Any failure obtaining or using the input method is swallowed, so a keyboard problem
        // never interrupts the search flow.
        try {
            InputMethodManager imm = (InputMethodManager) edt_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                edt_search.requestFocus();
                imm.showSoftInput(edt_search, 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 关闭键盘
     */
    private void disInput() {
        try {
            InputMethodManager imm = (InputMethodManager) edt_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Hides the keyboard using the search box's window token.
                imm.hideSoftInputFromWindow(edt_search.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 保存搜索记录
     */
    public static void setSearchHistoryList(Context context, List<String> tags) {
        // Serialises the whole list to JSON and overwrites the stored value; a null or empty list
        // stores an empty string instead, which getSearchHistoryList reads as no history. commit
        // writes synchronously before returning.
        SharedPreferences settings = context.getSharedPreferences(LIVE_SEARCH_HISTORY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String tagStr = new Gson().toJson(tags);
        if (tags != null && tags.size() > 0) {
            editor.putString(SEARCH_TAG, tagStr);
        } else {
            editor.putString(SEARCH_TAG, "");
        }
        editor.commit();
    }

    /**
     * 获取本地搜索历史记录List
     */
    public static List<String> getSearchHistoryList(Context context) {
        // Returns a new list on each call: empty when nothing or an empty string is stored,
        // otherwise the Gson-parsed array; if parsing throws, the stack trace is printed and the
        // initial empty list is returned.
        List<String> searchTags = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences(LIVE_SEARCH_HISTORY, Context.MODE_PRIVATE);
        String tagStr = prefs.getString(SEARCH_TAG, "");
        if (tagStr.equals("")) {
            return searchTags;
        }
        try {
            searchTags = new Gson().fromJson(tagStr, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchTags;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit while results are showing returns to the history panel, so results are never
        // left under a changed query.
        if (mResultLayout.getVisibility() == View.VISIBLE) {
            mHistoryLayout.setVisibility(View.VISIBLE);
            mResultLayout.setVisibility(View.GONE);
        }
        // The clear icon is shown only while the box holds text.
        if (s.toString().equals("")) {
            iv_clear.setVisibility(View.GONE);
        } else {
            iv_clear.setVisibility(View.VISIBLE);
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the navigator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                simplePagerTitleView.getPaint().setFakeBoldText(true); //是否加粗
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the captured index against the current title list before paging.
                        if (mTitleList.size() > index && index >= 0) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });

        // The navigator is attached only when the layout provides the indicator view.
        if (mMagicIndicator != null) {
            mMagicIndicator.setNavigator(commonNavigator);
        }
    }

    private void initViewPager() {
        mViewPagerAdapter = new LiveSearchFragmentPageAdapter(getSupportFragmentManager(), mTitleList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit of 2 keeps both neighbours of the current page alive, so with three tabs all
        // result pages stay created while switching.
        mViewPager.setOffscreenPageLimit(2);
        if (mMagicIndicator != null) {
            ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        }
    }

    /**
     * 切换到列表指定位
     *
     * @param index
     */
    public void setCurrentItem(int index) {
        // Public entry for switching tabs from other code; unlike the title click it passes the
        // index straight to the ViewPager.
        mViewPager.setCurrentItem(index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_search_layout;
    }
    /**
     * Load-state layouts for BaseActivity; the error and network-error states share one layout.
     */
    @Override
    protected int getErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }
    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }
    @Override
    protected int getEmptyDataView() {
        return R.layout.view_custom_empty_data_new;
    }

}
