/*
 * Binds a home live list with two row types. Type 1 rows show the streams that are live now, as a
 * horizontal slide view, plus a grid of platform filter tags. Type 2 rows show upcoming
 * announcements grouped by day, each with a reservation button. The adapter shares state with its
 * HomeLiveChildrenFragment: it reads city_id, psid and category_id to build views and navigation
 * bundles, and a tag tap writes page and platforms back into the fragment before calling
 * requestApi() to reload. Reservation taps go through setSetOnclick, which checks login, posts
 * addReservation and restyles the button in place.
 */
package com.mirifen.app.adapter.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.HomeLiveBean;
import com.mirifen.app.bean.live.LiveAnnounceBean;
import com.mirifen.app.bean.live.LivePsTagBean;
import com.mirifen.app.bean.live.LiveingBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.fragment.live.HomeLiveChildrenFragment;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.LiveingView;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.FlowLayoutManager;
import com.mirifen.app.view.recyclerview.HorizontalScrollSlideView;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeLiveAdapter extends BaseMultiItemQuickAdapter<HomeLiveBean, BaseViewHolder> {

    /**
     * Shared with the host screen: its filter fields are read at bind and click time, and its
     * page, platforms and requestApi() are driven by tag taps.
     */
    private HomeLiveChildrenFragment fragment;
    private Context context;
    /**
     * Id of the selected platform tag, compared against each tag's platform id to choose the red
     * or gray style. A tag tap overwrites it, so the next bind highlights the tapped tag. It must
     * not be null, because equals is called on it.
     */
    private String platforms = "";

    /**
     * Layout per row type: type 1 uses the live-now layout and type 2 the announcement layout. The
     * type comes from each HomeLiveBean's item type.
     */
    public HomeLiveAdapter(HomeLiveChildrenFragment fragment, Context context, List<HomeLiveBean> data, String platforms) {
        super(data);
        this.fragment = fragment;
        this.context = context;
        this.platforms = platforms;
        addItemType(1, R.layout.item_liveing_layout);
        addItemType(2, R.layout.item_will_live_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLiveBean item) {
        // Row types other than 1 and 2 are left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                setViewType_1(helper, item);
                break;
            case 2:
                setViewType_2(helper, item);
                break;
            default:
                break;
        }
    }

    private void setViewType_1(final BaseViewHolder helper, final HomeLiveBean item) {
        final LiveingBean liveingBean = item.getLiveingBean();

        LinearLayout ll_living = helper.getView(R.id.ll_living);
        LinearLayout ll_live_will = helper.getView(R.id.ll_live_will);
        HorizontalScrollSlideView recyclerView = helper.getView(R.id.recyclerView);
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_more = helper.getView(R.id.tv_more);
        RecyclerView recyclerView_tab = helper.getView(R.id.recyclerView_tab);
        // The count line takes one fixed text when is_recommend is "1", and otherwise a text built
        // around getTotal_number().
        if ("1".equals(item.getIs_recommend())) {
            tv_num.setText("\u6682\u672a\u627e\u5230\u76f8\u5173\u5185\u5bb9,\u4e3a\u60a8\u63a8\u8350\u4ee5\u4e0b: ");
        } else {
            tv_num.setText("\u5171\u4e3a\u60a8\u627e\u5230" + item.getTotal_number() + "\u6761\u7ed3\u679c\uff1a");
        }
        // The count line is hidden only when both city_id and psid on the fragment are "0".
        if ("0".equals(fragment.city_id) && "0".equals(fragment.psid)) {
            tv_num.setVisibility(View.GONE);
        } else {
            tv_num.setVisibility(View.VISIBLE);
        }

        // tv_num is filled before this return, so the count line is shown even when there is no
        // live data.
        if (liveingBean == null) {
            return;
        }
        // The "more" link appears only when the server total is 6 or more.
        if (liveingBean.getTotal() < 6) {
            tv_more.setVisibility(View.GONE);
        } else {
            tv_more.setVisibility(View.VISIBLE);
        }
        tv_more.setText("\u66f4\u591a");
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiLuEvent.onEvent("YILU_APP_YLYC_APP_SY_QWZB_ZZZBQB");

                // The filters are read from the fragment when the link is tapped, not when the row
                // is bound, so the bundle carries whatever filters are current at tap time.
                String cityId = fragment.city_id;
                String psId = fragment.psid;
                String categoryId = fragment.category_id;
                Bundle bundle = new Bundle();
                bundle.putString("city_id", cityId);
                bundle.putString("psid", psId);
                bundle.putString("category_id", categoryId);
                ARouterUtils.navigation("/all/liveing", bundle);
            }
        });

        // One LiveingView is built per live entry, each marked with from "2", and the whole list
        // is handed to the slide view at once. Without entries, the live block is hidden.
        if (liveingBean.getData() != null && liveingBean.getData().size() > 0) {
            ll_living.setVisibility(View.VISIBLE);
            List<LiveingView> viewList = new ArrayList<>();
            for (int i = 0; i < liveingBean.getData().size(); i++) {
                LiveingView liveingView = new LiveingView(context);
                liveingView.setFrom("2");
                liveingView.setData(liveingBean.getData().get(i));
                viewList.add(liveingView);
            }
            recyclerView.setContentViews(viewList);
            recyclerView.setNeedScrollBottom(false);
        } else {
            ll_living.setVisibility(View.GONE);
        }

        // The platform tag grid is shown only when the live bean lists at least one platform.
        if (liveingBean.getLive_platforms() != null && liveingBean.getLive_platforms().size() > 0) {
            ll_live_will.setVisibility(View.VISIBLE);
            // Focus in touch mode and nested scrolling are turned off on the inner list, so the
            // outer RecyclerView keeps handling scrolling.
            recyclerView_tab.setFocusableInTouchMode(false);
            recyclerView_tab.requestFocus();
            recyclerView_tab.setNestedScrollingEnabled(false);

            Paint mSearchHistoryPaint = new Paint();
            mSearchHistoryPaint.setTextSize(SysUtils.Dp2Px(context, 12));
            // The context must be an Activity, because it is cast to read the screen width.
            int foreachMaxWidth = SysUtils.getScreenWidth((Activity) context);
            int paddingSize = SysUtils.Dp2Px(context, 30);
            int paddingSize2 = SysUtils.Dp2Px(context, 50);
            // 按平台名称的文字宽度分配每个标签所占的列数
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, foreachMaxWidth);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int listWidth = 0;
                    String name = liveingBean.getLive_platforms().get(position).getPlatform_name();
                    if (TextUtils.isEmpty(liveingBean.getLive_platforms().get(position).getPlatform_icon())) {
                        listWidth = (int) mSearchHistoryPaint.measureText(StringNullUtils.getString(name)) + paddingSize;
                    } else {
                        listWidth = (int) mSearchHistoryPaint.measureText(StringNullUtils.getString(name)) + paddingSize2;
                    }

                    // Caps the span size at the span count, because GridLayoutManager cannot place
                    // an item wider than a full row.
                    return listWidth > foreachMaxWidth ? foreachMaxWidth : listWidth;
                }
            });

            // Tag adapter over the same platform list that the span lookup measures, so the
            // positions in getSpanSize line up with the bound items.
            BaseQuickAdapter<LiveingBean.LivePlatformsBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<LiveingBean.LivePlatformsBean, BaseViewHolder>(R.layout.item_live_tab_select_layout, liveingBean.getLive_platforms()) {
                @Override
                protected void convert(BaseViewHolder helper, final LiveingBean.LivePlatformsBean item) {
                    LinearLayout ll = (LinearLayout) helper.getView(R.id.ll);
                    ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
                    TextView tv_name = (TextView) helper.getView(R.id.tv_name);

                    if (!TextUtils.isEmpty(item.getPlatform_icon())) {
                        iv_icon.setVisibility(View.VISIBLE);
                        // The icon is shown only when a URL exists, which matches the wider
                        // padding used for icon tags in the span lookup.
                        GlideImageUtils.loadImageRound(HomeLiveAdapter.this.context, item.getPlatform_icon(), iv_icon);
                    } else {
                        iv_icon.setVisibility(View.GONE);
                    }
                    tv_name.setText(StringNullUtils.getString(item.getPlatform_name()));
                    // The selected tag uses the red background and text; every other tag uses
                    // gray.
                    if (platforms.equals(item.getPlatform_id())) {
                        ll.setBackgroundResource(R.drawable.shape_btn_red_17);
                        tv_name.setTextColor(Color.parseColor("#FF434F"));
                    } else {
                        ll.setBackgroundResource(R.drawable.shape_btn_gray_17);
                        tv_name.setTextColor(Color.parseColor("#5E5E66"));
                    }
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Page is reset to 1, and the platform is stored both here and on the
                            // fragment before requestApi() runs, so the reload fetches the first
                            // page for the tapped platform.
                            fragment.page = 1;
                            platforms = item.getPlatform_id();
                            fragment.platforms = item.getPlatform_id();
                            fragment.requestApi();
                        }
                    });
                }
            };
            // The adapter is set before the layout manager; both are set again on every bind of
            // this row.
            recyclerView_tab.setAdapter(baseQuickAdapter);
            recyclerView_tab.setLayoutManager(gridLayoutManager);
        } else {
            ll_live_will.setVisibility(View.GONE);
        }

    }

    /**
     * Builds three nested lists: days, then the announcements of each day, then the series tags of
     * each announcement. It expects getLiveAnnounceList() to return a list, possibly empty; an
     * empty list shows the rl_no placeholder instead.
     */
    private void setViewType_2(final BaseViewHolder helper, final HomeLiveBean item) {
        RecyclerView recyclerView_will = helper.getView(R.id.recyclerView_will);
        RelativeLayout rl_no = helper.getView(R.id.rl_no);

        if (item.getLiveAnnounceList().size() > 0) {
            rl_no.setVisibility(View.GONE);
            recyclerView_will.setVisibility(View.VISIBLE);
            recyclerView_will.setFocusableInTouchMode(false);
            recyclerView_will.requestFocus();
            recyclerView_will.setNestedScrollingEnabled(false);
            recyclerView_will.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView_will.setAdapter(new BaseQuickAdapter<LiveAnnounceBean.DataBean, BaseViewHolder>(R.layout.item_will_live_child_layout, item.getLiveAnnounceList()) {
                @Override
                protected void convert(BaseViewHolder helper, LiveAnnounceBean.DataBean item) {
                    TextView tv_title = helper.getView(R.id.tv_title);

                    // The day header prefers getShowDay() and falls back to getDate() when it is
                    // empty.
                    if (!TextUtils.isEmpty(item.getShowDay())) {
                        tv_title.setText(StringNullUtils.getString(item.getShowDay()));
                    } else {
                        tv_title.setText(StringNullUtils.getString(item.getDate()));
                    }
                    RecyclerView recyclerViewWillChild = helper.getView(R.id.recyclerView_will);
                    recyclerViewWillChild.setFocusableInTouchMode(false);
                    recyclerViewWillChild.requestFocus();
                    recyclerViewWillChild.setNestedScrollingEnabled(false);
                    recyclerViewWillChild.setLayoutManager(new LinearLayoutManager(mContext));
                    // Per-day announcement list. The position-aware convert overload does the
                    // binding, and the two-argument overload is left empty.
                    recyclerViewWillChild.setAdapter(new BaseAdapter<LiveAnnounceBean.DataBean.ListBean>(HomeLiveAdapter.this.context, R.layout.item_will_live_child_child_layout, item.getList()) {
                        @Override
                        protected void convert(ViewHolder holder, final LiveAnnounceBean.DataBean.ListBean listBean, int position) {
                            super.convert(holder, listBean, position);
                            LinearLayout ll = holder.getView(R.id.ll);
                            View vieTopLine = holder.getView(R.id.vie_top_line);
                            TextView tv_time = holder.getView(R.id.tv_time);
                            TextView tv_content = holder.getView(R.id.tv_content);
                            TextView tv_des = holder.getView(R.id.tv_des);
                            ImageView iv_av = holder.getView(R.id.iv_av);
                            TextView tv_name_address = holder.getView(R.id.tv_name_address);
                            TextView tv_set = holder.getView(R.id.tv_set);

                            RecyclerView recyclerView_ps = holder.getView(R.id.recyclerView_ps);

                            // The first announcement's top connector line is made INVISIBLE rather
                            // than GONE, so the row keeps the same height as the others.
                            if (position == 0) {
                                vieTopLine.setVisibility(View.INVISIBLE);
                            } else {
                                vieTopLine.setVisibility(View.VISIBLE);
                            }

                            tv_time.setText(StringNullUtils.getString(listBean.getTime()));
                            // The title is prefixed with one icon per platform (see
                            // getDrawableGlide).
                            getDrawableGlide(HomeLiveAdapter.this.context, listBean, tv_content);
                            // The status and follower count line appears only when hits is
                            // positive.
                            if (listBean.getHits() > 0) {
                                tv_des.setText(StringNullUtils.getString(listBean.getStatus_name()) + " \u00b7 " + "\u5df2\u6709" + StringNullUtils.getString(listBean.getHits() + "\u4eba\u5173\u6ce8"));
                                tv_des.setVisibility(View.VISIBLE);
                            } else {
                                tv_des.setVisibility(View.GONE);
                            }
                            // Without an avatar URL, the bundled placeholder drawable is loaded
                            // through the same rounded loader.
                            if (!TextUtils.isEmpty(listBean.getAuthor_avatar())) {
                                GlideImageUtils.loadImageRound(HomeLiveAdapter.this.context, listBean.getAuthor_avatar(), iv_av);
                            } else {
                                GlideImageUtils.loadImageRound(HomeLiveAdapter.this.context, R.drawable.icon_place_sale, iv_av);
                            }
                            // Author and city are joined with a separator only when a city name is
                            // present.
                            if (!TextUtils.isEmpty(listBean.getCity_name())) {
                                tv_name_address.setText(StringNullUtils.getString(listBean.getAuthor_name()) + " \u00b7 " + StringNullUtils.getString(listBean.getCity_name()));
                            } else {
                                tv_name_address.setText(StringNullUtils.getString(listBean.getAuthor_name()));
                            }

                            // is_reservation 0 gives the red active style; any other value gives
                            // the gray reserved style.
                            if (listBean.getIs_reservation() == 0) {
                                tv_set.setText("\u63d0\u9192\u6211");
                                tv_set.setTextColor(Color.parseColor("#FFFFFF"));
                                tv_set.setBackgroundResource(R.drawable.shape_btn_red_16);
                            } else {
                                tv_set.setText("\u5df2\u8bbe\u7f6e");
                                tv_set.setTextColor(Color.parseColor("#B0B1B8"));
                                tv_set.setBackgroundResource(R.drawable.shape_btn_gray_16);
                                tv_set.setOnClickListener(null);
                            }
                            // The listener is attached in both states; setSetOnclick rejects rows
                            // that are already reserved with a toast.
                            tv_set.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    YiLuEvent.onEvent("YILU_APP_YLYC_APP_SY_QWZB_SZTX");

                                    setSetOnclick(tv_set, listBean, listBean.getId(), listBean.getAuthor_id());
                                }
                            });
                            // The id is captured once per bind, so the click opens the
                            // announcement this row was bound to.
                            final String detailId = listBean.getId();
                            ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    YiLuEvent.onEvent("YILU_APP_YLYC_APP_SY_QWZB_ZBYG");

                                    // The detail page gets pageType 1 and an announcement id, with
                                    // a null bean.
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("pageType", 1);
                                    bundle.putString("detailId", detailId);
                                    bundle.putSerializable("bean", null);
                                    ARouterUtils.navigation("/live/detail", bundle);
                                }
                            });
                            // The series tag list is configured or hidden for each announcement.
                            setPs(recyclerView_ps, listBean.getLive_pseries());
                        }

                        @Override
                        protected void convert(ViewHolder holder, LiveAnnounceBean.DataBean.ListBean bean) {
                        }
                    });
                }
            });

        } else {
            rl_no.setVisibility(View.VISIBLE);
            recyclerView_will.setVisibility(View.GONE);
        }


    }

    /**
     * Series tags are laid out in a flow layout; a null or empty list hides the view.
     */
    private void setPs(RecyclerView recyclerViewPs, List<LivePsTagBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            recyclerViewPs.setLayoutManager(new FlowLayoutManager());
            recyclerViewPs.setAdapter(new LivePsTagAdapter(beanList));
            recyclerViewPs.setFocusableInTouchMode(false);
            recyclerViewPs.requestFocus();
            recyclerViewPs.setNestedScrollingEnabled(false);
            recyclerViewPs.setVisibility(View.VISIBLE);
        } else {
            recyclerViewPs.setVisibility(View.GONE);
        }
    }

    /**
     * Order of checks: login first, then the already-reserved state, then the request. On success
     * the bean is marked reserved and the button is switched to the reserved style in place,
     * without rebinding the list, and the listener is removed so the request is not repeated for
     * this view.
     */
    private void setSetOnclick(TextView tv_set, LiveAnnounceBean.DataBean.ListBean listBean, String announce_id, String author_id) {
        // The login check reads the token stored under USER_TOKEN in the "USER" encrypted
        // preferences; an empty token counts as logged out.
        String userToken = SPEncryptUtils.getInstance("USER").getString("USER_TOKEN");
        if (TextUtils.isEmpty(userToken)) {
            // 未登录时先跳转登录页
            Bundle bundle = new Bundle();
            bundle.putString("isToAuthen", "1");
            // Opens login with isToAuthen "1", sliding in from the bottom while the current screen
            // holds.
            ARouterUtils.navigation("/my/login", bundle, context, R.anim.slide_in_bottom, R.anim.hold);
            return;
        }
        // A reservation that succeeded earlier has marked the bean, so a rebound row stays reserved.
        if (listBean.getIs_reservation() != 0) {
            ToastUtils.showShort("\u5df2\u9884\u7ea6\u63d0\u9192");
            return;
        }

        // The loading dialog shown here is dismissed in each of the three callbacks: success,
        // error and other failure.
        ViewLoading.show(context, "\u6b63\u5728\u8bbe\u7f6e...");

        // The request carries the announcement id, the author id and type "0".
        Map<String, String> map = new HashMap<>();
        map.put("announce_id", announce_id);
        map.put("author_id", author_id);
        map.put("type", "0");
        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they touch views and show toasts.
        NetWorkUtils.getInstance().requestApi().addReservation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponse s) {
                        ViewLoading.dismiss(HomeLiveAdapter.this.context);
                        ToastUtils.showShort("\u8bbe\u7f6e\u6210\u529f");
                        listBean.setIs_reservation(1);

                        tv_set.setText("\u5df2\u8bbe\u7f6e");
                        tv_set.setTextColor(Color.parseColor("#B0B1B8"));
                        tv_set.setBackgroundResource(R.drawable.shape_btn_gray_16);
                        tv_set.setOnClickListener(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the dialog is dismissed and the
                        // failure toast shown; the button keeps its active style, so the user can
                        // tap again.
                        super.onError(e);
                        ViewLoading.dismiss(HomeLiveAdapter.this.context);
                        ToastUtils.showShort("\u8bbe\u7f6e\u63d0\u9192\u5931\u8d25");
                    }

                    @Override
                    protected void onAnOtherFailure(String msg) {
                        super.onAnOtherFailure(msg);
                        ViewLoading.dismiss(HomeLiveAdapter.this.context);
                    }
                });
    }

    /**
     * Sets the announcement title, made of the live title followed by the series text. Platform
     * icons come from bundled mipmap resources, not the network. getPlatforms() must return a
     * list, possibly empty.
     */
    private void getDrawableGlide(Context context, LiveAnnounceBean.DataBean.ListBean bean, TextView view) {
        String title = StringNullUtils.getString(bean.getLive_title()) + StringNullUtils.getString(bean.getRel_pseries());


        if (bean.getPlatforms().size() > 0) {

            // 标题前为每个平台预留一个字符，随后替换为平台图标
            StringBuilder result = new StringBuilder();
            // Example: with two platforms and title "Show", the builder holds "  Show" and then
            // "--  Show". Spans cover index 0 and index 1, leaving the two spaces as a gap before
            // the text.
            result.append("  " + title);

            for (int i = 0; i < bean.getPlatforms().size(); i++) {
                result.insert(0, "-");
            }


            SpannableString spannedString = new SpannableString(result);
            for (int i = 0; i < bean.getPlatforms().size(); i++) {
                // The launcher icon is the fallback for any platform id outside "1" to "6",
                // including an empty id.
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_launcher);
                String type = bean.getPlatforms().get(i).getPlatform_id();

                if (!TextUtils.isEmpty(type) && type.equals("1")) {
                    drawable = context.getResources().getDrawable(R.mipmap.icon_tab1);
                } else if (!TextUtils.isEmpty(type) && type.equals("2")) {
                    drawable = context.getResources().getDrawable(R.mipmap.icon_tab2);
                } else if (!TextUtils.isEmpty(type) && type.equals("3")) {
                    drawable = context.getResources().getDrawable(R.mipmap.icon_tab3);
                } else if (!TextUtils.isEmpty(type) && type.equals("4")) {
                    drawable = context.getResources().getDrawable(R.mipmap.icon_tab4);
                } else if (!TextUtils.isEmpty(type) && type.equals("5")) {
                    drawable = context.getResources().getDrawable(R.mipmap.icon_tab5);
                } else if (!TextUtils.isEmpty(type) && type.equals("6")) {
                    drawable = context.getResources().getDrawable(R.mipmap.icon_tab6);
                }
                // Each icon is drawn as a 16 dp square, whatever size the drawable has.
                drawable.setBounds(0, 0, SysUtils.Dp2Px(context, 16), SysUtils.Dp2Px(context, 16));
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                // The span for platform i replaces the i-th leading "-", so icon order follows the
                // platforms list order.
                spannedString.setSpan(span, i, i + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            view.setText(spannedString);
        } else {
            view.setText(title);
        }
    }

}
