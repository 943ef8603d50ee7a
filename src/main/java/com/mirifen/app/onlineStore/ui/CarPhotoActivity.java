/*
 * Shows a full-screen horizontal pager of photos passed in through the intent, opening on the
 * photo whose image id matches quoteBean, and keeps a bottom quote bar in step with the page the
 * user settles on. initData reads the extras. initView binds the views and listeners and, unless
 * fromType is 1, logs a poster event and builds the pager through initViews. Each page change goes
 * through changePosition, which stores that item's quote info in the shared quote field and fills
 * the title and price through getPrice; both click handlers act on whichever quote that field
 * holds at tap time.
 */
package com.mirifen.app.onlineStore.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.activity.webview.YiLuWebActivity;
import com.mirifen.app.adapter.CarPhotoItemAdapter;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.onlineStore.bean.DynamicBeanResult;
import com.mirifen.app.utils.NetEventUtils;
import com.mirifen.app.utils.RecyclerViewPageChangeListenerHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 轮播图
 */
@Route(path = "/online/carphoto")
public class CarPhotoActivity extends BaseActivity {

    private TextView tvTitle, tvPrice, tvPriceLib;
    private RecyclerView mRecyclerView;

    /**
     * Photo items from the intent; their indices match adapter positions and are what
     * changePosition reads.
     */
    List<DynamicBeanResult.ListBean> listBean;

    private CarPhotoItemAdapter mPhotoItemAdapter;
    DynamicBeanResult.ListBean quoteBean;

    /**
     * Index of the page shown: first taken from the matching image id, then updated on every page
     * selection.
     */
    private int defaultPosition;

    private ConstraintLayout bottomView;
    String buid, id, cover;
    /**
     * Quote of the current page; while it is null both bottom click handlers return early.
     */
    DynamicBeanResult.ListBean.QuoteInfoBean quote;
    /**
     * Read with a default of 0; the value 1 skips the event report and the pager setup in
     * initView.
     */
    private int fromType;

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        buid = getIntent().getStringExtra("buid");
        cover = getIntent().getStringExtra("cover");
        id = getIntent().getStringExtra("id");
        fromType = getIntent().getIntExtra("fromType", 0);
        quoteBean = (DynamicBeanResult.ListBean) getIntent().getSerializableExtra("quoteBean");
        // The unchecked cast trusts the extra to be a list of ListBean; a missing extra leaves
        // null, which initViews treats as nothing to show.
        listBean = (List<DynamicBeanResult.ListBean>) getIntent().getSerializableExtra("listBean");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        StateAppBar.translucentStatusBar(this, true);
        tvTitle = findViewById(R.id.tvTitle);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tvPrice = findViewById(R.id.tvPrice);
        tvPriceLib = findViewById(R.id.tvPriceLib);
        bottomView = findViewById(R.id.bottomView);
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quote == null) {
                    return;
                }
                YiLuWebActivity.actionStart(CarPhotoActivity.this, quote.getJump_url(), "");
            }
        });
        findViewById(R.id.tv_car_min_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quote == null) {
                    return;
                }
                // fromType is sent as the fixed string "2", not the fromType field, together with
                // the current quote's ids and this screen's id.
                ARouter.getInstance().build("/dialog/short_video_bao_jia_mesift")
                        .withSerializable("quoteId", quote.getId())
                        .withSerializable("psid", quote.getPsid())
                        .withSerializable("mid", quote.getMid())
                        .withSerializable("fromType", "2")
                        .withSerializable("id", id)
                        .withString("refer", "yilu_broker_vip_delivery_quote")
                        .navigation();


            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When fromType is 1, only the close and tap listeners are set up: no event is sent and no
        // photos are loaded.
        if (fromType != 1) {
            if (quote == null || TextUtils.isEmpty(quote.getId())) {
                bottomView.setVisibility(View.GONE);
            } else {
                getPrice();
                tvTitle.setText(quote.getTitle());
                bottomView.setVisibility(View.VISIBLE);
            }
            Map<String, String> map = new HashMap<>();
            map.put("buid", buid);
            map.put("class", "POSTER");
            map.put("target_id", "" + id);
            map.put("event", "YILU_APP_C_HAIBAO_P");
            NetEventUtils.getInstance().getEvent(map);
            initViews();
        }
    }

    public void initDatas() {
        NetWorkUtils.getInstance().requestApi();
    }

    public void initViews() {
        if (listBean == null) {
            return;
        }

        // No break, so if several items share quoteBean's image id the last one wins; with no
        // match defaultPosition keeps its current value, 0 on first run. Example: ids [a, b, a]
        // matched against a gives 2.
        for (int i = 0; i < listBean.size(); i++) {
            if (TextUtils.equals(listBean.get(i).getImageId(), quoteBean.getImageId())) {
                defaultPosition = i;
            }
        }

        // Fills the bottom bar for the starting photo right away instead of waiting for a
        // page-change callback.
        changePosition(defaultPosition);

        mPhotoItemAdapter = new CarPhotoItemAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mPhotoItemAdapter);
        mPhotoItemAdapter.setNewData(listBean);
        // The snap helper makes the horizontal list settle on one photo per fling, so it behaves
        // as a pager.
        PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.scrollToPosition(defaultPosition);
        // Each settled page updates defaultPosition and refreshes the bottom bar through
        // changePosition.
        mRecyclerView.addOnScrollListener(new RecyclerViewPageChangeListenerHelper(mPagerSnapHelper, new RecyclerViewPageChangeListenerHelper.OnPageChangeListener() {
            @Override
            public void onPageSelected(int playPosition) {
                defaultPosition = playPosition;
                changePosition(playPosition);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        }) {
        });
    }

    private void changePosition(int playPosition) {

        // playPosition must be a valid index into listBean; an item without quote info, or whose
        // quote id is empty, hides the bottom bar.
        quote = listBean.get(playPosition).getQuoteInfo();
        if (quote == null || TextUtils.isEmpty(quote.getId())) {
            bottomView.setVisibility(View.GONE);
        } else {
            getPrice();
            tvTitle.setText(quote.getTitle());
            bottomView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_photos;
    }


    /**
     * Requires quote to be non-null with non-null quote_type and type, since equals is called on
     * them. quote_type "1" shows a discount: reduce_price "0" gives 暂无报价; otherwise reduce_price
     * "3000" gives 优惠3000元 when type is "1" and 优惠3000元起 for any other type. Any other quote_type
     * shows price with the unit 万 or 万起 in the same way, and a price of "0" hides the unit.
     */
    public void getPrice() {

        if (quote.getQuote_type().equals("1")) {
            tvPriceLib.setVisibility(View.GONE);
            if ("0".equals(quote.getReduce_price())) {
                tvPrice.setText("暂无报价");
            } else {
                if (quote.getType().equals("1")) {
                    tvPrice.setText("优惠" + quote.getReduce_price() + "元");
                } else {
                    tvPrice.setText("优惠" + quote.getReduce_price() + "元起");
                }
            }
        } else {

            if ("0".equals(quote.getPrice())) {
                tvPriceLib.setVisibility(View.GONE);
                tvPrice.setText("暂无报价");
            } else {
                if (quote.getType().equals("1")) {
                    tvPriceLib.setVisibility(View.VISIBLE);
                    tvPrice.setText(quote.getPrice());
                    tvPriceLib.setText("万");
                } else {
                    tvPriceLib.setVisibility(View.VISIBLE);
                    tvPrice.setText(quote.getPrice());
                    tvPriceLib.setText("万起");
                }
            }
        }
    }
}
