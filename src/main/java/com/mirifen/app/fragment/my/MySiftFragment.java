/*
 * Shows a user's selection page with a horizontal strip of activities and a two-column grid of
 * quotes, both filled from a single network request. getInstance stores uid and authorId as
 * fragment arguments. initView binds the views, attaches the click listeners, reads those
 * arguments back and then calls requestApi. The response arrives on the main thread and goes to
 * setSuccessDataView, which shows or hides each section and its "more" links. The uid and authorId
 * fields are shared by the request and the header click, and mySiftAdapter is shared by the grid
 * listeners and the data-binding code.
 */
package com.mirifen.app.fragment.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.activity.webview.YiLuWebActivity;
import com.mirifen.app.adapter.my.MyHeadActivityAdapter;
import com.mirifen.app.adapter.my.MySiftAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.my.MySiftBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.presenter.MySiftPresenter;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.router.ARouterUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySiftFragment extends BaseStateMVPFragment {

    /**
     * Adapter for the quote grid. It is created empty in initView, filled by setSuccessDataView
     * through setNewData, and read by position in both grid click listeners.
     */
    private MySiftAdapter mySiftAdapter;
    /**
     * Set from the arguments in initView. It is sent as a request parameter and passed as "buid"
     * when the activity header is clicked.
     */
    private String uid;
    private RecyclerView mRecyclerView;
    private String authorId;
    private TextView tvQuoteMore;
    private TextView tvActivityMore;
    private TextView tvMoreText;
    private RecyclerView headRecycler;
    private ImageView ivQuoteMore;
    private ImageView ivActivityMore;
    private LinearLayout llHeadTopTag;
    private LinearLayout llCarTag;
    private NestedScrollView mScrollView;

    public MySiftFragment(){

    }

    /**
     * Puts both ids into the argument bundle under the keys "uid" and "authorId", which are the
     * exact keys initView reads back.
     */
    public static MySiftFragment getInstance(String uid,String authorId) {
        MySiftFragment sf = new MySiftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("authorId", authorId);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_sift;
    }

    @Override
    public void initView(View view) {
        mySiftAdapter = new MySiftAdapter();
        mRecyclerView = view.findViewById(R.id.recycler);
        headRecycler = view.findViewById(R.id.headRecycler);
        llHeadTopTag = view.findViewById(R.id.llHeadTopTag);
        tvMoreText = view.findViewById(R.id.tvMoreText);
        llCarTag = view.findViewById(R.id.llCarTag);
        tvQuoteMore = view.findViewById(R.id.tvQuoteMore);
        ivQuoteMore = view.findViewById(R.id.ivQuoteMore);
        tvActivityMore = view.findViewById(R.id.tvActivityMore);
        ivActivityMore = view.findViewById(R.id.ivActivityMore);
        mScrollView = view.findViewById(R.id.scrollView);
        YiLuEvent.onEvent("YILU_APP_TRZY_JJR_ZY_PV");
        // The listener reads uid at click time, not when it is attached, so it sees the value
        // assigned further down. String.valueOf turns a null uid into the text "null".
        llHeadTopTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("buid", String.valueOf(uid));
                ARouterUtils.navigation("/my/hotactivity",bundle);
            }
        });

        mScrollView.setBackground(getResources().getDrawable(R.drawable.shape_bg_gradient_white_to_gray));

        // A span count of 2 lays the quote cards out two per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(mySiftAdapter);

        // Only taps on the btnDi child view react. The bean is taken from the adapter's current
        // data at position i and passed whole, together with its own buid.
        mySiftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                MySiftBean.QuoteListBean bean = mySiftAdapter.getData().get(i);
                if (view.getId() ==R.id.btnDi){
                    YiLuEvent.onEvent("YILU_APP_TRZY_JJR_ZSCY_XDJ_C");
                    ARouter.getInstance().build("/dialog/short_video_bao_jia_mesift")
                            .withSerializable("quoteBean", bean)
                            .withString("refer","yilu_broker_quote_list")
                            .withString("buid", bean.getBuid())
                            .navigation();
                }
            }
        });
        mySiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                YiLuEvent.onEvent("YILU_APP_TRZY_JJR_ZSCY_C");
                // A tap anywhere else on a card opens that quote's jump_url in the web activity
                // with an empty title.
                String jump_url = mySiftAdapter.getItem(i).getJump_url();
                YiLuWebActivity.actionStart(getActivity(), jump_url, "");
            }
        });
        // The arguments are read after the listeners are attached but before requestApi, which
        // needs uid and authorId. This assumes the fragment was built through getInstance, because
        // the bundle is used without a null check.
        Bundle bundle = getArguments();
        uid = bundle.getString("uid");
        authorId = bundle.getString("authorId");
        requestApi();

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected MySiftPresenter createPresenter() {
        return null;
    }

    @Override
    protected void requestApi(){
        // Both ids become request parameters. The call runs on the io scheduler and delivers its
        // result on the main thread, so onSuccess may update views directly.
        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("authorId",authorId);
        NetWorkUtils.getInstance().requestApi()
                .userShopSelectionContent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<MySiftBean>>(getActivity()) {
                    // No loading indicator is shown for this request, so there is nothing to hide
                    // here.
                    @Override
                    protected void dismissLoading() {

                    }

                    @Override
                    protected void onSuccess(BaseResponse<MySiftBean> response) {
                        // A null response is ignored, leaving the status layout as it was. A
                        // non-null response with null data shows the empty state in
                        // setSuccessDataView.
                        if (response != null){
                            MySiftBean data = response.getData();
                            setSuccessDataView(data);
                        }
                    }
                });
    }

    /**
     * Binds one response to the page. After the early-return check, the activity section and the
     * quote section are each shown or hidden on their own, so a response with only quotes hides
     * the activity header and strip.
     */
    public void setSuccessDataView(MySiftBean data) {
        // Content shows when either list has at least one item. When data is null or both lists
        // are null or empty, the empty state shows and the method returns early, so none of the
        // section views below are touched.
        if (data != null && ((data.getActivity_list() != null && data.getActivity_list().size() > 0)
                || (data.getQuote_list() != null && data.getQuote_list().size() > 0))){
            if (statusLayoutManager != null){
                statusLayoutManager.showContent();
            }
        }else {
            if (statusLayoutManager != null){
                statusLayoutManager.showEmptyData();
            }
            return;
        }

        if (data.getActivity_list() != null && data.getActivity_list().size() > 0){
            headRecycler.setVisibility(View.VISIBLE);
            llHeadTopTag.setVisibility(View.VISIBLE);
            // A new adapter is built on every call from the current activity list. Its click
            // listener looks up the item by position and opens the item's link, with the title
            // concatenated onto an empty string.
            MyHeadActivityAdapter mAdapter = new MyHeadActivityAdapter(data.getActivity_list());
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MySiftBean.ActivityListBean item = mAdapter.getItem(position);
                    ARouter.getInstance().build("/price/activity_webview_privilege_car")
                            .withString("url",item.getLink_url())
                            .withString("title",""+item.getTitle())
                            .navigation();
                }
            });
            headRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            headRecycler.setAdapter(mAdapter);
            // Six is the threshold for the "more" entry. With 5 activities the arrow and text are
            // hidden and the header's click listener is removed. With 6 or more they stay visible
            // and the listener set in initView stays in place.
            if (data.getActivity_list().size() < 6){
               llHeadTopTag.setOnClickListener(null);
               tvActivityMore.setVisibility(View.GONE);
               ivActivityMore.setVisibility(View.GONE);
            }else {
                tvActivityMore.setVisibility(View.VISIBLE);
                ivActivityMore.setVisibility(View.VISIBLE);
            }
        } else {
            headRecycler.setVisibility(View.GONE);
            llHeadTopTag.setVisibility(View.GONE);
        }

        if (data.getQuote_list() != null && data.getQuote_list().size() > 0){
            llCarTag.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // setNewData replaces the grid's items with this response's quote list, so both grid
            // listeners index into the new list.
            mySiftAdapter.setNewData(data.getQuote_list());
            // The text link and the whole header row open the same more URL and title. The
            // listeners capture this call's data parameter, so they use this response even after
            // later calls.
            tvMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YiLuWebActivity.actionStart(getActivity(), data.getQuote_more_url(), data.getQuote_title());
                }
            });
            llCarTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YiLuEvent.onEvent("YILU_APP_TRZY_JJR_ZSCY_CKGD_C");
                    YiLuWebActivity.actionStart(getActivity(), data.getQuote_more_url(), data.getQuote_title());
                }
            });
            // The same rule of six applies here. For example, with 4 quotes all three "more" views
            // are hidden and the row's click listener is removed, leaving only the text view's
            // listener, whose view is now gone.
            if (data.getQuote_list().size() < 6){
                llCarTag.setOnClickListener(null);
                tvMoreText.setVisibility(View.GONE);
                tvQuoteMore.setVisibility(View.GONE);
                ivQuoteMore.setVisibility(View.GONE);
            }else {
                tvMoreText.setVisibility(View.VISIBLE);
                tvQuoteMore.setVisibility(View.VISIBLE);
                ivQuoteMore.setVisibility(View.VISIBLE);
            }
        }else {
            // No quotes, so the header, the grid and the more text are all hidden. At least one
            // activity must exist here, otherwise the method would already have returned.
            llCarTag.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            tvMoreText.setVisibility(View.GONE);
        }
    }


}
