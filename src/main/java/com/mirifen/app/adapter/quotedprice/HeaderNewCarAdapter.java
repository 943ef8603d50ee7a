/*
 * Builds the header part of a new-car price list as a multi-type RecyclerView adapter. The item
 * type of each NewCarHeaderEntity picks both a layout and a binding method: price and body-type
 * filter grids, a hot-brand grid, privilege activities, a horizontal hot-series strip, browsing
 * history, and a banner with a top-menu grid. Each click handler logs a YiLuEvent id and then
 * navigates through ARouter, ARouterUtils, SkipToActivityUitls or a system VIEW intent. The
 * history row keeps historyList and historyAdapter in fields, so setHistoryAndNotify can refresh
 * it without a rebind. The top-menu adapter is also kept across binds, and the banner field is
 * pointed at the bound view on each banner bind.
 */
package com.mirifen.app.adapter.quotedprice;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.activity.webview.YiLuWebActivity;
import com.mirifen.app.adapter.index.ImageNormalAdapter;
import com.mirifen.app.adapter.index.IndexChildTopMenuAdapterTwo;
import com.mirifen.app.bean.BaoJiaNewCarBean;
import com.mirifen.app.bean.baojia.HistoryBean;
import com.mirifen.app.bean.baojia.NewCarHeaderEntity;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.glide.transformations.RoundedCornersTransformation;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.banner.transformer.DefaultTransformer;
import com.mirifen.app.view.banner.view.BannerView;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderNewCarAdapter extends BaseMultiItemQuickAdapter<NewCarHeaderEntity, BaseViewHolder> {
    /**
     * Starts as the same list reference handed to the base adapter. setHistoryAndNotify scans it
     * for a history entry (item type 4). setDataList swaps only this reference and does not pass
     * the new list to the base adapter.
     */
    private List<NewCarHeaderEntity> dataList;

    /**
     * Backing list of historyAdapter, which receives this same reference at creation. It is
     * cleared and refilled in place, never replaced, so a notifyDataSetChanged call is enough for
     * the adapter to show new contents.
     */
    private List<HistoryBean> historyList = new ArrayList<>();
    /**
     * Created lazily on the first bind of the history row and reused afterwards. It stays null
     * until that first bind, and setHistoryAndNotify checks for that.
     */
    private BaseQuickAdapter historyAdapter;
    private BannerView banner;
    private IndexChildTopMenuAdapterTwo sonFourBtnAdapter;

    /**
     * Keeps the list reference for setHistoryAndNotify and registers one layout per item type. The
     * base adapter needs these before any binding happens.
     */
    public HeaderNewCarAdapter(List<NewCarHeaderEntity> data) {
        super(data);
        this.dataList = data;

        // Item types 0 to 5 map one-to-one onto these layouts. Type 2 is the privilege-activity
        // layout, and convert relies on these same numbers.
        addItemType(0, R.layout.item_bao_jia_new_car_1);
        addItemType(1, R.layout.item_bao_jia_new_car_2);
        addItemType(2, R.layout.layout_newcar_item_privilege_car);
        addItemType(3, R.layout.item_bao_jia_new_car_3);
        addItemType(4, R.layout.item_bao_jia_new_car_4);
        addItemType(5, R.layout.item_bao_jia_new_banner);
    }

    public void setDataList(List<NewCarHeaderEntity> dataList) {
        this.dataList = dataList;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewCarHeaderEntity item) {
        // The helper suffix does not follow the type number. Type 2 goes to setViewType_4
        // (privilege), 3 to setViewType_2 (hot series) and 4 to setViewType_3 (history). Types 0,
        // 1 and 5 match. Any unregistered type binds nothing.
        switch (holder.getItemViewType()) {
            case 0:
                setViewType_0(holder, item);
                break;
            case 1:
                setViewType_1(holder, item);
                break;
            case 2:
                setViewType_4(holder, item);
                break;
            case 3:
                setViewType_2(holder, item);
                break;
            case 4:
                setViewType_3(holder, item);
                break;
            case 5:
                setViewType_5(holder, item);
                break;
        }
    }

    /**
     * Binds the quick-filter rows as a vertical list. Each element of getHotSearch is one row of
     * HotSearchBean2 cells, laid out in a five-column grid. When the list is null or empty,
     * nothing here touches the views.
     */
    private void setViewType_0(BaseViewHolder holder, NewCarHeaderEntity item) {
        LinearLayout moreLl = holder.getView(R.id.ll_more);
        RecyclerView mRvMoney = holder.getView(R.id.money_recycler_view); // 价格

        List<List<BaoJiaNewCarBean.HotSearchBean2>> list = item.getHotSearch();
        if (list != null && list.size() > 0) {
            // With filter data present, the ll_more section is hidden and the nested rows take its
            // place.
            moreLl.setVisibility(View.GONE);
            mRvMoney.setLayoutManager(new LinearLayoutManager(mContext));

            // The outer adapter and all inner adapters are created fresh on every bind of this
            // header item, so each rebind replaces the previous ones.
            BaseAdapter adapter = new BaseAdapter<List<BaoJiaNewCarBean.HotSearchBean2>>(mContext, R.layout.common_item_baojia_money2, list) {
                @Override
                protected void convert(ViewHolder holder, List<BaoJiaNewCarBean.HotSearchBean2> data) {
                    RecyclerView mRvMoney = holder.getView(R.id.money_recycler_view); // 价格

                    // Five columns per row. A row of five single-span cells fills exactly one line
                    // of the grid.
                    final GridLayoutManager mRvMoneyManager = new GridLayoutManager(mContext, 5);
                    mRvMoney.setLayoutManager(mRvMoneyManager);
                    // Only the second row (adapter position 1) gets a custom span lookup, which
                    // makes its last cell two columns wide. For example, a second row with four
                    // cells fills 1 + 1 + 1 + 2 = 5 columns on one line. Every other row keeps one
                    // column per cell.
                    if (holder.getAdapterPosition() == 1) {
                        mRvMoneyManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                if (position == data.size() - 1) {
                                    return 2;
                                } else {
                                    return 1;
                                }
                            }
                        });
                    }

                    BaseAdapter moneyAdapter = new BaseAdapter<BaoJiaNewCarBean.HotSearchBean2>(mContext, R.layout.common_item_baojia_money, data) {
                        @Override
                        protected void convert(ViewHolder holder, BaoJiaNewCarBean.HotSearchBean2 hotItem) {
                            TextView mTvMoney = holder.getView(R.id.item_money);
                            LinearLayout llView = holder.getView(R.id.llView);
                            ImageView ivMore = holder.getView(R.id.ivMore);
                            // When the text is null, the text view and the more-icon keep whatever
                            // they showed before. The icon appears only on cells whose text begins
                            // with "更多条件".
                            if (hotItem.getText() != null) {
                                mTvMoney.setText(hotItem.getText());
                                ivMore.setVisibility(hotItem.getText().startsWith("更多条件") ? View.VISIBLE : View.GONE);
                            }
                            llView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // getT selects the filter kind, "price" or "level". It must be
                                    // non-null because equals is called on it directly. Any other
                                    // kind does nothing on click.
                                    if (hotItem.getT().equals("price")) {
                                        // The price condition value is min and max joined by an
                                        // underscore. For example, min 10 and max 15 give "10_15",
                                        // and the cell text becomes the condition name.
                                        String num = hotItem.getMin() + "_" + hotItem.getMax();
                                        List<LBean> lBeanList = new ArrayList<>();
                                        LBean lBean = new LBean();
                                        lBean.setT("price");
                                        lBean.setV(num);
                                        lBean.setN(hotItem.getText());

                                        // When both bounds produce "0_0", the condition list stays
                                        // empty, so the result page opens without any price
                                        // condition. The event is still logged.
                                        if (!num.equals("0_0")) {
                                            lBeanList.add(lBean);
                                        }
                                        event(hotItem);
                                        // The price and level paths both pass their condition
                                        // list, an empty second list, 0 and 333. The "more
                                        // conditions" level cell below instead passes two empty
                                        // lists with 222.
                                        SkipToActivityUitls.skipToSelectCarResult((Serializable) lBeanList, new ArrayList<>(), 0, 333);
                                    } else if (hotItem.getT().equals("level")) {
                                        if (hotItem.getText().startsWith("更多条件")) {
                                            SkipToActivityUitls.skipToSelectCarResult(new ArrayList<>(), new ArrayList<>(), 0, 222);
                                        } else {
                                            // getValue holds one or more ids separated by '|'.
                                            // split takes a regular expression, so the pipe has to
                                            // be escaped to be treated literally.
                                            String[] pidsArray = hotItem.getValue().split("\\|");
                                            List<LBean> lBeanList = new ArrayList<>();
                                            // A single id becomes one level condition, named by
                                            // the cell's own text.
                                            if (pidsArray.length == 1) {
                                                LBean lBean = new LBean();
                                                lBean.setT("level");
                                                lBean.setV(pidsArray[0]);
                                                lBean.setN(hotItem.getText());
                                                lBeanList.add(lBean);
                                            } else {
                                                // For several ids, names come from getValue2 and are
                                                // paired by index. Pairs named "不限" are dropped, so
                                                // ids "a|b" with names "x|不限" give one condition,
                                                // (a, x). If the two counts differ, no condition is
                                                // added and the result page opens unfiltered.
                                                String[] array = hotItem.getValue2().split("\\|");
                                                if (array.length == pidsArray.length) {
                                                    for (int m = 0; m < pidsArray.length; m++) {
                                                        LBean lBean = new LBean();
                                                        lBean.setT("level");
                                                        lBean.setV(pidsArray[m]);
                                                        lBean.setN(array[m]);
                                                        if (!array[m].equals("不限")) {
                                                            lBeanList.add(lBean);
                                                        }
                                                    }
                                                }
                                            }
                                            event(hotItem);
                                            SkipToActivityUitls.skipToSelectCarResult((Serializable) lBeanList, new ArrayList<>(), 0, 333);
                                        }
                                    }
                                }

                                // Maps a fixed set of price-range and body-type cell texts to
                                // analytics event ids. Any other text logs nothing. It is only
                                // reached from price clicks and non-"more" level clicks.
                                private void event(BaoJiaNewCarBean.HotSearchBean2 hotItem) {
                                    if ("7万以下".equals(hotItem.getText())) {
                                        YiLuEvent.onEvent("YILU_APP_XC_XC_7W_C");
                                    } else if ("7-10万".equals(hotItem.getText())) {
                                        YiLuEvent.onEvent("YILU_APP_XC_XC_10W_C");
                                    } else if ("10-15万".equals(hotItem.getText())) {
                                        YiLuEvent.onEvent("YILU_APP_XC_XC_15W_C");
                                    } else if ("15-20万".equals(hotItem.getText())) {
                                        YiLuEvent.onEvent("YILU_APP_XC_XC_20W_C");
                                    } else if ("20-30万".equals(hotItem.getText())) {
                                        YiLuEvent.onEvent("YILU_APP_XC_XC_30W_C");
                                    } else if ("轿车".equals(hotItem.getText())) {
                                        YiLuEvent.onEvent("YILU_APP_XC_XC_JC_C");
                                    } else if ("SUV".equals(hotItem.getText())) {
                                        YiLuEvent.onEvent("YILU_APP_XC_XC_SUV_C");
                                    } else if ("MPV".equals(hotItem.getText())) {
                                        YiLuEvent.onEvent("YILU_APP_XC_XC_MPV_C");
                                    } else if ("微面".equals(hotItem.getText())) {
                                        YiLuEvent.onEvent("YILU_APP_XC_XC_WM_C");
                                    } else if ("皮卡".equals(hotItem.getText())) {
                                        YiLuEvent.onEvent("YILU_APP_XC_XC_PK_C");
                                    }

                                }
                            });
                        }
                    };
                    // Each row's inner recycler gets its own adapter over that row's cells, so
                    // each row lays out independently.
                    mRvMoney.setAdapter(moneyAdapter);
                }
            };
            mRvMoney.setAdapter(adapter);

        }

    }

    /**
     * Binds the hot-brand grid in five columns, skipping everything when the list is null or
     * empty. Each cell loads the brand picture and shows the brand name when it is present.
     */
    private void setViewType_1(BaseViewHolder holder, NewCarHeaderEntity item) {
        RecyclerView mRvPp = holder.getView(R.id.pp_recycler_view); // 品牌
        List<BaoJiaNewCarBean.HotBrandsBean> list = item.getHotPbrands();
        if (list != null && list.size() > 0) {

            mRvPp.setLayoutManager(new GridLayoutManager(mContext, 5));
            BaseQuickAdapter ppAdapter = new BaseQuickAdapter<BaoJiaNewCarBean.HotBrandsBean, BaseViewHolder>(R.layout.common_item_baojia_pp2, list) {
                @Override
                protected void convert(BaseViewHolder holder, BaoJiaNewCarBean.HotBrandsBean data) {
                    LinearLayout mLlContent = holder.getView(R.id.ll); // 品牌
                    TextView mTvName = holder.getView(R.id.item_name);
                    ImageView mIvPic = holder.getView(R.id.item_pic);

                    GlideImageUtils.loadImageNet(mContext, data.getPic(), mIvPic, false);

                    if (data.getPbname() != null) {
                        mTvName.setText(data.getPbname());
                    }
                    // A click logs one event, opens the series selection for this brand with type
                    // "0" and the brand name as title, then logs a second event after navigation
                    // starts.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YiLuEvent.onEvent("YILU_APP_XC_XC_RMPP_C");

                            ARouter.getInstance().build("/price/select_series_car_activity")
                                    .withString("pbid", data.getPbid())
                                    .withString("type", "0")
                                    .withString("title", data.getPbname())
                                    .navigation();

                            YiLuEvent.onEvent("YILU_APP_XC_PPLB_C");
                        }
                    });
                }
            };
            mRvPp.setAdapter(ppAdapter);
        }

    }

    /**
     * Binds the hot-series strip as a horizontal list. The whole recycler is hidden when there are
     * no series and shown again when there are.
     */
    private void setViewType_2(BaseViewHolder holder, NewCarHeaderEntity item) {
        RecyclerView mRvBj = holder.getView(R.id.bj_recycler_view); // 报价

        List<BaoJiaNewCarBean.HotPseriesBean> list = item.getHotPseries();
        if (list != null && list.size() > 0) {
            mRvBj.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            mRvBj.setLayoutManager(manager);
            // Nested scrolling is turned off, so scrolling this horizontal strip is not handed on
            // to the enclosing scrolling parent.
            mRvBj.setNestedScrollingEnabled(false);
            BaseQuickAdapter bjAdapter = new BaseQuickAdapter<BaoJiaNewCarBean.HotPseriesBean, BaseViewHolder>(R.layout.common_item_baojia_car, list) {
                @Override
                protected void convert(BaseViewHolder holder, BaoJiaNewCarBean.HotPseriesBean data) {
                    TextView itemName = holder.getView(R.id.item_name);
                    TextView itemMoney = holder.getView(R.id.item_money);
                    ImageView itemPic = holder.getView(R.id.item_pic);

                    // The same car-list placeholder is used both while loading and when loading
                    // fails.
                    GlideImageUtils.loadImageNet(mContext, data.getLeadPic(), itemPic, GlideImageUtils.getPlaceholderCarListImage(), GlideImageUtils.getPlaceholderCarListImage());

                    itemName.setText(data.getPsname());

                    // The starting price gets the "万起" suffix, so "12.98" becomes "12.98万起". A
                    // null or empty price hides the label.
                    if (data.getMin_price() != null && data.getMin_price().length() > 0) {
                        itemMoney.setText(data.getMin_price() + "万起");
                        itemMoney.setVisibility(View.VISIBLE);
                    } else {
                        itemMoney.setVisibility(View.GONE);
                    }


                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YiLuEvent.onEvent("YILU_APP_XC_XC_RMCX_C");
                            // An entry counts as an ad only when isAd is 1, adDic is present and
                            // its aid is non-empty. The same test further down decides whether
                            // ad_tv is visible, so the badge and the click routing always agree.
                            if (data.getIsAd() == 1 && data.getAdDic() != null && !TextUtils.isEmpty(data.getAdDic().getAid())) {

                                int out_type = data.getAdDic().getOut_type();
                                String url = data.getAdDic().getUrl();
                                // out_type 1 opens the in-app webview with fromType 1 plus the
                                // series id and type. out_type 2 hands the URL to the system with
                                // a VIEW intent, and any exception, such as having no activity to
                                // handle it, is caught and printed. Other values do nothing beyond
                                // the logged event.
                                if (out_type == 1) {
                                    ARouter.getInstance().build("/base/webview")
                                            .withString("url", url)
                                            .withInt("fromType", 1)
                                            .withString("id", data.getPsid())
                                            .withString("type", data.getPseries_type())
                                            .navigation(mContext);
                                } else if (out_type == 2) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri uri = Uri.parse(url);
                                        intent.setData(uri);
                                        mContext.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Non-ad entries open the series detail through
                                // SkipToActivityUitls using the series id and series type.
                                SkipToActivityUitls.skipToChoose(data.getPsid(), data.getPseries_type());
                            }
                        }
                    });
                    if (data.getIsAd() == 1 && data.getAdDic() != null && !TextUtils.isEmpty(data.getAdDic().getAid())) {
                        holder.setVisible(R.id.ad_tv, true);
                    } else {
                        holder.setVisible(R.id.ad_tv, false);
                    }

                }
            };

            mRvBj.setAdapter(bjAdapter);

            // This recycler is reused across binds, so the decoration is added only while none
            // exists. Without the check, each rebind would add another 18 dp right gap on top of
            // the last.
            if (mRvBj.getItemDecorationCount() == 0) {
                mRvBj.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.right = SizeUtils.dp2px(18);
                    }
                });
            }

        } else {
            mRvBj.setVisibility(View.GONE);
        }

    }

    /**
     * Binds the history row from the entity's history. A null or empty list hides the row but
     * leaves historyList as it was. A non-empty list replaces historyList's contents in place.
     */
    private void setViewType_3(BaseViewHolder holder, NewCarHeaderEntity item) {
        LinearLayout llHistory = holder.getView(R.id.ll_history); // 历史
        RecyclerView mRvHistory = holder.getView(R.id.history_recycler_view); // 历史

        List<HistoryBean> list = item.getHistory();
        if (list == null || list.size() == 0) {
            llHistory.setVisibility(View.GONE);
            Log.d("历史记录", "-----1");
        } else {
            llHistory.setVisibility(View.VISIBLE);
            Log.d("历史记录", "-----2");
            historyList.clear();
            historyList.addAll(list);
        }

        // The first bind sets the layout manager, creates the adapter over historyList and
        // attaches the click listener. Later binds only call notifyDataSetChanged, because the
        // adapter already watches the same list.
        if (historyAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            mRvHistory.setLayoutManager(manager);
            mRvHistory.setNestedScrollingEnabled(false);
            historyAdapter = new BaseQuickAdapter<HistoryBean, BaseViewHolder>(R.layout.view_tag_bao_jia_history, historyList) {
                @Override
                protected void convert(BaseViewHolder holder, HistoryBean bean) {
                    TextView tv = holder.getView(R.id.tv_tag);
                    tv.setText(bean.getName());
                }
            };
            mRvHistory.setAdapter(historyAdapter);

            historyAdapter.setOnItemClickListener((adapter, view, position) -> {
                YiLuEvent.onEvent("YILU_APP_XC_XC_KG_C");
                // The position is checked against the current historyList, whose contents can be
                // replaced by setHistoryAndNotify between layout and click.
                if (historyList.size() > position && position >= 0) {
                    String type = historyList.get(position).getPseries_type();
                    // The psid is concatenated with an empty string so that a string id is passed
                    // along with the series type.
                    SkipToActivityUitls.skipToChoose("" + historyList.get(position).getPsid(),type);
                }

            });

        } else {
            historyAdapter.notifyDataSetChanged();
        }

        // The offsets are added once. The first item gets 0 on the left and 3 dp on the right, the
        // last item gets 16 dp on the right, and all others 3 dp. With three items the right gaps
        // are 3, 3 and 16 dp. A single item takes the first-item branch and gets 3 dp.
        if (mRvHistory.getItemDecorationCount() == 0) {
            final int rightAndLeft = SizeUtils.dp2px(16f);
            final int space = SizeUtils.dp2px(3f);


            mRvHistory.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int itemPosition = parent.getChildAdapterPosition(view);
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                    // No offsets are applied until the recycler has both an adapter and a layout
                    // manager.
                    if (adapter == null || layoutManager == null) {
                        return;
                    }

                    if (itemPosition == 0) {
                        outRect.left = 0;
                        outRect.right = space;
                    } else if (historyAdapter.getData().size() > itemPosition && itemPosition == historyAdapter.getData().size() - 1) {
                        outRect.right = rightAndLeft;
                    } else {
                        outRect.right = space;
                    }
                }
            });
        }
    }

    /**
     * Binds the privilege activities. One activity fills a single wide card. Two or more fill up
     * to four columns in the ll_more row. A null bean, a null list or an empty list returns before
     * any view is changed.
     */
    private void setViewType_4(BaseViewHolder holder, NewCarHeaderEntity item) {
        BaoJiaNewCarBean.PrivilegeActivityBean bean = item.getPrivilege();

        if (bean == null || bean.getActivityList() == null) {
            return;
        }

        int size = bean.getActivityList().size();
        if (size <= 0) {
            return;
        } else if (size == 1) {
            // In single mode the multi-column row is hidden, the card is shown, and a click opens
            // the privilege webview with the activity's mipLink.
            final BaoJiaNewCarBean.PrivilegeActivityBean.ActivityListBean activityListBean = bean.getActivityList().get(0);
            holder.getView(R.id.id_privilege_ll_more).setVisibility(View.GONE);
            View clOne = holder.getView(R.id.id_privilege_cl_one);
            clOne.setVisibility(View.VISIBLE);
            clOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", activityListBean.getMipLink());
                    ARouterUtils.navigation("/price/activity_webview_privilege_car", bundle);
                }
            });
            ((TextView) holder.getView(R.id.id_privilege_one_title)).setText(activityListBean.getTitle());
            ((TextView) holder.getView(R.id.id_privilege_one_bonus)).setText(activityListBean.getFeatureTag());
            ((TextView) holder.getView(R.id.id_privilege_one_title)).setText(activityListBean.getTitle());
            // Only the left corners of the card image are rounded, with the radius given by
            // px2dp(32).
            GlideImageUtils.loadImageCornerWithCornerType(mContext, activityListBean.getImgUrl(), (ImageView) holder.getView(R.id.id_privilege_one_left), false, ConvertUtils.px2dp(32.0F), RoundedCornersTransformation.CornerType.LEFT);

            // cornerType picks the tag layout: 1 or 4 gives "new", 2 gives "time" and 3 gives
            // "hots". Any other value leaves layout at 0, and then no tag is shown.
            int layout = 0;
            if (activityListBean.getCornerType() == 1 || activityListBean.getCornerType() == 4) {
                layout = R.layout.layout_item_privilege_tag_new;
            } else if (activityListBean.getCornerType() == 2) {
                layout = R.layout.layout_item_privilege_tag_time;
            } else if (activityListBean.getCornerType() == 3) {
                layout = R.layout.layout_item_privilege_tag_hots;
            }
            LinearLayout idPrivilegeOneLayout = (LinearLayout) holder.getView(R.id.id_privilege_one_layout);
            // Old tags are removed first, so a rebind never stacks a second tag onto this card.
            idPrivilegeOneLayout.removeAllViews();
            if (layout != 0) {
                // The tag is inflated without a parent. If its root is a QMUIRoundButton, the
                // corner mark is set on it directly; otherwise it goes into the
                // id_privilege_tag_text view inside the layout.
                View inflate = LayoutInflater.from(mContext).inflate(layout, null);
                if (inflate instanceof com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) {
                    ((com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) inflate).setText(activityListBean.getCornerMark());
                } else {
                    ((TextView) inflate.findViewById(R.id.id_privilege_tag_text)).setText(activityListBean.getCornerMark());
                }
                idPrivilegeOneLayout.addView(inflate);
            }
        } else {
            // Id table of four groups of four ids, one group per column at indices 4i to 4i+3
            // (text, text, image, tag layout), followed by the four column containers at indices
            // 16 to 19.
            List<Integer> list = new ArrayList<>();
            list.add(R.id.type1);
            list.add(R.id.title1);
            list.add(R.id.pic1);
            list.add(R.id.id_privilege_tag_layout1);

            list.add(R.id.type2);
            list.add(R.id.title2);
            list.add(R.id.pic2);
            list.add(R.id.id_privilege_tag_layout2);

            list.add(R.id.type3);
            list.add(R.id.title3);
            list.add(R.id.pic3);
            list.add(R.id.id_privilege_tag_layout3);

            list.add(R.id.type4);
            list.add(R.id.title4);
            list.add(R.id.pic4);
            list.add(R.id.id_privilege_tag_layout4);

            list.add(R.id.one);
            list.add(R.id.two);
            list.add(R.id.three);
            list.add(R.id.four);

            LinearLayout llMore = (LinearLayout) holder.getView(R.id.id_privilege_ll_more);
            // The multi-column row is shown here, and the single card is hidden a few steps below.
            llMore.setVisibility(View.VISIBLE);
            // Only four columns exist; further activities are reached through the "more" link.
            size = Math.min(size, 4);
            // Weight sum equals the number of shown activities so the visible columns share the
            // width evenly.
            llMore.setWeightSum(size);

            // The "more" link shows only when, after clamping, four activities are displayed. Its
            // click opens the bean's moreJumpLink in the privilege webview.
            if (size > 3) {
                View more = holder.getView(R.id.id_privilege_more);
                more.setVisibility(View.VISIBLE);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", bean.getMoreJumpLink());
                        ARouterUtils.navigation("/price/activity_webview_privilege_car", bundle);
                    }
                });
            } else {
                holder.getView(R.id.id_privilege_more).setVisibility(View.GONE);
            }

            // The single card and all four column containers are hidden first, and the loop
            // re-shows only the ones it fills. Columns left over from an earlier bind with more
            // activities therefore stay hidden.
            holder.getView(R.id.id_privilege_cl_one).setVisibility(View.GONE);
            holder.getView(list.get(16)).setVisibility(View.GONE);
            holder.getView(list.get(17)).setVisibility(View.GONE);
            holder.getView(list.get(18)).setVisibility(View.GONE);
            holder.getView(list.get(19)).setVisibility(View.GONE);
            // Each activity fills one column: its title goes into the group's first text id and
            // its feature tag into the second.
            for (int i = 0; i < size; i++) {
                final BaoJiaNewCarBean.PrivilegeActivityBean.ActivityListBean activityListBean = bean.getActivityList().get(i);
                int layout = 0;
                if (activityListBean.getCornerType() == 1 || activityListBean.getCornerType() == 4) {
                    layout = R.layout.layout_item_privilege_tag_new;
                } else if (activityListBean.getCornerType() == 2) {
                    layout = R.layout.layout_item_privilege_tag_time;
                } else if (activityListBean.getCornerType() == 3) {
                    layout = R.layout.layout_item_privilege_tag_hots;
                }
                LinearLayout idPrivilegeTagLayout;
                // The last displayed activity always uses the fourth group's ids, and the others
                // fill groups from the first. With three activities, activities 0 and 1 land in
                // columns 1 and 2, activity 2 in column 4, and column 3 stays hidden. With two
                // activities, columns 1 and 4 are used.
                if (i == size - 1) {
                    idPrivilegeTagLayout = (LinearLayout) holder.getView(list.get(15));
                } else {
                    idPrivilegeTagLayout = (LinearLayout) holder.getView(list.get(3 + i * 4));
                }

                // The tag slot is emptied before an optional tag is inflated, following the same
                // cornerType rules as the single card.
                idPrivilegeTagLayout.removeAllViews();
                if (layout != 0) {
                    View inflate = LayoutInflater.from(mContext).inflate(layout, null);
                    if (inflate instanceof com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) {
                        ((com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) inflate).setText(activityListBean.getCornerMark());
                    } else {
                        ((TextView) inflate.findViewById(R.id.id_privilege_tag_text)).setText(activityListBean.getCornerMark());
                    }
                    idPrivilegeTagLayout.addView(inflate);
                }


                View view;
                // The texts, the picture and the clickable container all come from the same group
                // as the tag. That group is the fourth one for the last activity, or group i and
                // container 16 + i otherwise.
                if (i == size - 1) {
                    ((TextView) holder.getView(list.get(12))).setText(activityListBean.getTitle());
                    ((TextView) holder.getView(list.get(13))).setText(activityListBean.getFeatureTag());
                    GlideImageUtils.loadImageNet(mContext, activityListBean.getImgUrl(), (ImageView) holder.getView(list.get(14)));
                    view = holder.getView(list.get(19));
                } else {
                    ((TextView) holder.getView(list.get(i * 4))).setText(activityListBean.getTitle());
                    ((TextView) holder.getView(list.get(i * 4 + 1))).setText(activityListBean.getFeatureTag());
                    GlideImageUtils.loadImageNet(mContext, activityListBean.getImgUrl(), (ImageView) holder.getView(list.get(i * 4 + 2)));
                    view = holder.getView(list.get(16 + i));
                }
                view.setVisibility(View.VISIBLE);
                // Each column opens its own activity's mipLink in the privilege webview.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", activityListBean.getMipLink());
                        ARouterUtils.navigation("/price/activity_webview_privilege_car", bundle);
                    }
                });
            }
        }
    }

    /**
     * Binds the banner carousel and the top-menu grid below it. The banner frame is hidden when
     * there are no banners, but the top menu is bound either way.
     */
    private void setViewType_5(BaseViewHolder holder, NewCarHeaderEntity item) {
        banner = holder.getView(R.id.banner); //轮播
        FrameLayout mFlBanner = holder.getView(R.id.fl_banner); //轮播
        TextView tv_ad = holder.getView(R.id.tv_ad); //ad

        if (item.getBanners() != null && item.getBanners().size() > 0) {
            mFlBanner.setVisibility(View.VISIBLE);

            // The banner height keeps a 186:706 ratio to the width. For example, a width of 1000
            // px gives a height of (int)(186000 / 706f), which is 263 px.
            int screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32);//减去两边边距
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            params.width = screenWidth;
            params.height = (int) (screenWidth * 186 / 706f);
            banner.setLayoutParams(params);

            // Image URLs are collected in the same order as getBanners, so a page position indexes
            // straight back into the banner list in the click and page listeners.
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < item.getBanners().size(); i++) {
                urls.add(item.getBanners().get(i).getImgsrc());
            }

            // The offscreen page limit equals the image count, so every page stays loaded.
            // Transitions take 1500 ms and auto-play advances every 3000 ms.
            banner.setOffscreenPageLimit(urls.size());
            banner.setAnimationDuration(1500);
            banner.setBannerStyle(BannerView.STYLE_CIRCLE_INDICATOR);
            banner.setImageLoader(new ImageNormalAdapter());
            banner.setBannerAnimation(DefaultTransformer.class);


            banner.isAutoPlay(true);
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(BannerView.INDICATOR_CENTER);
            banner.update(urls);
            // A click is ignored for out-of-range positions. Ad banners (isAd "1") route by
            // out_type like the hot-series ads. Other banners route by type: "1" opens an article,
            // "2" a video, "3" the webview. Any other type does nothing, and a null type would
            // make the string switch throw.
            banner.setOnBannerListener(position -> {
                YiLuEvent.onEvent("YILU_APP_SY_BANNER_C");
                if (item.getBanners().size() > position && position >= 0) {
                    NewCarHeaderEntity.BannersBean bean = item.getBanners().get(position);

                    String isAd = bean.getIsAd(); //0不是 1 是
                    String url = bean.getUrl();
                    if ("1".equals(isAd)) {
                        int out_type = bean.getOut_type();  //out_type等于1的时候app内部跳转，等于2的时候外部跳转打开浏览器
                        if (out_type == 1) {
                            ARouter.getInstance().build("/base/webview")
                                    .withString("url", url)
                                    .withString("title", bean.getTitle() + "")
                                    .navigation();
                        } else if (out_type == 2) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri uri = Uri.parse(url);
                                intent.setData(uri);
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        String type = bean.getType();
                        Bundle bundle = new Bundle();
                        Map<String, String> strMap = new HashMap<>();
                        switch (type) {
                            case "1":
                                // For articles, the target id goes both into the query map used to
                                // build the local asset page URL and into the bundle as "id".
                                strMap.put("newId", bean.getTargetid() + "");
                                String v500IndexUrl = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", strMap);
                                bundle.putString("url", v500IndexUrl);
                                bundle.putString("id", bean.getTargetid() + "");
                                ARouterUtils.navigation("/index/activity_article", bundle);
                                break;
                            case "2":
                                // Each field is concatenated with an empty string, so a null value
                                // is passed on as the text "null" rather than as null.
                                SkipToActivityUitls.skipToVideo(bean.getTargetid() + "", bean.getWifi_rel_video() + "", bean.getRel_video() + "", bean.getCover() + "", bean.getTitle() + "", bean.getSize_msg() + "");
                                break;
                            case "3":
                                bundle.putString("url", bean.getUrl() + "");
                                ARouterUtils.navigation("/base/webview", bundle);
                                break;
                        }
                    }
                }
            });

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The ad badge follows the selected page: it is visible only when that
                    // banner's isAd is "1". Until the first selection event, the badge keeps its
                    // visibility from the layout.
                    if (item.getBanners().size() > position && position >= 0) {
                        boolean ad = "1".equals(item.getBanners().get(position).getIsAd());
                        if (ad) {
                            tv_ad.setVisibility(View.VISIBLE);
                        } else {
                            tv_ad.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        } else {
            mFlBanner.setVisibility(View.GONE);
        }


        // The top-menu grid uses one column per menu entry, so all entries fit on one line. Five
        // entries give five columns.
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        if (item.getTopmenu() != null && item.getTopmenu().size() > 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, item.getTopmenu().size()));
            // The adapter is created once with the first bound list; later binds hand it the
            // newly bound topmenu list.
            if (sonFourBtnAdapter == null) {
                sonFourBtnAdapter = new IndexChildTopMenuAdapterTwo(R.layout.item_child_son_btn_view, item.getTopmenu());
                recyclerView.setAdapter(sonFourBtnAdapter);
            } else {
                sonFourBtnAdapter.setNewData(item.getTopmenu());
            }

            // As with the other rows, the 4 dp left and right item offsets are added only once per
            // recycler.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.left = SizeUtils.dp2px(4);
                        outRect.right = SizeUtils.dp2px(4);
                    }
                });
            }

            // The listener is replaced on every bind. The bounds check uses the adapter's data,
            // while the code is read from the currently bound entity's topmenu. Each known code
            // logs an event and navigates. Unknown codes do nothing, and a null code would make
            // the switch throw.
            sonFourBtnAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (sonFourBtnAdapter.getData().size() > position && position >= 0) {
                    String code = item.getTopmenu().get(position).getCode();
                    switch (code) {
                        case "xlph":
                            ARouterUtils.navigation("/index/activity_sales_ranking");
                            YiLuEvent.onEvent("YILU_APP_SY_XLPH_C");
                            break;
                        case "kjxc":
                            SkipToActivityUitls.skipToSelectCarResult(new ArrayList<>(), new ArrayList<>(), 0, 222);
                            YiLuEvent.onEvent("YILU_APP_SY_KJXC_C");

                            break;
                        case "xcss":
                            YiLuEvent.onEvent("YILU_APP_SY_XCSS_C");
                            ARouterUtils.navigation("/index/new_car_publish");
                            break;
                        case "pxjk":
                            YiLuEvent.onEvent("YILU_APP_SY_PXJK_C");
                            MainActivity.launch(mContext, 0, 2);
                            break;
                        case "fjjxs":
                            YiLuEvent.onEvent("YILU_APP_BJ_FJCS_C");
                            ARouterUtils.navigation("/nearby/distributor");
                            break;
                        case "gcjsq":
                            YiLuEvent.onEvent("YILU_APP_BJ_GCJSQ_C");
                            YiLuWebActivity.actionStart(mContext, item.getTopmenu().get(position).getJumpUrl(), "");
                            break;
                    }

                }
            });
        }
    }


    /**
     * Replaces the history contents from outside a bind. It notifies historyAdapter only when
     * dataList holds a history entry (type 4) and the adapter has already been created. Otherwise
     * the list is only stored, and a later bind with non-empty entity history overwrites it. Both
     * list and dataList must be non-null here.
     */
    public void setHistoryAndNotify(List<HistoryBean> list) {
        if (historyList == null) {
            return;
        }
        historyList.clear();
        historyList.addAll(list);

        // The loop stops at the first history entry, so there is at most one notification per
        // call.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getItemType() == 4 && historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

}
