/*
 * Builds the header row above an indexed list: a five-column grid of hot brands, a vertical list
 * of choice groups that each hold a four-column grid of options, a one-row top menu, and a two-tab
 * ranking panel. setData stores the four inputs and asks for a redraw, and onBindContentViewHolder
 * then builds or refreshes the nested adapters from those fields. The isCache flags keep the brand
 * and choice grids from being rebuilt on each bind until setData runs again. Clicks go to router
 * paths, an external VIEW intent, or the select-car result screen with a list of LBean filters.
 * The rankingType field is shared: the two tab handlers write it and the "more" handler reads it.
 */
package com.mirifen.app.adapter.quotedprice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.adapter.index.IndexChildTopMenuAdapterTwo;
import com.mirifen.app.bean.BaoJiaNewEnergyBean;
import com.mirifen.app.bean.baojia.NewCarHeaderEntity;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;
import com.coorchice.library.SuperTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Header adapter with one content item type; every section of the header is drawn from the fields
 * set by setData.
 */
public class BaoJiaNewEnergyHeaderAdapter extends IndexableHeaderAdapter {
    /**
     * Fixed value returned by getItemViewType for this header.
     */
    private static final int TYPE = 1;
    /**
     * The brand list fills the brand grid and the choose list fills the choice list; each section
     * is skipped while its list is null or empty.
     */
    private List<BaoJiaNewEnergyBean.HotBrandsBean> brandsList;
    private List<BaoJiaNewEnergyBean.ChoosesBean> chooseList;
    /**
     * When this is non-null the ranking panel is shown; its two parts, sale and xh, each fill one
     * tab.
     */
    private BaoJiaNewEnergyBean.TopBean topBean;
    /**
     * isCache1 and isCache2 are set when the brand and choice grids get an adapter and are cleared
     * by setData, so the next bind builds those adapters from the new lists.
     */
    private boolean isCache1 = false;
    private boolean isCache2 = false;
    /**
     * Feeds the top menu grid, which gets one column per entry.
     */
    private List<NewCarHeaderEntity.TopmenuBean> topmenuBeanList;
    private Context mContext;
    /**
     * Kept across binds so later binds only swap in new data instead of building a new adapter.
     */
    private IndexChildTopMenuAdapterTwo sonFourBtnAdapter;
    /**
     * Holds 0 or 1, written by the two tab clicks and read when "more" is clicked; it starts at 0.
     */
    private int rankingType;

    /**
     * name, code and datas go to the superclass unchanged; the context is used for inflating,
     * image loading, layout managers and navigation.
     */
    public BaoJiaNewEnergyHeaderAdapter(Context context, String name, String code, List datas) {
        super(name, code, datas);
        mContext = context;
    }

    /**
     * Any argument may be null. A section whose new list is null or empty keeps whatever adapter
     * its view already has, because the bind code only sets adapters for non-empty lists.
     */
    public void setData(List<BaoJiaNewEnergyBean.HotBrandsBean> brandsList, List<BaoJiaNewEnergyBean.ChoosesBean> chooseList, List<NewCarHeaderEntity.TopmenuBean> topmenuBeanList, BaoJiaNewEnergyBean.TopBean topBean) {
        this.brandsList = brandsList;
        this.chooseList = chooseList;
        this.topmenuBeanList = topmenuBeanList;
        this.topBean = topBean;
        isCache1 = false;
        isCache2 = false;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.common_item_new_energy_header, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object obj) {
        // This cast holds because onCreateContentViewHolder in this class only returns VH.
        VH vh = (VH) holder;
        if (brandsList != null && brandsList.size() > 0 && !isCache1) {
            isCache1 = true;
            // The variable name says linear, but this is a grid with five brands per row.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 5);
            vh.ppRecyclerView.setLayoutManager(linearLayoutManager);
            vh.ppRecyclerView.setAdapter(new BaseQuickAdapter<BaoJiaNewEnergyBean.HotBrandsBean, BaseViewHolder>(R.layout.common_item_baojia_pp2, brandsList) {
                @Override
                protected void convert(BaseViewHolder helper, BaoJiaNewEnergyBean.HotBrandsBean item) {
                    LinearLayout ll = helper.getView(R.id.ll);
                    TextView itemName = helper.getView(R.id.item_name);
                    ImageView itemPic = helper.getView(R.id.item_pic);
                    // The image is loaded again on each convert, so recycled cells show the
                    // current item's picture.
                    GlideImageUtils.loadImageNet(mContext, item.getPic(), itemPic, false);
                    if (item.getPbname() != null) {
                        itemName.setText(item.getPbname());
                    }
                    // An item counts as an ad only when isAd is 1 and its ad data has a non-empty
                    // aid; every other item opens the series selection route with its pbid and
                    // name.
                    ll.setOnClickListener(v -> {
                        YiLuEvent.onEvent("YILU_APP_XC_XNY_RMPP_C");
                        if (item.getIsAd() == 1 && item.getAdDic() != null && !TextUtils.isEmpty(item.getAdDic().getAid())) {
                            int out_type = item.getAdDic().getOut_type();
                            String url = item.getAdDic().getUrl();
                            // out_type 1 opens the in-app webview route with the brand's id and
                            // name. out_type 2 hands the URL to the system as a VIEW intent. Any
                            // other value does nothing on click.
                            if (out_type == 1) {
                                ARouter.getInstance().build("/base/webview")
                                        .withString("url", url)
                                        .withInt("fromType", 2)
                                        .withString("id", item.getPbid())
                                        .withString("type", "2")
                                        .withString("pbname", item.getPbname())
                                        .navigation(mContext);
                            } else if (out_type == 2) {
                                // startActivity throws when no app can handle the URI
                                // (ActivityNotFoundException); the exception is printed and the
                                // click does nothing else.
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
                            ARouter.getInstance().build("/price/select_series_car_activity")
                                    .withString("pbid", item.getPbid())
                                    .withString("type", "2")
                                    .withString("title", item.getPbname())
                                    .navigation();
                        }
                    });
                    // This uses the same test as the click handler, so the ad label shows exactly
                    // when a click takes the ad route.
                    if (item.getIsAd() == 1) {
                        if (item.getAdDic() != null && !TextUtils.isEmpty(item.getAdDic().getAid())) {
                            helper.setVisible(R.id.ad_tv, true);
                        } else {
                            helper.setVisible(R.id.ad_tv, false);
                        }
                    } else {
                        helper.setVisible(R.id.ad_tv, false);
                    }
                }
            });
        }
        if (chooseList != null && chooseList.size() > 0 && !isCache2) {
            isCache2 = true;
            // The choice groups are stacked vertically, and each row holds its own option grid.
            vh.chooseRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            BaseAdapter<BaoJiaNewEnergyBean.ChoosesBean> adapter = new BaseAdapter<BaoJiaNewEnergyBean.ChoosesBean>(mContext, R.layout.item_newenergy_children_list, chooseList) {

                @Override
                protected void convert(ViewHolder holder, BaoJiaNewEnergyBean.ChoosesBean item) {
                    TextView tvConfig = holder.getView(R.id.tv_config);
                    RecyclerView configRecyclerView = holder.getView(R.id.config_recycler_view);
                    if (item.getTitle() != null) {
                        tvConfig.setText(item.getTitle());
                    }
                    List<BaoJiaNewEnergyBean.ChoosesBean.ChooseChilden> list = item.getL();
                    // A group with a null or empty L list gets no layout manager or adapter, so
                    // only its title is set.
                    if (list != null && list.size() > 0) {
                        configRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                        configRecyclerView.setAdapter(new BaseAdapter<BaoJiaNewEnergyBean.ChoosesBean.ChooseChilden>(mContext, R.layout.common_item_new_money, list) {
                            @Override
                            protected void convert(ViewHolder holder, BaoJiaNewEnergyBean.ChoosesBean.ChooseChilden child) {
                                SuperTextView itemMoney = holder.getView(R.id.item_money);
                                if (child.getText() != null) {
                                    itemMoney.setText(child.getText());
                                }
                                // A click first logs through event, then builds a filter list
                                // based on the parent group's T. For "price", "xuhang" and "fuel"
                                // it opens the result screen; any other T only logs.
                                itemMoney.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        event(child);
                                        List<LBean> clist = new ArrayList<>();
                                        if (item.getT() != null && item.getT().equals("price")) {
                                            // The value is min and max joined by an underscore;
                                            // for example, min 8 and max 15 give "8_15". "0_0"
                                            // leaves the filter out, so the result screen is
                                            // opened with an empty list.
                                            String v_p = child.getMin() + "_" + child.getMax();
                                            LBean      bean   = new LBean();
                                            bean.setT("price");
                                            bean.setV(v_p);
                                            bean.setN(child.getText());
                                            if (!v_p.equals("0_0")) {
                                                clist.add(bean);
                                            }
                                            // The second list is always empty here. The numeric
                                            // arguments 2 and 333 are passed as they stand.
                                            SkipToActivityUitls.skipToSelectCarResult((Serializable) clist, new ArrayList<>(), 2, 333);
                                        } else if (item.getT() != null && item.getT().equals("xuhang")) {
                                            YiLuEvent.onEvent("YILU_APP_BJ_XNY_XH_C");

                                            // With zero or one range entry, the child's own min
                                            // and max are used with the text of range entry 0, or
                                            // the child's own text when no range entry exists.
                                            if (child.getRange() == null || child.getRange().size() <= 1) {
                                                LBean XHbean = new LBean();
                                                XHbean.setT("xuhang");
                                                String v_xuhang = child.getMin() + "_" + child.getMax();
                                                XHbean.setV(v_xuhang);
                                                XHbean.setN(child.getRange() != null && child.getRange().size() > 0 ? child.getRange().get(0).getText() : child.getText());
                                                clist.add(XHbean);
                                            } else {
                                                // Each range entry becomes its own filter. For
                                                // example, entries (0, 300) and (300, 500) give
                                                // values "0_300" and "300_500", each named with that
                                                // entry's text.
                                                for (int a = 0; a < child.getRange().size(); a++) {
                                                    LBean XHbean = new LBean();
                                                    XHbean.setT("xuhang");
                                                    XHbean.setV(child.getRange().get(a).getMin() + "_" + child.getRange().get(a).getMax());
                                                    XHbean.setN(child.getRange().get(a).getText());
                                                    clist.add(XHbean);
                                                }
                                            }

                                            SkipToActivityUitls.skipToSelectCarResult((Serializable) clist, new ArrayList<>(), 2, 333);
                                        } else if (item.getT() != null && item.getT().equals("fuel")) {
                                            // 是选择了不限条件
                                            if (TextUtils.equals(child.getValue(), "0")) {
                                                // Each range entry becomes a fuel filter with its
                                                // own value and text. This call differs from the
                                                // others: it uses 222 plus an extra argument 1
                                                // instead of 333.
                                                for (int a = 0; a < child.getRange().size(); a++) {
                                                    LBean XHbean = new LBean();
                                                    XHbean.setT("fuel");
                                                    XHbean.setV(child.getRange().get(a).getValue());
                                                    XHbean.setN(child.getRange().get(a).getText());
                                                    clist.add(XHbean);
                                                }
                                                SkipToActivityUitls.skipToSelectCarResult((Serializable) clist, new ArrayList<>(), 2, 222, 1);
                                            } else {
                                                // Any other value gives a single fuel filter built
                                                // from the child's own value and text.
                                                LBean bean1 = new LBean();
                                                bean1.setT("fuel");
                                                bean1.setV(child.getValue());
                                                bean1.setN(child.getText());
                                                clist.add(bean1);
                                                SkipToActivityUitls.skipToSelectCarResult((Serializable) clist, new ArrayList<>(), 2, 333);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            };
            vh.chooseRecyclerView.setAdapter(adapter);
        }
        if (topmenuBeanList != null && topmenuBeanList.size() > 0) {
            // The top menu grid is looked up on each bind, unlike the two grids that VH caches.
            RecyclerView recyclerView = vh.getView(R.id.recycler_view);
            //设置不能够滚动
            recyclerView.setNestedScrollingEnabled(false);
            // The span count equals the list size, so every entry sits in one row; for example, 5
            // entries give 5 columns. The size check above keeps the span at least 1, which
            // GridLayoutManager requires.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, topmenuBeanList.size()));
            // The adapter is created once. Later binds hand it the current topmenuBeanList, so a
            // new list object from setData is shown in this grid.
            if (sonFourBtnAdapter == null) {
                sonFourBtnAdapter = new IndexChildTopMenuAdapterTwo(R.layout.item_child_son_btn_view, topmenuBeanList);
                recyclerView.setAdapter(sonFourBtnAdapter);
            } else {
                sonFourBtnAdapter.setNewData(topmenuBeanList);
            }
            // The decoration is added only on the first bind so offsets don't pile up. Each cell
            // gets 4dp on both sides, which leaves 8dp between neighbours.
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
            // The listener is set again on each bind and replaces the previous one.
            sonFourBtnAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The position is checked against the adapter data, which is topmenuBeanList.
                if (sonFourBtnAdapter.getData().size() > position && position >= 0) {
                    String code = topmenuBeanList.get(position).getCode();
                    int index;
                    // Codes map to indices 0 to 5. An unknown code gives -1, which no case in the
                    // second switch matches, so the click does nothing.
                    switch (code) {
                        case "xlph":
                            index = 0;
                            break;
                        case "xhph":
                            index = 1;
                            break;
                        case "kjxc":
                            index = 2;
                            break;
                        case "fjjxs":
                            // 附近经销商
                            index = 3;
                            break;
                        case "xcss":
                            index = 4;
                            break;
                        case "pxjk":
                            index = 5;
                            break;
                        default:
                            index = -1;
                    }
                    switch (index) {
                        case 0:
                            ARouterUtils.navigation("/index/activity_sales_ranking");
                            YiLuEvent.onEvent("YILU_APP_SY_XLPH_C");
                            break;
                        case 1:
                            // Uses the same ranking route as index 0, but passes rankingType 1;
                            // index 0 passes no extra.
                            ARouter.getInstance().build("/index/activity_sales_ranking").withInt("rankingType", 1).navigation();
                            break;
                        case 2:
                            SkipToActivityUitls.skipToSelectCarResult(new ArrayList<>(), new ArrayList<>(), 0, 222);
                            YiLuEvent.onEvent("YILU_APP_SY_KJXC_C");
                            break;
                        case 3:
                            // 附近经销商
                            ARouterUtils.navigation("/nearby/distributor");
                            break;
                        case 4:
                            YiLuEvent.onEvent("YILU_APP_SY_XCSS_C");
                            ARouterUtils.navigation("/index/new_car_publish");
                            break;
                        case 5:
                            YiLuEvent.onEvent("YILU_APP_SY_PXJK_C");
                            // The two numbers are passed to MainActivity.launch as they stand.
                            MainActivity.launch(mContext, 0, 2);
                            break;
                    }
                }
            });
        }
        // The panel is shown whenever topBean is non-null. A tab's text and grid are filled only
        // when its part exists.
        if (topBean != null) {
            LinearLayout llTopView = vh.getView(R.id.llTopView);
            llTopView.setVisibility(View.GONE);
            if (topBean != null) {

                llTopView.setVisibility(View.VISIBLE);
                TextView tabView1 = vh.getView(R.id.tab1);
                TextView tabView2 = vh.getView(R.id.tab2);
                TextView moreView = vh.getView(R.id.more);
                RecyclerView tabRecycler1 = vh.getView(R.id.tabRecycler1);
                RecyclerView tabRecycler2 = vh.getView(R.id.tabRecycler2);
                if (topBean.getSaleTop() != null) {
                    tabView1.setText(topBean.getSaleTop().getTabs());
                    getV(topBean.getSaleTop().getList(), tabRecycler1);
                }
                if (topBean.getXhTop() != null) {
                    tabView2.setText(topBean.getXhTop().getTabs());
                    getV(topBean.getXhTop().getList(), tabRecycler2);
                }
                // rankingType is read when the click happens, so "more" opens the ranking for the
                // tab chosen last; before any tab click it is 0.
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/index/activity_sales_ranking").withInt("rankingType", rankingType).navigation();
                    }
                });
                // Each tab click shows its own grid, hides the other, stores its ranking type, and
                // makes its own label bold and darker while the other turns normal and grey.
                tabView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //埋点
                        YiLuEvent.onEvent("YILU_APP_BJ_XNY_XLPH_C");
                        tabRecycler1.setVisibility(View.VISIBLE);
                        tabRecycler2.setVisibility(View.GONE);
                        rankingType = 0;
                        tabView1.setTextColor(Color.parseColor("#131212"));
                        tabView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tabView2.setTextColor(Color.parseColor("#5E5E66"));
                        tabView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                });
                tabView2.setOnClickListener(view -> {
                    //埋点
                    YiLuEvent.onEvent("YILU_APP_BJ_XNY_XHPH_C");
                    tabRecycler2.setVisibility(View.VISIBLE);
                    tabRecycler1.setVisibility(View.GONE);
                    rankingType = 1;
                    tabView2.setTextColor(Color.parseColor("#131212"));
                    tabView2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tabView1.setTextColor(Color.parseColor("#5E5E66"));
                    tabView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                });
            }
        }
    }


    /**
     * Fills a five-column ranking grid; it is called once for each tab, with that tab's list.
     */
    public void getV(List<BaoJiaNewEnergyBean.TopBean.SaleTopBean.ListBean> saleTopBean, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView.setAdapter(new BaseQuickAdapter<BaoJiaNewEnergyBean.TopBean.SaleTopBean.ListBean, BaseViewHolder>(R.layout.common_item_baojia_top, saleTopBean) {
            @Override
            protected void convert(BaseViewHolder helper, BaoJiaNewEnergyBean.TopBean.SaleTopBean.ListBean item) {
                LinearLayout ll = helper.getView(R.id.ll);
                TextView itemName = helper.getView(R.id.item_name);
                TextView tvPm = helper.getView(R.id.tvPm);
                ImageView itemPic = helper.getView(R.id.item_pic);
                GlideImageUtils.loadImageNet(mContext, item.getPic(), itemPic, false);
                if (item.getName() != null) {
                    itemName.setText(item.getName());
                }
                // The ranking string is shown as it is and also parsed as an integer to pick a
                // colour. For example, "2" gets the colour for ranks 1 to 3, and "4" gets the
                // colour for higher ranks.
                tvPm.setText(item.getRanking());
                if (Integer.parseInt(item.getRanking()) > 3) {
                    tvPm.setTextColor(Color.parseColor("#C8C8CC"));
                } else {
                    tvPm.setTextColor(Color.parseColor("#FF7F00"));
                }
                // psid is turned into a string by concatenation before it is passed along with the
                // item's type.
                ll.setOnClickListener(v -> SkipToActivityUitls.skipToChoose(item.getPsid() + "", item.getType()));
            }
        });
    }

    /**
     * Logs events based on the option's text alone. Each if-chain fires at most one event, and
     * text that matches no label logs nothing. This runs before the filter list is built.
     */
    private void event(BaoJiaNewEnergyBean.ChoosesBean.ChooseChilden item) {
        // 价格区间 8-15万 15-20万 20-30万 30万以上
        if ("8-15万".equals(item.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_8W_C");
        } else if ("15-20万".equals(item.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_15W_C");
        } else if ("20-30万".equals(item.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_20W_C");
        } else if ("30万以上".equals(item.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_30W_C");
        }

        // 新能源类型 纯电动，插电混动，增程式
        if ("纯电动".equals(item.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_CDD_C");
        } else if ("插电混动".equals(item.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_CDHD_C");
        } else if ("增程式".equals(item.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_ZCS_C");
        } else if ("更多条件".equals(item.getText())) {
            YiLuEvent.onEvent("YILU_APP_BJ_XNY_GDTJ_C");
        }
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }

    /**
     * Caches the brand grid and choice list views once per holder; other views are fetched through
     * getView on each bind.
     */
    private class VH extends BaseViewHolder {
        RecyclerView ppRecyclerView;
        RecyclerView chooseRecyclerView;
        View line;

        VH(View view) {
            super(view);
            ppRecyclerView = getView(R.id.pp_recycler_view);
            chooseRecyclerView = getView(R.id.choose_recycler_view);
            line = getView(R.id.line);
        }
    }
}
