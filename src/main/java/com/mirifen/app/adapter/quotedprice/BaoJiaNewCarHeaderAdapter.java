/*
 * Builds the single header shown above an indexed car list: one inflated view holding three nested
 * RecyclerViews for quick price and level filters, hot brands and hot car series. The caller
 * passes the three lists through setData, which triggers a rebind. onBindContentViewHolder then
 * builds each section's adapter the first time its list is non-empty and sets that section's flag
 * so later binds leave it alone. Taps turn into navigation: filter chips build LBean selections
 * for the car-result screen, brand cells open the series picker through ARouter, and series cells
 * open the choose screen.
 */
package com.mirifen.app.adapter.quotedprice;

import android.content.Context;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.BaoJiaNewCarBean;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;
import com.coorchice.library.SuperTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaoJiaNewCarHeaderAdapter extends IndexableHeaderAdapter {

    /**
     * View type that getItemViewType reports for this header's content.
     */
    private static final int TYPE = 1;

    /**
     * Used to inflate the header and the nested rows and to load images with Glide.
     */
    private Context mContext;
    private List<BaoJiaNewCarBean.HotBrandsBean> brandsList;
    /**
     * Each inner list is one row of filter chips, and each row becomes its own 5-column grid.
     */
    private List<List<BaoJiaNewCarBean.HotSearchBean2>> priceList;
    private List<BaoJiaNewCarBean.HotPseriesBean> pseriesList;


    /**
     * One flag per section (price, brands, series), set when that section's adapter is attached.
     * Nothing in this class clears them, so a later setData only fills sections that were still
     * empty.
     */
    private boolean isCache1 = false;
    private boolean isCache2 = false;
    private boolean isCache3 = false;


    /**
     * Index, title and item list go unchanged to the indexable header superclass. The context is
     * kept for inflation and image loading.
     */
    public BaoJiaNewCarHeaderAdapter(Context baseContext, String index, String indexTitle, List lists) {

        super(index, indexTitle, lists);

        this.mContext = baseContext;
    }


    /**
     * Stores the caller's list references as given. Any list may be null or empty, and the
     * matching section is then skipped at bind time.
     */
    public void setData(List<BaoJiaNewCarBean.HotBrandsBean> topBrands,
                        List<List<BaoJiaNewCarBean.HotSearchBean2>> priceList,
                        List<BaoJiaNewCarBean.HotPseriesBean> pseriesList) {


        this.priceList = priceList;
        this.brandsList = topBrands;
        this.pseriesList = pseriesList;


        // Forces a rebind so that sections whose flag is still false get built from the new lists.
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // inflate view and return VH
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.common_item_car_header, parent, false);
        return new VH(inflate);

    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        // The cast relies on the holder having been created by onCreateContentViewHolder.
        VH vh = (VH) holder;

        //bind view
        if (priceList != null && priceList.size() > 0 && !isCache1) {
            // each section is bound only once


            isCache1 = true;

            // The more link is shown only once a price section exists.
            vh.llMore.setVisibility(View.VISIBLE);

            vh.llMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Opens the result screen with both selection lists empty, so no filter is
                    // preset.
                    SkipToActivityUitls.skipToSelectCarResult(new ArrayList(), new ArrayList<>(), 0, 222);
                }
            });


            // Outer vertical list with one item per chip row in priceList.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            vh.moneyRecyclerView.setLayoutManager(layoutManager);


            BaseAdapter mainAdapter = new BaseAdapter<List<BaoJiaNewCarBean.HotSearchBean2>>(mContext, R.layout.common_item_baojia_money2, priceList) {


                @Override
                protected void convert(ViewHolder holder, List<BaoJiaNewCarBean.HotSearchBean2> list) {


                    RecyclerView userProductRecyclerView = holder.getView(R.id.money_recycler_view);
                    // Each row lays its chips out five per line. For example, 7 chips give one
                    // line of 5 and one line of 2.
                    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
                    userProductRecyclerView.setLayoutManager(layoutManager);


                    BaseAdapter userProductAdapter = new BaseAdapter<BaoJiaNewCarBean.HotSearchBean2>(mContext, R.layout.common_item_baojia_money, list) {
                        @Override
                        protected void convert(ViewHolder holder, BaoJiaNewCarBean.HotSearchBean2 data) {

                            SuperTextView view = holder.getView(R.id.item_money);
                            // A null text leaves the chip's current text as it was.
                            if (data.getText() != null) {
                                view.setText(data.getText());
                            }
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Only chips of kind "price" or "level" react to a tap. Any
                                    // other kind does nothing.
                                    if (data.getT().equals("price")) {
                                        List<LBean> selectCarbeans = new ArrayList<>();

                                        // Builds the range value from both bounds. For example,
                                        // min 10 and max 20 give "10_20".
                                        String v1 = "" + data.getMin() + "_" + data.getMax();


                                        LBean select_i = new LBean();
                                        select_i.setT("price");
                                        select_i.setV(v1);
                                        select_i.setN(data.getText());

                                        // "0_0" carries no bound, so no price filter is added and
                                        // the result screen opens unfiltered.
                                        if (!v1.equals("0_0")) {
                                            selectCarbeans.add(select_i);
                                        }

                                        SkipToActivityUitls.skipToSelectCarResult((Serializable) selectCarbeans, new ArrayList(), 0, 333);
                                    } else if (data.getT().equals("level")) {
                                        // The pipe is escaped because split takes a regex, and a
                                        // bare "|" would split between every character. For
                                        // example, "a|b" gives ["a", "b"].
                                        String[] split = data.getValue().split("\\|");
                                        List<LBean> selectCarbeans = new ArrayList<>();

                                        // A single value becomes one filter named by the chip's
                                        // own text.
                                        if (split.length == 1) {
                                            LBean select_i = new LBean();
                                            select_i.setT("level");
                                            select_i.setV(split[0]);
                                            select_i.setN(data.getText());
                                            selectCarbeans.add(select_i);

                                        } else {

                                            // getValue2 holds the display names, position by
                                            // position, for the values split above.
                                            String[] split2 = data.getValue2().split("\\|");

                                            // If the counts differ, no level filter is added. For
                                            // example, values "1|2|3" with names "A|B" leave the
                                            // list empty.
                                            if (split2.length == split.length) {

                                                for (int i_i = 0; i_i < split.length; i_i++) {

                                                    LBean select_i = new LBean();
                                                    select_i.setT("level");
                                                    select_i.setV(split[i_i]);
                                                    select_i.setN(split2[i_i]);

                                                    // Entries whose name is "不限" are left out of the
                                                    // selection.
                                                    if(!split2[i_i].equals("不限")){
                                                        selectCarbeans.add(select_i);
                                                    }
                                                }
                                            }
                                        }


                                        SkipToActivityUitls.skipToSelectCarResult((Serializable) selectCarbeans, new ArrayList(), 0, 333);
                                    }
                                }
                            });
                        }

                    };

                    // A new inner adapter is created each time a row is bound.
                    userProductRecyclerView.setAdapter(userProductAdapter);
                }
            };
            vh.moneyRecyclerView.setAdapter(mainAdapter);
        }


        if (brandsList != null && brandsList.size() > 0 && !(isCache2)) {
            isCache2 = true;

            // Hot brands are shown five per line.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 5);
            vh.ppRecyclerView.setLayoutManager(layoutManager);

            BaseQuickAdapter adapter = new BaseQuickAdapter<BaoJiaNewCarBean.HotBrandsBean, BaseViewHolder>(R.layout.common_item_baojia_pp2, brandsList) {
                @Override
                protected void convert(BaseViewHolder holder, BaoJiaNewCarBean.HotBrandsBean data) {

                    LinearLayout view = holder.getView(R.id.ll);
                    TextView textView = holder.getView(R.id.item_name);
                    ImageView imageView = holder.getView(R.id.item_pic);

                    // Brand logos load through the rounded-image helper.
                    GlideImageUtils.loadImageRound(mContext, data.getPic(), imageView, false);

                    if (data.getPbname() != null) {
                        textView.setText(data.getPbname() + "");
                    }


                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens the series picker route, passing the brand id, type "0" and
                            // the brand name as the screen title.
                            ARouter.getInstance().build("/price/select_series_car_activity")
                                    .withString("pbid", data.getPbid())
                                    .withString("type", "0")
                                    .withString("title", data.getPbname())
                                    .navigation();
                        }
                    });
                }
            };

            vh.ppRecyclerView.setAdapter(adapter);
        }


        if (pseriesList != null && pseriesList.size() > 0 && !(isCache3)) {

            isCache3 = true;
            // Hot series are shown three per line.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            vh.bjRecyclerView.setLayoutManager(layoutManager);

            BaseQuickAdapter adapter = new BaseQuickAdapter<BaoJiaNewCarBean.HotPseriesBean, BaseViewHolder>(R.layout.common_item_baojia_car, pseriesList) {
                @Override
                protected void convert(BaseViewHolder holder, BaoJiaNewCarBean.HotPseriesBean data) {

                    TextView name = holder.getView(R.id.item_name);
                    TextView money = holder.getView(R.id.item_money);
                    ImageView car = holder.getView(R.id.item_pic);
                    GlideImageUtils.loadImageNet(mContext, data.getLeadPic(), car, false);


                    name.setText(data.getPsname());
                    // Shows the minimum price followed by the suffix "万起".
                    money.setText(data.getMin_price() + "万起");


                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Hands the series id and its series type to the choose screen.
                            SkipToActivityUitls.skipToChoose(data.getPsid(), data.getPseries_type());
                        }
                    });
                }
            };
            vh.bjRecyclerView.setAdapter(adapter);
        }

    }


    /**
     * Looks up the header's child views once, when the holder is created, so each bind reads the
     * fields directly.
     */
    private class VH extends BaseViewHolder {


        public RecyclerView moneyRecyclerView;

        public RecyclerView ppRecyclerView;

        public RecyclerView bjRecyclerView;


        public LinearLayout llMore;

        public View line;

        public SuperTextView tv_money_more;

        public VH(View inflate) {
            super(inflate);


            moneyRecyclerView = getView(R.id.money_recycler_view);


            tv_money_more = getView(R.id.tv_money_more);
            ppRecyclerView = getView(R.id.pp_recycler_view);


            bjRecyclerView = getView(R.id.bj_recycler_view);


            llMore = getView(R.id.ll_more);

            line = getView(R.id.line);
        }
    }


    /**
     * Every content item of this header reports the same view type, TYPE (1).
     */
    @Override
    public int getItemViewType() {
        return TYPE;
    }


}
