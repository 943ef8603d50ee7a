/*
 * Builds the single custom header block above an indexed list. It holds a five-column grid of hot
 * brands, a horizontal strip of hot series with prices, and a horizontal strip of history entries.
 * setData stores the three lists and re-binds. onBindContentViewHolder fills each nested
 * RecyclerView from those lists, creating the brand and series adapters only on the first bind
 * after each setData, and creating the history adapter once and afterwards handing it new data.
 * Brand taps open a route through ARouter, while series and history taps go through
 * SkipToActivityUitls.skipToChoose.
 */
package com.mirifen.app.adapter.quotedprice;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.BaoJiaImportBean;
import com.mirifen.app.bean.baojia.HistoryBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以标题Header的Adapter
 */

public class BaoJiaImportHeaderAdapter extends IndexableHeaderAdapter {
    private Context mContext;

    private List<BaoJiaImportBean.HotBrandsBean> brandsList;
    private List<BaoJiaImportBean.HotPseriesBean> pseriesList;
    private List<HistoryBean> historyList;

    /**
     * 代表自己定义的布局
     */
    private static final int TYPE = 1;
    /**
     * These flags make the brand and series lists get their adapters only once per setData call,
     * which clears them so the next bind builds those inner lists from the new data.
     */
    private boolean isCache1 = false;
    private boolean isCache2 = false;

    /**
     * tag, title and dataList go straight to IndexableHeaderAdapter; the section lists arrive
     * later through setData.
     */
    public BaoJiaImportHeaderAdapter(Context ctx, String tag, String title, List dataList) {
        super(tag, title, dataList);
        this.mContext = ctx;
    }

    /**
     * Any of the three lists may be null or empty. On the next bind, the brand grid is then not
     * rebuilt, and the series and history sections are hidden.
     */
    public void setData(List<BaoJiaImportBean.HotBrandsBean> brandsList, List<BaoJiaImportBean.HotPseriesBean> pseriesList,List<HistoryBean> historyList) {
        this.brandsList = brandsList;
        this.pseriesList = pseriesList;
        this.historyList = historyList;
        isCache1 = false;
        isCache2 = false;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View footView = LayoutInflater.from(mContext).inflate(R.layout.common_item_import_header, parent, false);
        return new VH(footView);

    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        VH vh = (VH) holder;
        // The brand grid has five columns, so 12 brands lay out as rows of 5, 5 and 2.
        if (brandsList != null && brandsList.size() > 0 && !isCache1) {
            isCache1 = true;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
            vh.ppRecyclerView.setLayoutManager(gridLayoutManager);
            vh.ppRecyclerView.setAdapter(new BaseQuickAdapter<BaoJiaImportBean.HotBrandsBean, BaseViewHolder>(R.layout.common_item_baojia_pp2, brandsList) {

                @Override
                protected void convert(BaseViewHolder helper, BaoJiaImportBean.HotBrandsBean item) {
                    LinearLayout layout = (LinearLayout) helper.getView(R.id.ll);
                    TextView name = (TextView) helper.getView(R.id.item_name);
                    ImageView img = (ImageView) helper.getView(R.id.item_pic);
                    GlideImageUtils.loadImageNet(mContext, item.getPic(), img, false);
                    // A null brand name leaves the text view unchanged.
                    if (item.getPbname() != null) {
                        name.setText(item.getPbname());
                    }
                    // A brand tap opens the series selection route with the brand id, type 1 and
                    // the brand name, then logs a click event.
                    layout.setOnClickListener(view -> {
                        //品牌报价
                        ARouter.getInstance().build("/price/select_series_car_activity")
                                .withString("pbid", item.getPbid())
                                .withString("type", "1")
                                .withString("title", item.getPbname())
                                .navigation();
                        YiLuEvent.onEvent("YILU_APP_XC_PXJK_RMPP_C");

                    });
                }
            });
        }
        // The series strip scrolls horizontally with nested scrolling turned off, so its scrolling
        // is not passed on to the outer list.
        if (pseriesList != null && pseriesList.size() > 0 && !isCache2) {
            isCache2 = true;
            //车系报价
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            vh.bjRecyclerView.setLayoutManager(manager);
            vh.bjRecyclerView.setNestedScrollingEnabled(false);
            vh.bjRecyclerView.setAdapter(new BaseQuickAdapter<BaoJiaImportBean.HotPseriesBean, BaseViewHolder>(R.layout.common_item_baojia_car, pseriesList) {

                @Override
                protected void convert(BaseViewHolder helper, BaoJiaImportBean.HotPseriesBean item) {
                    TextView name = (TextView) helper.getView(R.id.item_name);
                    TextView money = (TextView) helper.getView(R.id.item_money);
                    ImageView img = (ImageView) helper.getView(R.id.item_pic);
                    LinearLayout layout = (LinearLayout) helper.getView(R.id.ll);
                    GlideImageUtils.loadImageNet(mContext, item.getLeadPic(), img, GlideImageUtils.getPlaceholderCarListImage(),
                            GlideImageUtils.getPlaceholderCarListImage());
                    name.setText(item.getPsname());
                    // The minimum price is shown with a unit suffix only when it is non-null and
                    // non-empty; otherwise the price view is hidden, which also resets a recycled
                    // cell.
                    if (item.getMin_price() != null && item.getMin_price().length() > 0) {
                        money.setText(item.getMin_price() + "万起");
                        money.setVisibility(View.VISIBLE);
                    } else {
                        money.setVisibility(View.GONE);
                    }

                    layout.setOnClickListener(view -> {
                        // Concatenation with an empty string turns psid into its text form,
                        // whatever its type.
                        String psid = item.getPsid() + "";
                        String series_type = item.getPseries_type();

                        SkipToActivityUitls.skipToChoose(psid, series_type);

                        YiLuEvent.onEvent("YILU_APP_XC_PXJK_RMCX_C");

                    });
                }
            });
            // The decoration is added only while none exists, because rebinding after setData
            // would otherwise stack another 18dp right offset each time.
            if (vh.bjRecyclerView.getItemDecorationCount() == 0) {
                vh.bjRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.right = SizeUtils.dp2px(18);
                    }
                });
            }
        }
        // Visibility is set on every bind, so an empty series list hides the section even though
        // the strip keeps the adapter it was given earlier.
        if (pseriesList != null && pseriesList.size() > 0) {
            ((VH) holder).rlPs.setVisibility(View.VISIBLE);
        } else {
            ((VH) holder).rlPs.setVisibility(View.GONE);
        }
        // The history section is shown only when at least one entry exists.
        if (historyList != null && historyList.size() > 0) {
            ((VH) holder).llHistory.setVisibility(View.VISIBLE);

                    // The history adapter is pointed at the current historyList on each bind,
                    // because setData may have replaced that list.
                    if (historyAdapter == null) {
                        //历史搜索
                        LinearLayoutManager manager = new LinearLayoutManager(mContext);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        vh.historyRecyclerView.setLayoutManager(manager);
                        vh.historyRecyclerView.setNestedScrollingEnabled(false);
                        // Built from the historyList present at the first bind that has history.
                        historyAdapter = new BaseQuickAdapter<HistoryBean, BaseViewHolder>(R.layout.view_tag_bao_jia_history, historyList) {

                            @Override
                            protected void convert(BaseViewHolder helper, HistoryBean item) {
                                TextView tv = (TextView) helper.getView(R.id.tv_tag);
                                tv.setText(item.getName());

                            }
                        };
                        vh.historyRecyclerView.setAdapter(historyAdapter);
                        // The handler reads the historyList field at tap time and checks the index
                        // first, so a position outside the current list does nothing.
                        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
                            if (historyList.size() > position && position >= 0) {
                                String series_type = historyList.get(position).getPseries_type();
                                String id = historyList.get(position).getPsid() + "";
                                SkipToActivityUitls.skipToChoose(id, series_type);
                            }

                        });
                    } else {
                        historyAdapter.setNewData(historyList);
                    }

            // The spacing decoration is attached once; later binds find it already present and
            // skip this step.
            if (vh.historyRecyclerView.getItemDecorationCount() == 0) {
                int rightAndLeft = SizeUtils.dp2px(16);
                int space = SizeUtils.dp2px(6);
                vh.historyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int position = parent.getChildAdapterPosition(view); // item position
                        RecyclerView.Adapter adapter = parent.getAdapter();
                        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                        if (adapter != null && layoutManager != null) {
                            // With three entries, index 0 gets 0 left and 6dp right, index 1 gets
                            // 6dp on both sides, and index 2 gets 6dp left and 16dp right. A
                            // single entry takes the first branch and gets 0 and 6dp.
                            if (position == 0) {
                                outRect.left = 0;
                                outRect.right = space;
                            } else if (historyAdapter.getData().size() > position && position == historyAdapter.getData().size() - 1) {
                                outRect.left = space;
                                outRect.right = rightAndLeft;
                            } else {
                                outRect.left = space;
                                outRect.right = space;
                            }


                        }

                    }
                });
            }

        } else {
            ((VH) holder).llHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }


    /**
     * Created on the first bind that has history and reused afterwards; the history decoration
     * reads its data to find the last item.
     */
    private BaseQuickAdapter historyAdapter;

    /**
     * Holds the views of one header block, each found by id once when the holder is created.
     */
    private class VH extends BaseViewHolder {

        private RecyclerView ppRecyclerView;
        private RelativeLayout rlPs;
        private RecyclerView bjRecyclerView;
        private LinearLayout llHistory;
        private RecyclerView historyRecyclerView;
        private View line;

        VH(View itemView) {
            super(itemView);
            ppRecyclerView = getView(R.id.pp_recycler_view);
            rlPs = getView(R.id.rl_ps);
            bjRecyclerView = getView(R.id.bj_recycler_view);
            llHistory = getView(R.id.ll_history);
            historyRecyclerView = getView(R.id.history_recycler_view);
            line = getView(R.id.line);
        }
    }

    /**
     * Fills historyList in place, creating it if none exists, then re-binds; list must be
     * non-null. When historyList is the object passed to setData, that same object is cleared and
     * refilled, so the caller's list changes too.
     */
    public void setHistoryAndNotify(List<HistoryBean> list) {
        if (historyList == null) {
            historyList = new ArrayList<>();
        } else {
            historyList.clear();
        }
        historyList.addAll(list);
        notifyDataSetChanged();
    }
}
