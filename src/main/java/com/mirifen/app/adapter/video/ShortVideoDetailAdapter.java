/*
 * Binds a list of short-video entries to one shared item layout and tells ordinary videos (view
 * type 1000) apart from ads (view type 1001). convert picks the branch by view type, runs
 * setAdapterItem0 for the player, counters, author, title, location, phone and follow views, then
 * shows either the normal or the ad bottom section. When playback fails on an item whose source
 * type is 4, a request fetches a new video URL, stores it on the item and rebinds all rows. One
 * Lottie view is kept in a field that toStarAnim, startAnimating, stopAnimating and
 * onDestroyAnimating all use, and detaching any row stops it.
 */
package com.mirifen.app.adapter.video;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CVideoBean;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.MyClickableSpan;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.view.AliVcMediaPlayerView;
import com.mirifen.app.view.VerticalCenterImageSpan;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShortVideoDetailAdapter extends BaseMultiItemQuickAdapter<ShortVideoDetailBean.ListBean, ShortVideoDetailAdapter.VideoHolder> {
    /**
     * Used for resources, the network subscriber and the phone dialog; the phone click does
     * nothing unless this is a FragmentActivity.
     */
    private Context mContext;

    /**
     * The last view handed to toStarAnim; while it is null, startAnimating, stopAnimating and
     * onDestroyAnimating do nothing.
     */
    private LottieAnimationView mLottieView;

    /**
     * The same list instance passed to super; getItemCount reads its size directly, so items must
     * be added or removed on this list.
     */
    private List<ShortVideoDetailBean.ListBean> mDataList;

    /**
     * Both view types use the same layout; they differ only in which sections convert shows, hides
     * or fills.
     */
    public ShortVideoDetailAdapter(Context mContext, List<ShortVideoDetailBean.ListBean> mDataList) {
        super(mDataList);
        this.mContext = mContext;
        this.mDataList = mDataList;
        addItemType(1000, R.layout.shortvideo_item_detail);
        addItemType(1001, R.layout.shortvideo_item_detail);
    }


    @Override
    public void convert(VideoHolder holder, ShortVideoDetailBean.ListBean item) {
        // Rows are recycled across both types, so each branch sets the visibility of every section
        // it depends on; any other view type gets no binding at all.
        int type = holder.getItemViewType();
        switch (type) {
            case 1001: // 广告
                setAdapterItem0(holder, item);
                holder.mBottomLayout1.setVisibility(View.GONE);
                holder.getView(R.id.cl_info).setVisibility(View.GONE);
                holder.bottom_tv.setVisibility(View.GONE);

                holder.mBottomLayoutAd.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getAuthor())) {
                    holder.tvTitleAd.setText("@" + item.getAuthor());
                    holder.tvTitleAd.setVisibility(View.VISIBLE);
                } else {
                    holder.tvTitleAd.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getTitle())) {
                    // Appends each non-empty series name after the title, e.g. title "A" with
                    // series names "X" and "" gives "A # X".
                    StringBuilder sb = new StringBuilder(item.getTitle());
                    if (item.getPseries() != null) {
                        for (ShortVideoDetailBean.ListBean.PseriesBean series : item.getPseries()) {
                            if (!TextUtils.isEmpty(series.getPsname())) {
                                sb.append(" # ").append(series.getPsname());
                            }
                        }
                    }
                    String headTxt = sb.toString();
                    // Adds a space plus two placeholder characters; the span covers exactly those
                    // two. With headTxt "A # X" (length 5), the text is 8 chars long and the span
                    // covers 6 to 8, which shows the ad label drawable in place of the
                    // placeholders.
                    sb.append(" 图片");
                    if (!TextUtils.isEmpty(headTxt)) {

                        SpannableString spannableString = new SpannableString(sb.toString());

                        VerticalCenterImageSpan imageSpan = new VerticalCenterImageSpan(mContext, R.drawable.ad_label_short_video_detail_ic);
                        spannableString.setSpan(imageSpan, headTxt.length() + 1, headTxt.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.tvNameAd.setText(spannableString);
                    }
                    holder.tvNameAd.setVisibility(View.VISIBLE);
                } else {
                    holder.tvNameAd.setVisibility(View.GONE);
                }
                // The only player setting that differs between the two types: ads pass true,
                // normal videos pass false.
                holder.mediaPlayerView.shieldPraise(true);
                break;
            case 1000: // 普通视频

                setAdapterItem0(holder, item);
                holder.mBottomLayout1.setVisibility(View.VISIBLE);
                holder.getView(R.id.cl_info).setVisibility(View.VISIBLE);
                holder.bottom_tv.setVisibility(View.GONE);
                holder.mBottomLayoutAd.setVisibility(View.GONE);
                holder.mediaPlayerView.shieldPraise(false);// 点赞
                break;
        }
    }


    /**
     * Shared binding for both view types: it resets the player overlays, loads the URL, installs
     * the error handler, then fills the counters, like icon, avatar, title spans, location, car
     * info, phone and follow icon from the item.
     */
    private void setAdapterItem0(VideoHolder holder, ShortVideoDetailBean.ListBean item) {
        // Cover and loading views are turned back on at every bind, so a recycled row never keeps
        // the previous video's state.
        holder.mediaPlayerView.setCoverImageVisibility(View.VISIBLE);
        holder.mediaPlayerView.setLoaddingViewVisibility(View.VISIBLE);
        // Both the video scaling and the cover scale type depend on the item's is_full_screen
        // value.
        holder.mediaPlayerView.setVideoScalingMode(item.getIs_full_screen());
        holder.mediaPlayerView.setCoverScaleType(item.getDetail_cover(), item.getIs_full_screen());
        holder.mediaPlayerView.setKeepScreenOn(true);

        holder.mediaPlayerView.setVideoURL(item.getVideo_src());

        // The callback is replaced on every bind and holds this item and holder, so a failure
        // always refers to the row's current data.
        holder.mediaPlayerView.setErrorCallBack(new AliVcMediaPlayerView.ErrorLinsteners() {
            @Override
            public void errorCallBack() {
                // Only items with source type 4 request a new source; for other types an error
                // triggers no action here.
                if (item.getSourceType() == 4) {// 刷新播放源
                    Map<String, String> map = new HashMap<>();
                    map.put("vid", item.getId());
                    map.put("type", "1");
                    // The request sends the item id as "vid" and type "1", runs on the io
                    // scheduler and delivers its result on the main thread.
                    NetWorkUtils.getInstance().requestApi().showVideoScr(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MVCResponseSubscriber<BaseResponse<CVideoBean>>(mContext) {
                                @Override
                                protected void onSuccess(BaseResponse<CVideoBean> data) {
                                    // The item is updated only when the response has a non-empty
                                    // URL. Storing it on the item keeps later binds from reloading
                                    // the old URL, and notifyDataSetChanged rebinds all rows,
                                    // which calls setVideoURL again with the new value.
                                    if (data.getData() != null && !TextUtils.isEmpty(data.getData().getVideo_src())) {
                                        item.setVideo_src(data.getData().getVideo_src());
                                        holder.mediaPlayerView.setVideoURL2(item.getVideo_src());
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                }
            }
        });
        // 赞
        int likeNum = 0;
        // A null or non-numeric count throws and is caught, leaving 0; for example "12" shows
        // "12", while "abc" or "0" shows the word "赞" instead.
        try {
            likeNum = Integer.parseInt(item.getLikes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (likeNum == 0) {
            holder.tvLike.setText("赞");
        } else {
            holder.tvLike.setText("" + likeNum);
        }

        // 点赞
        if (item.getIs_liked() == 1) {
            // setCompoundDrawables draws the drawable using its own bounds, so without setBounds
            // the icon would have zero size.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shart_video_right_start_iv);
            //注意  一定要按这样setBounds 否则会出现格式问题
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvLike.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shart_video_right_unstart_iv);
            //注意  一定要按这样setBounds 否则会出现格式问题
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvLike.setCompoundDrawables(null, drawable, null, null);
        }

        // 作者头像
        if (!TextUtils.isEmpty(item.getAvatar())) {
            // The same placeholder is used while loading and on error: the author placeholder when
            // author_page_type is 1, otherwise the sale placeholder.
            Drawable drawable = item.getAuthor_page_type() == 1 ? GlideImageUtils.getPlaceholderAuthorImage() : GlideImageUtils.getPlaceholderSaleImage();
            // 头像
            GlideImageUtils.loadImageRound(mContext,
                    item.getAvatar(),
                    holder.tv_user, drawable, drawable, false);
            holder.tv_user.setVisibility(View.VISIBLE);
        } else {
            holder.tv_user.setVisibility(View.GONE);
        }
        // 评论
        int commentNum = 0;
        try {
            // Same parsing as likes: a null or unparseable value counts as 0 and shows the label
            // "评论".
            commentNum = Integer.parseInt(item.getComments());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (commentNum == 0) {
            holder.tv_comment.setText("评论");
        } else {
            holder.tv_comment.setText(commentNum + "");
        }
        // 作者
        if (!TextUtils.isEmpty(item.getAuthor())) {
            holder.tvTitle.setText("@" + item.getAuthor());
            holder.tvTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getTitle())) {
            // SpanUtils builds the text segment by segment; setClickSpan applies to the segment
            // appended just before it, so only the topic part is clickable.
            SpanUtils utils = SpanUtils.with(holder.tv_name).append(item.getTitle());
            if (item.getPseries() != null) {
                for (ShortVideoDetailBean.ListBean.PseriesBean series : item.getPseries()) {
                    if (!TextUtils.isEmpty(series.getPsname())) {
                        utils.append(" # " + series.getPsname());
                    }
                }
            }

            if (!TextUtils.isEmpty(item.getTopic_name())) {
                utils.append(" # " + item.getTopic_name());
                utils.setClickSpan(new MyClickableSpan(mContext.getResources().getColor(R.color.white)) {
                    @Override
                    public void onClick(@NonNull View view) {
                        // The click logs an event, then opens the topic list with topic_id parsed
                        // to an int.
                        YiLuEvent.onEvent("YILU_APP_XQ_HT_C");
                        ARouter.getInstance().build("/index/talk_one_list")
                                .withInt("topicId", Integer.parseInt(item.getTopic_id())).navigation();
                    }
                });
            }
            // create() writes the built spans into tv_name, since the builder was created with
            // that view.
            utils.create();
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }

        //ShopData  可能为空
        ShortVideoDetailBean.ListBean.ShopDataBean shopData = item.getShop_data();
        // Location priority: a non-empty address is shown as is; otherwise city_name and cty_name
        // from shop_data are joined as "city-cty"; with neither, the view is hidden.
        if (!TextUtils.isEmpty(item.getAddress())) {
            holder.tv_area.setVisibility(View.VISIBLE);
            holder.tv_area.setText(item.getAddress());
        } else {
            if (shopData != null && shopData.getCity_name() != null && shopData.getCity_name().length() > 0) {
                holder.tv_area.setVisibility(View.VISIBLE);
                holder.tv_area.setText(item.getShop_data().getCity_name() + "-" + item.getShop_data().getCty_name());
            } else {
                holder.tv_area.setVisibility(View.GONE);
            }
        }

        // 询价按钮
        if (item.getB2cinfo() != null && !TextUtils.isEmpty(item.getB2cinfo().getInfoid())) {
            holder.askPriceTv.setVisibility(View.VISIBLE);
        } else {
            holder.askPriceTv.setVisibility(View.GONE);
        }
        // This panel is hidden again on every bind, and closeIv hides it too, so a recycled row
        // never keeps it open.
        holder.mBottomLayout2.setVisibility(View.GONE);
        // 汽车信息
        holder.carName.setText(item.getB2cinfo() == null ? "" : item.getB2cinfo().getMname());
        // The price gets the "万" suffix, e.g. "12.5" becomes "12.5万"; without b2cinfo both car
        // fields are cleared to empty text.
        holder.tv_car_price.setText(item.getB2cinfo() != null ? item.getB2cinfo().getPrice() + "万" : "");
        holder.closeIv.setOnClickListener(v -> holder.mBottomLayout2.setVisibility(View.GONE));
        // 电话
        if (TextUtils.isEmpty(item.getSale_phone())) {
            holder.tvPhone.setVisibility(View.GONE);
        } else {
            holder.tvPhone.setVisibility(View.VISIBLE);
        }
        holder.tvPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mContext instanceof FragmentActivity) {
                    Map<String, String> param = new HashMap<>();
                    param.put("buid", item.getAuthor_id());
                    param.put("type", "8");
                    PhoneUtils.getPhoneYinsi((FragmentActivity) mContext, param);
                }
            }
        });

        // An is_attention of 1 hides the follow icon; any other value shows it and resets its
        // drawable.
        if (item.getIs_attention() == 1) {//已关注
            holder.addAttIv.setVisibility(View.GONE);
        } else {//未关注
            holder.addAttIv.setVisibility(View.VISIBLE);
            holder.addAttIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.add_att_icon));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Keeps the given view in mLottieView so the start, stop and destroy methods reach it. The
     * view is made visible and configured only when star.json exists, but startAnimating runs
     * either way and plays whatever animation the view already has.
     */
    private void toStarAnim(Context context, LottieAnimationView mLottieView1) {
        this.mLottieView = mLottieView1;
        mLottieView1.setVisibility(View.VISIBLE);
        if (SysUtils.isFileExists(context, "star.json", "")) {
            try {
                mLottieView1.setAnimation("star.json");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // In Lottie, loop(true) sets an infinite repeat count and setRepeatCount(2) then
            // replaces it, so the animation plays three times in total.
            mLottieView1.loop(true);
            mLottieView1.setRepeatCount(2);
            mLottieView1.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    stopAnimating();
                    mLottieView1.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    mLottieView1.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        startAnimating();
    }

    /**
     * Starts from progress 0 only if not already playing, so repeated calls never restart a
     * running animation.
     */
    private synchronized void startAnimating() {
        if (mLottieView != null) {
            if (!mLottieView.isAnimating()) {
                mLottieView.setProgress(0f);
                mLottieView.playAnimation();
            }
        }

    }

    /**
     * Cancels only a running animation; the cancel fires onAnimationCancel from toStarAnim, which
     * hides the view.
     */
    public synchronized void stopAnimating() {
        if (mLottieView != null) {
            if (mLottieView.isAnimating()) {
                mLottieView.cancelAnimation();
            }
        }
    }

    /**
     * Removes the listeners so the view no longer calls back into this adapter; it does not stop a
     * running animation, so call stopAnimating first if that is needed.
     */
    public void onDestroyAnimating() {
        if (mLottieView != null) {
            mLottieView.removeAllLottieOnCompositionLoadedListener();
            mLottieView.removeAllAnimatorListeners();
            mLottieView.removeAllLottieOnCompositionLoadedListener();
        }
    }

    /**
     * Any row leaving the window stops the shared animation, even if another row holds the Lottie
     * view.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        stopAnimating();
    }

    /**
     * Looks up every child view once when the row is created, so the bind methods can read the
     * fields directly.
     */
    public class VideoHolder extends BaseViewHolder {
        RelativeLayout contentLayout;
        AliVcMediaPlayerView mediaPlayerView;
        ImageView mImageView;

        TextView tvLike;
        TextView tv_comment;
        TextView tvTitle;
        TextView tvShare;
        TextView tv_area;
        TextView tv_name;
        TextView tv_car_price;
        TextView tv_car_min_price;
        TextView askPriceTv;
        TextView carName;

        TextView tvPhone;
        ImageView tv_user;
        ImageView addAttIv;
        RelativeLayout mBottomLayout1;
        RelativeLayout mBottomLayout2;
        View closeIv;
        View bottom_tv;
        View mBottomLayoutAd;
        View titleLayoutAd;
        TextView tvTitleAd;
        TextView tvNameAd;
        TextView askPriceTvAd;

        VideoHolder(View view) {
            super(view);
            contentLayout = view.findViewById(R.id.content_layout);
            mediaPlayerView = view.findViewById(R.id.sv_video);
            tvLike = view.findViewById(R.id.tv_like);
            tv_comment = view.findViewById(R.id.tv_comment);
            tvTitle = view.findViewById(R.id.tv_title);
            tv_user = view.findViewById(R.id.tv_user);
            tvShare = view.findViewById(R.id.tv_share);
            tvPhone = view.findViewById(R.id.tv_phone);
            tv_area = view.findViewById(R.id.tv_area);
            tv_name = view.findViewById(R.id.tv_name);
            mImageView = view.findViewById(R.id.mImageView);
            tv_car_price = view.findViewById(R.id.tv_car_price);
            tv_car_min_price = view.findViewById(R.id.tv_car_min_price);
            mBottomLayout1 = view.findViewById(R.id.mBottomLayout1);
            mBottomLayout2 = view.findViewById(R.id.mBottomLayout2);
            askPriceTv = view.findViewById(R.id.ask_price_tv);
            carName = view.findViewById(R.id.tv_car_name);
            closeIv = view.findViewById(R.id.close_iv);
            bottom_tv = view.findViewById(R.id.bottom_tv);
            addAttIv = view.findViewById(R.id.add_att_iv);

            // Views for the ad section, which convert shows only for view type 1001.
            mBottomLayoutAd = view.findViewById(R.id.mBottomLayout_ad);
            titleLayoutAd = view.findViewById(R.id.title_layout_ad);
            tvTitleAd = view.findViewById(R.id.tv_title_ad);
            tvNameAd = view.findViewById(R.id.tv_name_ad);
            askPriceTvAd = view.findViewById(R.id.ask_price_tv_ad);
        }
    }
}
