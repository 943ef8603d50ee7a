/*
 * Renders a list of day groups of managed live sessions: each outer row shows a day label and
 * hosts a nested list of that day's sessions. Each session row gets a title prefixed with one
 * platform icon per platform id and a status label whose colour and extra text depend on the
 * numeric status. Statuses 2 to 5 also get a share button. Rows lead to edit or detail screens
 * through router paths and show a flow-laid-out tag list. The nested adapter is created again
 * every time an outer row is bound.
 */
package com.mirifen.app.adapter.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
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

public class AllManageLiveAdapter extends BaseAdapter<ManageLiveBean.ListBeanX> {

    /**
     * Kept for the nested adapter, the drawable lookups in the title builder and the share call.
     */
    private Context context;
    private List<ManageLiveBean.ListBeanX> list;

    public AllManageLiveAdapter(Context context, int layoutId, List<ManageLiveBean.ListBeanX> list) {
        super(context, layoutId, list);
        this.context = context;
        this.list = list;

    }

    /**
     * Does nothing; all binding happens in the position-aware overload below.
     */
    @Override
    protected void convert(ViewHolder holder, ManageLiveBean.ListBeanX item) {

    }

    @Override
    protected void convert(final ViewHolder holder, final ManageLiveBean.ListBeanX item, int position) {
        super.convert(holder, item, position);

        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        RecyclerView recyclerView_will = (RecyclerView) holder.getView(R.id.recyclerView_will);

        // Prefers the display label and falls back to the raw date when the label is null or
        // empty.
        if (!TextUtils.isEmpty(item.getShowDay())) {
            tv_title.setText(StringNullUtils.getString(item.getShowDay()));
        } else {
            tv_title.setText(StringNullUtils.getString(item.getDate()));
        }




        recyclerView_will.setFocusableInTouchMode(false);
        recyclerView_will.requestFocus();
        recyclerView_will.setLayoutManager(new LinearLayoutManager(mContext));
        // A new child adapter over this day's session list is attached on each bind, so the nested
        // rows always reflect the current item.
        recyclerView_will.setAdapter(new BaseAdapter<ManageLiveBean.ListBeanX.ListBean>(context, R.layout.item_will_live_child_child_layout, item.getList()) {
            @Override
            protected void convert(ViewHolder holderX, final ManageLiveBean.ListBeanX.ListBean item, int position) {
                super.convert(holderX, item, position);

                LinearLayout ll = (LinearLayout) holderX.getView(R.id.ll);
                View vie_top_line = holderX.getView(R.id.vie_top_line);
                TextView tv_time = (TextView) holderX.getView(R.id.tv_time);
                TextView tv_content = (TextView) holderX.getView(R.id.tv_content);
                TextView tv_des = (TextView) holderX.getView(R.id.tv_des);
                ImageView iv_av = (ImageView) holderX.getView(R.id.iv_av);
                TextView tv_name_address = (TextView) holderX.getView(R.id.tv_name_address);
                TextView tv_set = (TextView) holderX.getView(R.id.tv_set);
                TextView tv_edit = (TextView) holderX.getView(R.id.tv_edit);
                TextView tv_status = (TextView) holderX.getView(R.id.tv_status);
                TextView tv_people = (TextView) holderX.getView(R.id.tv_people);
                RecyclerView recyclerView_ps = (RecyclerView) holderX.getView(R.id.recyclerView_ps);


                // The connector line above the first session of a day is hidden; INVISIBLE keeps
                // its space so the row layout stays aligned with the others.
                if (position == 0) {
                    vie_top_line.setVisibility(View.INVISIBLE);
                } else {
                    vie_top_line.setVisibility(View.VISIBLE);
                }

                tv_time.setText(StringNullUtils.getString(item.getTime()));

                    // Builds the title text with platform icons in front of it.
                    getDrawableGlide(context, item, tv_content);




                // Description, avatar and address are hidden in this list for every status.
                tv_des.setVisibility(View.GONE);
                iv_av.setVisibility(View.GONE);
                tv_name_address.setVisibility(View.GONE);

                tv_status.setVisibility(View.VISIBLE);
                tv_people.setVisibility(View.VISIBLE);
                tv_status.setText(StringNullUtils.getString(item.getStatus_name()));
                // Statuses 0 and 6 show grey with no extra text and no share button, status 1
                // shows red with the audit reason, and statuses 2 to 5 show the follower count and
                // a share button in different colours.
                if (item.getStatus() == 0 || item.getStatus() == 6) {
                    tv_set.setVisibility(View.GONE);
                    tv_people.setText("");
                    tv_status.setTextColor(Color.parseColor("#B0B1B8"));
                } else if (item.getStatus() == 1) {
                    tv_set.setVisibility(View.GONE);
                    // For example, the audit reason "blurry cover" is shown as " · blurry cover"
                    // after the status name.
                    tv_people.setText(" · " + StringNullUtils.getString(item.getAudit_reason()));
                    tv_status.setTextColor(Color.parseColor("#FF434F"));
                } else if (item.getStatus() == 2) {
                    setShare(tv_set, tv_people, item);
                    tv_status.setTextColor(Color.parseColor("#5E5E66"));
                } else if (item.getStatus() == 3) {
                    setShare(tv_set, tv_people, item);
                    tv_status.setTextColor(Color.parseColor("#5E5E66"));

                } else if (item.getStatus() == 4) {
                    setShare(tv_set, tv_people, item);
                    tv_status.setTextColor(Color.parseColor("#634DFF"));

                } else if (item.getStatus() == 5) {
                    setShare(tv_set, tv_people, item);
                    tv_status.setTextColor(Color.parseColor("#B0B1B8"));
                }

                // A row in status 1 reopens the create screen in edit mode; any other status opens
                // the detail screen with pageType 2, the session id and a null bean.
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getStatus() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", item.getId());
                            bundle.putString("isEditPublish", "1");
                            ARouterUtils.navigation("/create/live", bundle);
                        } else {

                            Bundle bundle = new Bundle();
                            bundle.putInt("pageType", 2);
                            bundle.putString("detailId", item.getId());
                            bundle.putString("bean", null);
                            ARouterUtils.navigation("/live/detail", bundle);
                        }
                    }
                });

                // The edit action is always visible and opens the same edit route as tapping a
                // status-1 row.
                tv_edit.setVisibility(View.VISIBLE);
                tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getId());
                        bundle.putString("isEditPublish", "1");
                        ARouterUtils.navigation("/create/live", bundle);
                    }
                });
                // Tag list binding is redone on every bind, so a row with no tags hides the list
                // left over from earlier content.
                setPs(recyclerView_ps, item.getLive_pseries());
            }

            @Override
            protected void convert(ViewHolder holder, ManageLiveBean.ListBeanX.ListBean item) {

            }
        });
    }

    /**
     * Shows the tags in a flow layout only when the list is non-empty; a null or empty list hides
     * the view. Disabling nested scrolling keeps the tag list from scrolling separately inside the
     * outer list.
     */
    private void setPs(RecyclerView recyclerView_ps, List<LivePsTagBean> live_pseries) {
        if (live_pseries != null && live_pseries.size() > 0) {
            recyclerView_ps.setLayoutManager(new FlowLayoutManager());
            LivePsTagAdapter mAllPsAdapter = new LivePsTagAdapter(live_pseries);
            recyclerView_ps.setAdapter(mAllPsAdapter);
            recyclerView_ps.setFocusableInTouchMode(false);
            recyclerView_ps.requestFocus();
            recyclerView_ps.setNestedScrollingEnabled(false);

            recyclerView_ps.setVisibility(View.VISIBLE);

        } else {
            recyclerView_ps.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by statuses 2 to 5: it fills the follower text and turns tv_set into a red share
     * button. Each bind replaces the click listener, so the button always shares the session it
     * currently shows.
     */
    private void setShare(TextView tv_set, TextView tv_people, ManageLiveBean.ListBeanX.ListBean item) {
        // For example, a hits value of "12" gives " · 已有12人关注".
        tv_people.setText(" · 已有" + StringNullUtils.getString(item.getHits()) + "人关注");

        tv_set.setText("分享");
        tv_set.setVisibility(View.VISIBLE);
        tv_set.setTextColor(Color.parseColor("#FFFFFF"));
        tv_set.setBackgroundResource(R.drawable.shape_btn_red_16);
        tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An analytics event is logged before the session is shared by its id.
                YiLuEvent.onEvent("YILU_APP_YLYC_APP_WD_SYZB_FX");
                ShareHelper.getInstance().shareWxApp(context, ShareHelper.TYPE_LIVE, item.getId());
            }
        });
    }


    //显示图片的方法。
    private void getDrawableGlide(Context context, ManageLiveBean.ListBeanX.ListBean item, TextView tv) {

        String liveTitle = StringNullUtils.getString(item.getLive_title());
        String liveSeries = StringNullUtils.getString(item.getRel_pseries());
        // The title is the live title followed directly by the series text, with no separator.
        String titleTex = liveTitle + liveSeries;

        if (item.getPlatform_ids().size() > 0) {

            StringBuilder sb = new StringBuilder();
            // Two spaces separate the icon run from the title text.
            titleTex = "  " + titleTex;
            sb.append(titleTex);
            SpannableString ss = null;
            // Inserting at index 0 once per id leaves that many dashes in front; for example, ids
            // ["1","3"] and title "Show" give "--  Show", and each dash is later covered by an
            // icon.
            for (int i = 0; i < item.getPlatform_ids().size(); i++) {
                sb.insert(0, "-");
            }
            ss = new SpannableString(sb);

            Drawable drawable = null;

            for (int i = 0; i < item.getPlatform_ids().size(); i++) {

                // The launcher icon is the default for ids that are empty or outside "1" to "6".
                drawable = context.getResources().getDrawable(R.mipmap.icon_launcher);

                String ids = item.getPlatform_ids().get(i);

                if (!TextUtils.isEmpty(ids) && ids.equals("1")) {
                    drawable = context.getResources().getDrawable(R.mipmap.icon_tab1);
                } else if (!TextUtils.isEmpty(ids) && ids.equals("2")) {
                    drawable = context.getResources().getDrawable(R.mipmap.icon_tab2);
                } else if (!TextUtils.isEmpty(ids) && ids.equals("3")) {
                    drawable = context.getResources().getDrawable(R.mipmap.icon_tab3);
                } else if (!TextUtils.isEmpty(ids) && ids.equals("4")) {
                    drawable = context.getResources().getDrawable(R.mipmap.icon_tab4);
                } else if (!TextUtils.isEmpty(ids) && ids.equals("5")) {
                    drawable = context.getResources().getDrawable(R.mipmap.icon_tab5);
                } else if (!TextUtils.isEmpty(ids) && ids.equals("6")) {
                    drawable = context.getResources().getDrawable(R.mipmap.icon_tab6);
                }

                // Every icon is drawn 16dp square, whatever the source drawable size.
                drawable.setBounds(0, 0, SysUtils.Dp2Px(context, 16),
                        SysUtils.Dp2Px(context, 16));

                // ALIGN_BASELINE puts the icon's bottom on the text baseline.
                ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);

                // The span covers exactly character i, the i-th dash, so the icons appear in the
                // same order as the ids.
                ss.setSpan(span, i, i + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }
            tv.setText(ss);

        } else {
            // With no platform ids the plain joined title is shown, without the leading spaces.
            tv.setText(titleTex);
        }


    }


}
