/*
 * Binds a list of day groups on a live management screen. Each outer row shows a day title and
 * hosts its own vertical RecyclerView, whose anonymous adapter binds one entry per live. An inner
 * row combines a title that carries platform icons (getDrawableGlide), a status label whose color
 * and share button depend on the numeric status (setShare), and a tag list (setPs). Clicks go
 * through ARouterUtils to the create or detail route, passing a Bundle keyed by the entry id. The
 * outer list reference serves only to spot the last group, which gets a much larger bottom
 * padding.
 */
package com.mirifen.app.adapter.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.ManageLiveBean;
import com.mirifen.app.bean.live.LivePsTagBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.FlowLayoutManager;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.app.view.share.ShareHelper;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.List;

/**
 * Outer adapter: one row per day group, with the group's entries bound by a nested adapter that is
 * rebuilt on every bind.
 */
public class ManageLiveAdapter extends BaseAdapter<ManageLiveBean.ListBeanX> {
    private Context context;
    /**
     * Same list the base adapter receives; it is read only to compare the bound position with the
     * last index.
     */
    private List<ManageLiveBean.ListBeanX> list;

    public ManageLiveAdapter(Context context, int layoutResId, List<ManageLiveBean.ListBeanX> data) {
        super(context, layoutResId, data);
        this.context = context;
        this.list = data;
    }

    @Override
    protected void convert(ViewHolder helper, ManageLiveBean.ListBeanX item) {

    }

    @Override
    protected void convert(ViewHolder helper, ManageLiveBean.ListBeanX item, int pos) {
        super.convert(helper, item, pos);

        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        RecyclerView recyclerViewWill = (RecyclerView) helper.getView(R.id.recyclerView_will);

        // Falls back to the date when showDay is null or empty, so the title is never left unset
        // on a recycled row.
        if (!TextUtils.isEmpty(item.getShowDay())) {
            tvTitle.setText(StringNullUtils.getString(item.getShowDay()));
        } else {
            tvTitle.setText(StringNullUtils.getString(item.getDate()));
        }
        if (list.size() > 0) {
            // Last group: bottom padding is the screen height minus 300dp, e.g. a 2000px screen
            // where 300dp is 900px gives 1100px. The cast needs the base adapter's context to be
            // an Activity, or it throws ClassCastException.
            if (pos == list.size() - 1) {
                recyclerViewWill.setPadding(0, 0, 0, SysUtils.getScreenHeight((Activity) mContext) - SysUtils.Dp2Px(context, 300));
            } else {
                // Every other group gets a fixed 24dp gap, which also resets a recycled row that
                // last held the last group.
                recyclerViewWill.setPadding(0, 0, 0, SysUtils.Dp2Px(context, 24));
            }
        }

        recyclerViewWill.setFocusableInTouchMode(false);
        recyclerViewWill.requestFocus();
        // A fresh layout manager and adapter are attached on each bind, so the inner list always
        // reflects the current item.getList().
        recyclerViewWill.setLayoutManager(new LinearLayoutManager(mContext));
        BaseAdapter baseAdapter = new BaseAdapter<ManageLiveBean.ListBeanX.ListBean>(context, R.layout.item_will_live_child_child_layout, item.getList()) {

            @Override
            protected void convert(ViewHolder holder, ManageLiveBean.ListBeanX.ListBean bean) {

            }

            @Override
            protected void convert(ViewHolder holder, ManageLiveBean.ListBeanX.ListBean bean, int position) {
                super.convert(holder, bean, position);
                LinearLayout llContent = (LinearLayout) holder.getView(R.id.ll);
                View viewTopLine = holder.getView(R.id.vie_top_line);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                TextView tv_des = (TextView) holder.getView(R.id.tv_des);
                ImageView iv_av = (ImageView) holder.getView(R.id.iv_av);
                TextView tv_name_address = (TextView) holder.getView(R.id.tv_name_address);
                TextView tv_set = (TextView) holder.getView(R.id.tv_set);
                TextView tv_del = (TextView) holder.getView(R.id.tv_edit);
                TextView tv_status = (TextView) holder.getView(R.id.tv_status);
                TextView tv_people = (TextView) holder.getView(R.id.tv_people);


                RecyclerView recyclerViewPs = (RecyclerView) holder.getView(R.id.recyclerView_ps);

                // Hides the connector line above the first entry of each group but keeps its
                // space, since INVISIBLE still takes part in layout.
                if (position == 0) {
                    viewTopLine.setVisibility(View.INVISIBLE);
                } else {
                    viewTopLine.setVisibility(View.VISIBLE);
                }

                tv_time.setText(StringNullUtils.getString(bean.getTime()));

                getDrawableGlide(context, bean, tv_content);

                // These visibilities are reset on every bind because recycled rows may have been
                // shown differently before.
                tv_des.setVisibility(View.GONE);
                iv_av.setVisibility(View.GONE);
                tv_name_address.setVisibility(View.GONE);
                tv_status.setVisibility(View.VISIBLE);
                tv_people.setVisibility(View.VISIBLE);
                tv_status.setText(StringNullUtils.getString(bean.getStatus_name()));
                // Statuses 0 and 6 hide the share button and clear the follower text. Status 1
                // shows the audit reason after a dot. Statuses 2 to 5 all call setShare and differ
                // only in status color.
                if (0 == bean.getStatus() || 6 == bean.getStatus()) {
                    tv_set.setVisibility(View.GONE);
                    tv_people.setText("");
                    tv_status.setTextColor(Color.parseColor("#B0B1B8"));

                } else if (1 == bean.getStatus()) {
                    tv_set.setVisibility(View.GONE);
                    tv_people.setText(" · " + StringNullUtils.getString(bean.getAudit_reason()));
                    tv_status.setTextColor(Color.parseColor("#FF434F"));

                } else if (2 == bean.getStatus()) {
                    setShare(tv_set, tv_people, bean);
                    tv_status.setTextColor(Color.parseColor("#5E5E66"));

                } else if (3 == bean.getStatus()) {
                    setShare(tv_set, tv_people, bean);
                    tv_status.setTextColor(Color.parseColor("#5E5E66"));

                } else if (4 == bean.getStatus()) {
                    setShare(tv_set, tv_people, bean);
                    tv_status.setTextColor(Color.parseColor("#634DFF"));

                } else if (5 == bean.getStatus()) {
                    setShare(tv_set, tv_people, bean);
                    tv_status.setTextColor(Color.parseColor("#B0B1B8"));

                }

                llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status 1 reopens the create route with just the id. Any other status
                        // opens the detail route with pageType 2, the id under detailId, and a
                        // null bean.
                        if (bean.getStatus() == 1) {
                            //审核不通过 跳转编辑页面
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bean.getId());
                            ARouterUtils.navigation("/create/live", bundle);
                        } else {
                            //其他状态直接跳转详情
                            Bundle bundle = new Bundle();
                            bundle.putInt("pageType", 2);
                            bundle.putString("detailId", bean.getId());
                            bundle.putString("bean", null);
                            ARouterUtils.navigation("/live/detail", bundle);
                        }
                    }
                });

                // The view with id tv_edit is shown for every status and always opens the create
                // route, marked with isEditPublish "1".
                tv_del.setVisibility(View.VISIBLE);
                tv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 编辑 页面
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getId());
                        bundle.putString("isEditPublish", "1");
                        ARouterUtils.navigation("/create/live", bundle);
                    }
                });
                setPs(recyclerViewPs, bean.getLive_pseries());
            }
        };
        recyclerViewWill.setAdapter(baseAdapter);

    }

    /**
     * Shows the tags in a FlowLayoutManager and hides the list when it is null or empty. Nested
     * scrolling is turned off so the tag list does not scroll on its own inside the parent row.
     */
    private void setPs(RecyclerView recyclerView, List<LivePsTagBean> live_pseries) {
        if (live_pseries != null && live_pseries.size() > 0) {
            recyclerView.setLayoutManager(new FlowLayoutManager());
            LivePsTagAdapter livePsTagAdapter = new LivePsTagAdapter(live_pseries);
            recyclerView.setAdapter(livePsTagAdapter);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            recyclerView.setNestedScrollingEnabled(false);

            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Used for statuses 2 to 5. Shows the hits count as follower text, styles the button as a
     * white-on-red share control, and logs an analytics event before sharing the live id via
     * ShareHelper with TYPE_LIVE. Each call replaces the previous click listener.
     */
    private void setShare(TextView tv_set, TextView tv_people, ManageLiveBean.ListBeanX.ListBean bean) {
        tv_people.setText(" · " + "已有" + StringNullUtils.getString(bean.getHits()) + "人关注");
        tv_set.setText("分享");
        tv_set.setVisibility(View.VISIBLE);
        tv_set.setTextColor(Color.parseColor("#FFFFFF"));
        tv_set.setBackgroundResource(R.drawable.shape_btn_red_16);
        tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiLuEvent.onEvent("YILU_APP_YLYC_APP_WD_ZHYG_FX");
                ShareHelper.getInstance().shareWxApp(context, ShareHelper.TYPE_LIVE, bean.getId());

            }
        });
    }


    /**
     * Text is live_title followed by rel_pseries. For each platform id, a '-' placeholder is put
     * at the front and later covered by an icon span. Example: ids ["1","3"] and text "A" give "--
     * A", with icon_tab1 over index 0 and icon_tab3 over index 1. getPlatform_ids() must be
     * non-null, since size() is called on it directly.
     */
    private void getDrawableGlide(Context mContext, ManageLiveBean.ListBeanX.ListBean item, TextView tv_content) {
        Drawable drawable;
        String string = StringNullUtils.getString(item.getLive_title()) + StringNullUtils.getString(item.getRel_pseries());

        if (item.getPlatform_ids().size() > 0) {
            StringBuilder stringBuffer = new StringBuilder();
            // The two leading spaces separate the icons from the title once the placeholders are
            // prepended.
            stringBuffer.append("  " + string);
            // one placeholder character per platform icon
            for (int i = 0; i < item.getPlatform_ids().size(); i++) {
                stringBuffer.insert(0, "-");
            }
            SpannableString spannableString = new SpannableString(stringBuffer);

            for (int i = 0; i < item.getPlatform_ids().size(); i++) {
                // Ids that are empty or fall outside "1" to "6" keep the launcher icon as their
                // default.
                drawable = mContext.getResources().getDrawable(R.mipmap.icon_launcher);

                if (!TextUtils.isEmpty(item.getPlatform_ids().get(i)) && item.getPlatform_ids().get(i).equals("1")) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.icon_tab1);
                } else if (!TextUtils.isEmpty(item.getPlatform_ids().get(i)) && item.getPlatform_ids().get(i).equals("2")) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.icon_tab2);

                } else if (!TextUtils.isEmpty(item.getPlatform_ids().get(i)) && item.getPlatform_ids().get(i).equals("3")) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.icon_tab3);

                } else if (!TextUtils.isEmpty(item.getPlatform_ids().get(i)) && item.getPlatform_ids().get(i).equals("4")) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.icon_tab4);

                } else if (!TextUtils.isEmpty(item.getPlatform_ids().get(i)) && item.getPlatform_ids().get(i).equals("5")) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.icon_tab5);

                } else if (!TextUtils.isEmpty(item.getPlatform_ids().get(i)) && item.getPlatform_ids().get(i).equals("6")) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.icon_tab6);
                }

                // ImageSpan draws nothing without bounds, so each icon is sized to a 16dp square.
                drawable.setBounds(0, 0, SysUtils.Dp2Px(mContext, 16), SysUtils.Dp2Px(mContext, 16));
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                // Each span covers exactly the placeholder at index i, which lines up with the
                // i-th platform id because all placeholders sit before the text.
                spannableString.setSpan(imageSpan, i, i + 1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tv_content.setText(spannableString);

        } else {
            tv_content.setText(string);
        }


    }
}
