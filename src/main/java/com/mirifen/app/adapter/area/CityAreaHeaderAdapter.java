/*
 * Builds the header of the city picker's indexed list: a current-city card, a grid of recent
 * cities and a seven-column grid of index letters. All three are inflated from
 * city_area_item_header and rebuilt on every bind. Clicks reach the owner through
 * CityHeaderClickLinstener, set with setCityHeaderClickLinstener. When no listener is set, letter,
 * history and current-city taps do nothing. A city whose name equals defaultCity gets the primary
 * stroke, text and background colours. Tapping the locate text asks GDLocationUtil for a fix and
 * hands the result to the CityAreaActivity through postAddress.
 */
package com.mirifen.app.adapter.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.activity.detail.CityAreaActivity;
import com.mirifen.app.bean.area.CityAllBean;
import com.mirifen.app.utils.location.GDLocationUtil;
import com.mirifen.app.utils.location.LocationPrefrencesUtlis;
import com.mirifen.app.view.gcssloop.RCRelativeLayout;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.List;

public class CityAreaHeaderAdapter extends IndexableHeaderAdapter {
    private static final int TYPE = 1;
    private Context mContext;
    /**
     * Set only when the context is a CityAreaActivity; the location callbacks post the address
     * through it.
     */
    CityAreaActivity activity;
    private LayoutInflater mInflater;
    private List<String> letters;
    private List<CityAllBean.ListBean.DataBean> historyBean;
    private CityAllBean.NowBean bean;
    /**
     * Name compared with each city's name to choose between the highlighted and the plain colours.
     */
    private String defaultCity;
    private CityHeaderClickLinstener cityHeaderClickLinstener;

    public void setCityHeaderClickLinstener(CityHeaderClickLinstener cityHeaderClickLinstener) {
        this.cityHeaderClickLinstener = cityHeaderClickLinstener;
    }

    /**
     * onTagClick gets a letter and its position in letters. onHistoryClick gets either a recent
     * city or one built from the current city. clearHistory runs only after the user confirms
     * clearing.
     */
    public interface CityHeaderClickLinstener {
        void onTagClick(String name, int position);

        void onHistoryClick(CityAllBean.ListBean.DataBean bean);

        void clearHistory();
    }

    /**
     * The lists are stored by reference. historyBean is later cleared in place, so the caller's
     * list is emptied too.
     */
    public CityAreaHeaderAdapter(Context context, String index, String title, List datas, CityAllBean.NowBean bean, List<String> letters, List<CityAllBean.ListBean.DataBean> historyBean, String defaultCity) {
        super(index, title, datas);
        this.mContext = context;
        if (context instanceof CityAreaActivity) {
            this.activity = (CityAreaActivity) context;
        }
        this.defaultCity = defaultCity;
        this.bean = bean;
        mInflater = LayoutInflater.from(context);
        this.letters = letters;
        this.historyBean = historyBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view;
        view = mInflater.inflate(R.layout.city_area_item_header, parent, false);
        return new VH(view);
    }

    /**
     * Each bind builds the three sections again, with new grid adapters and listeners, so nothing
     * from an earlier bind is kept.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        initDingWei(holder, entity);
        initHistory(holder);
        initTag(holder);
    }

    private void initTag(RecyclerView.ViewHolder holder) {
        VH vh = (VH) holder;
        // Seven columns: for example, 26 letters fill three full rows of seven and a fourth row of
        // five.
        vh.tagRecycler.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 7));
        CityTagAdapter adapter = new CityTagAdapter(letters);
        vh.tagRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (cityHeaderClickLinstener != null) {
                    // The letter is read from letters at the clicked position, the same list the
                    // grid shows, so the position and the letter always match.
                    cityHeaderClickLinstener.onTagClick(letters.get(position), position);
                }
            }
        });
    }

    private void initHistory(RecyclerView.ViewHolder holder) {
        VH vh = (VH) holder;
        // With a null or empty history the block is hidden, and no grid or clear button is wired.
        if (historyBean == null || historyBean.size() == 0) {
            vh.rlHistory.setVisibility(View.GONE);
        } else {
            // Four columns: for example, 6 recent cities take two rows, 4 and then 2.
            vh.historyRecyclerView.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 4));
            CityChildAdapter adapter = new CityChildAdapter(historyBean, defaultCity);
            vh.historyRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (cityHeaderClickLinstener != null) {
                        cityHeaderClickLinstener.onHistoryClick(historyBean.get(position));
                    }
                }
            });
            // Clearing first asks for confirmation. The callback, the clear in place and the
            // refresh run only when the user confirms.
            vh.tvClearHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An XPopup confirm dialog with cancel and confirm labels and no cancel
                    // listener, drawn with the pop_article_del_image layout.
                    new XPopup.Builder(v.getContext())
                            .setPopupCallback(new SimpleCallback() {
                            })
                            .asConfirm("提示", "是否要清空历史记录?", "取消", "确定",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // The listener runs before the list is emptied, so it
                                            // can still read the old entries.
                                            if (cityHeaderClickLinstener != null) {
                                                cityHeaderClickLinstener.clearHistory();
                                            }
                                            // The shared list is emptied and the grid is told to
                                            // redraw, then the whole history block is hidden.
                                            historyBean.clear();
                                            adapter.notifyDataSetChanged();
                                            vh.rlHistory.setVisibility(View.GONE);
                                        }
                                    }, null, false)
                            .bindLayout(R.layout.pop_article_del_image)
                            .show();
                }
            });
        }
    }

    private void initDingWei(RecyclerView.ViewHolder holder, Object entity) {
        VH vh = (VH) holder;
        // The current-city views are looked up inside dingWeiLayout on each bind instead of being
        // cached in VH.
        TextView cityTextView = vh.dingWeiLayout.findViewById(R.id.mCityTextView);
        RCRelativeLayout cityLayout = vh.dingWeiLayout.findViewById(R.id.cityLayout);
        cityTextView.setText(bean.getName());
        // bean and its name must be non-null, because equals is called on the name.
        if (bean.getName().equals(defaultCity)) {
            cityLayout.setStrokeColor(cityLayout.getContext().getResources().getColor(R.color.base_primary));
            cityTextView.setTextColor(cityTextView.getContext().getResources().getColor(R.color.base_primary));
            cityTextView.setBackgroundColor(cityTextView.getContext().getResources().getColor(R.color.bg_primary));
        } else {
            cityLayout.setStrokeColor(cityLayout.getContext().getResources().getColor(R.color.base_line_c));
            cityTextView.setTextColor(cityTextView.getContext().getResources().getColor(R.color.base_text_body));
            cityTextView.setBackgroundColor(cityTextView.getContext().getResources().getColor(R.color.white));
        }
        // Tapping the card reports the current city as if it were a history entry. The DataBean is
        // built from bean's area code, province id and name.
        vh.dingWeiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityHeaderClickLinstener != null) {
                    CityAllBean.ListBean.DataBean b = new CityAllBean.ListBean.DataBean();
                    b.setAreacode(bean.getAreacode());
                    b.setProvince_id(bean.getPro_id());
                    b.setName(bean.getName());
                    cityHeaderClickLinstener.onHistoryClick(b);
                }
            }
        });

        TextView tvDingWei = vh.dingWeiLayout.findViewById(R.id.mRightTextView);
        // Each tap starts a new location request. The outcome comes back to result or to erro.
        tvDingWei.setOnClickListener(view -> GDLocationUtil.getLocation(mContext, new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                if (activity != null) {
                    String lat = location.getLongitude() + "";
                    String lng = location.getLatitude() + "";
                    String areacode = location.getAdCode() + "";
                    String cityCode = location.getCityCode() + "";
                    // A 0.0 coordinate means no location was obtained
                    if (!lat.equals("0.0") && !lng.equals("0.0")) {
                        // Posts the coordinates and the adcode, then stores the city code in the
                        // location preferences.
                        activity.postAddress(lat, lng, areacode);
                        LocationPrefrencesUtlis.setCityCode(activity, cityCode);
                    } else {
                        ToastUtils.showShort("权限未开启，请前往设置打开～");
                        // Even without a fix, the activity still receives a post with zero
                        // coordinates and an empty area code.
                        activity.postAddress("0", "0", "");
                    }
                }
            }

            @Override
            public void erro() {
                ToastUtils.showShort("权限未开启，请前往设置打开～");
                activity.postAddress("0", "0", "");
            }
        }));
    }

    /**
     * Reports the constant 1 as the view type of this header's rows.
     */
    @Override
    public int getItemViewType() {
        return TYPE;
    }

    /**
     * Views found once when the row is created. rlHistory is the block hidden when the history is
     * empty or cleared.
     */
    private class VH extends RecyclerView.ViewHolder {
        TextView tv_index, tvClearHistory;
        RelativeLayout dingWeiLayout, tagView, rlHistory;
        RecyclerView tagRecycler, historyRecyclerView;


        VH(View itemView) {
            super(itemView);
            tv_index = (TextView) itemView.findViewById(R.id.tv_index);
            dingWeiLayout = itemView.findViewById(R.id.dingWeiLayout);
            tagView = itemView.findViewById(R.id.tagView);
            tagRecycler = itemView.findViewById(R.id.tagRecycler);
            historyRecyclerView = itemView.findViewById(R.id.historyRecycler);
            rlHistory = itemView.findViewById(R.id.rlHistory);
            tvClearHistory = itemView.findViewById(R.id.tvClearHistory);
        }
    }
}
