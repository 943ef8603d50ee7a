/*
 * Fetches a live-stream share card's data from the shareLive API, fills an inflated card layout
 * with it, and hands a bitmap of the finished card to a ShareCallBack. setDataChange issues the
 * request; its success handler sets text and visibility directly and starts up to four Glide image
 * loads. Each load sets one of four boolean flags on both success and failure. Whichever slot
 * finishes last sees isAllEnd() return true, captures the view through ShareHelper.measureSize and
 * passes the bitmap to getScoll. The constructors run initView first, so every view field is bound
 * before setDataChange can fill it.
 */
package com.mirifen.app.view.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirifen.app.R;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.share.ShareLiveBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.BlurTransformation;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc 直播分享的view界面
 */

public class ShareLiveDetailView extends LinearLayout {

    /**
     * Context from the constructor, used for Glide requests and the response subscriber. It is
     * cast to Activity whenever the card is captured, so capture needs this view to be created
     * with an Activity context.
     */
    private Context mContext;

    //封面面版
    private ImageView mCoverIv;
    /**
     * Cover overlay: a round avatar, a second image layered over it, the title and the start time.
     * They are shown only when the response has no live image URL and hidden otherwise.
     */
    private ImageView mCoverAvatarIv;
    private ImageView mCoverAvatarCoverIv;
    private TextView mCoverTitleTv;
    private TextView mCoverTimeTv;

    /**
     * Receives the circle-cropped avatar bitmap; the same bitmap is also set on mLogoIv.
     */
    private ImageView mAvatarIv;
    //主播名称
    private TextView mAuthorNameTv;
    //直播标题
    private TextView mTitleTv;

    //平台
    private ImageView mPlatformIconIv;
    /**
     * Shows the platform name and the start time joined by " | ".
     */
    private TextView mPlatformNameAndTimeTv;

    /**
     * Description heading and body; both are hidden when the description is empty and both are
     * shown otherwise.
     */
    private TextView mLiveDescTitleTv;
    private TextView mLiveDescTv;

    /**
     * Text-style platform card, used when platform_id is "3" or "5"; it is always shown or hidden
     * opposite mPlatformImageTypeLayout.
     */
    private View mPlatformTextTypeLayout;
    //直播名称
    private TextView mLiveNameTv;
    //描述
    private TextView mTextCardDescTv;


    /**
     * Image-style platform card for all other platform ids, holding the image loaded from the QR
     * code URL plus the same joined description text as the text card.
     */
    private View mPlatformImageTypeLayout;
    //描述
    private TextView mImageCardDescTv;

    //平台
    private ImageView mPlatformImg;

    /**
     * Gets the circle-cropped avatar bitmap as well, in the same callback as mAvatarIv.
     */
    private ImageView mLogoIv;




    /**
     * Each constructor only calls the superclass and then initView, so the view fields are bound
     * the same way whether the view is built in code or inflated from XML.
     */
    public ShareLiveDetailView(Context context) {
        super(context);
        initView(context);
    }

    public ShareLiveDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareLiveDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout. That is why the findViewById calls below find them; run before this line,
        // they would find nothing.
        LayoutInflater.from(context).inflate(R.layout.share_live_detail_view, this);
        //封面部分
        mCoverIv = (ImageView) findViewById(R.id.iv_live_img);
        mCoverAvatarIv = (ImageView) findViewById(R.id.iv_avatars);
        mCoverAvatarCoverIv = (ImageView) findViewById(R.id.iv_avatars_cover);
        mCoverTitleTv = (TextView) findViewById(R.id.tv_title_name);
        mCoverTimeTv = (TextView) findViewById(R.id.tv_title_start_time);
        //头像部分
        mAvatarIv = (ImageView) findViewById(R.id.iv_avatar);

        mAuthorNameTv = (TextView) findViewById(R.id.iv_author_name);
        mTitleTv = (TextView) findViewById(R.id.tv_live_title);
        //平台
        mPlatformIconIv = (ImageView) findViewById(R.id.iv_platform_icon);
        mPlatformNameAndTimeTv = (TextView) findViewById(R.id.tv_platform_name_and_time);
        //简介内容
        mLiveDescTitleTv = (TextView) findViewById(R.id.tv_live_desc_title);
        mLiveDescTv = (TextView) findViewById(R.id.tv_live_desc);
        //文字类型界面
        mPlatformTextTypeLayout = findViewById(R.id.ll_text_type);
        //昵称
        mLiveNameTv = (TextView) findViewById(R.id.tv_live_name);
        //描述
        mTextCardDescTv = (TextView) findViewById(R.id.tv_text_card_desc);


        mPlatformImageTypeLayout = findViewById(R.id.rl_image_type);
        //描述
        mImageCardDescTv = (TextView) findViewById(R.id.tv_image_card_desc);
        //平台
        mPlatformImg = (ImageView) findViewById(R.id.iv_platform_img);

        mLogoIv = (ImageView) findViewById(R.id.iv_logo);
    }


    /**
     * 请求分享数据，所有图片加载结束后生成截图并回调
     */
    public void setDataChange(String type, String id, String platform_id, ShareCallBack myOnCallBack){
        // Request parameters under the key names the API reads. Values are put unchanged,
        // including null.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("id", id);
        params.put("platform_id", platform_id);

        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // onSuccess can change views directly and start Glide loads.
        NetWorkUtils.getInstance().requestApi().shareLive(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<ShareLiveBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponse<ShareLiveBean> result) {
                        // A null response or null data returns before any flag is set, so the
                        // callback is never invoked for that request.
                        if (result == null) {
                            return;
                        }
                        ShareLiveBean entity = result.getData();
                        if (entity == null) {
                            return;
                        }

                        // TextUtils.isEmpty treats both null and "" as empty. In that case the
                        // fallback cover is used: the blurred avatar as the background, with the
                        // overlay views showing the avatar, title and start time.
                        if (TextUtils.isEmpty(entity.getLive_img_url())) {
                            mCoverAvatarIv.setVisibility(VISIBLE);
                            mCoverAvatarCoverIv.setVisibility(VISIBLE);
                            mCoverTitleTv.setVisibility(VISIBLE);
                            mCoverTimeTv.setVisibility(VISIBLE);

                            GlideImageUtils.loadImageRound(mContext, entity.getAvatar(), mCoverAvatarIv);
                            mCoverTitleTv.setText(entity.getLive_title());
                            mCoverTimeTv.setText(entity.getLive_start_time());

                            //模糊背景
                            String imgUrl= entity.getAvatar();
                            // Loads the avatar a second time, as a bitmap passed through
                            // BlurTransformation(22,3), and puts it in the cover ImageView.
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(imgUrl)
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(22,3)))
                                    .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(final Bitmap resource,
                                                            Transition<? super Bitmap> transition) {
                                    mCoverIv.setImageBitmap(resource);
                                    // Success and failure both set the cover flag, so a failed
                                    // image still lets capture go ahead. The capture only happens
                                    // here if the avatar, icon and card slots are already
                                    // finished.
                                    firstImgEnd = true;
                                    if (isAllEnd()) {
                                        // measureSize receives the Activity and this view and
                                        // returns the bitmap handed to getScoll; the view is
                                        // captured with whatever images have loaded by then.
                                        Bitmap newBitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareLiveDetailView.this);
                                        myOnCallBack.getScoll(newBitmap);
                                    }
                                }
                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    firstImgEnd = true;
                                    if (isAllEnd()) {
                                        Bitmap newBitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareLiveDetailView.this);
                                        myOnCallBack.getScoll(newBitmap);
                                    }
                                    Log.i("devuser", "图片加载失败");
                                }
                            });
                        } else {
                            // A live image exists, so the overlay is hidden and the live image
                            // goes into the cover without blur. The cover flag is handled the same
                            // way as in the fallback branch.
                            mCoverAvatarIv.setVisibility(GONE);
                            mCoverAvatarCoverIv.setVisibility(GONE);
                            mCoverTitleTv.setVisibility(GONE);
                            mCoverTimeTv.setVisibility(GONE);

                            String imgUrl= entity.getLive_img_url();
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(imgUrl)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(final Bitmap resource,
                                                                    Transition<? super Bitmap> transition) {
                                            mCoverIv.setImageBitmap(resource);
                                            firstImgEnd = true;
                                            if (isAllEnd()) {
                                                Bitmap newBitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareLiveDetailView.this);
                                                myOnCallBack.getScoll(newBitmap);
                                            }
                                        }
                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            firstImgEnd = true;
                                            if (isAllEnd()) {
                                                Bitmap newBitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareLiveDetailView.this);
                                                myOnCallBack.getScoll(newBitmap);
                                            }
                                            Log.i("devuser", "图片加载失败");
                                        }
                                    });
                        }


                        //加载得到bitmap图片
                        RequestOptions options = RequestOptions.circleCropTransform();
                        // Second slot: the round avatar. Both of its views are filled before
                        // secondImgEnd is set, so a capture started from here includes both.
                        Glide.with(mContext)
                                .asBitmap()
                                .load(entity.getAvatar())
                                .apply(options)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        mAvatarIv.setImageBitmap(resource);
                                        mLogoIv.setImageBitmap(resource);
                                        secondImgEnd = true;
                                        if (isAllEnd()) {
                                            Bitmap newBitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareLiveDetailView.this);
                                            myOnCallBack.getScoll(newBitmap);
                                        }
                                    }
                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        secondImgEnd = true;
                                        if (isAllEnd()) {
                                            Bitmap newBitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareLiveDetailView.this);
                                            myOnCallBack.getScoll(newBitmap);
                                        }
                                        Log.i("devuser", "图片加载失败");
                                    }
                                });


                        // Appends the city after a middle dot only when it is non-empty. For
                        // example, author "A" and city "B" give "A · B", while author "A" with an
                        // empty city gives "A".
                        mAuthorNameTv.setText(entity.getAuthor_name() +
                                (TextUtils.isEmpty(entity.getCity_name()) ? "" : (" · " + entity.getCity_name())));

                        mTitleTv.setText(entity.getLive_title());


                        // Platform sub-object that supplies the icon URL, the platform name and
                        // the list of card description lines.
                        ShareLiveBean.LivePlatformBean live_platform = entity.getLive_platform();

                        // Third slot: the platform icon, circle-cropped with the same options as
                        // the avatar and handled with the same flag-then-check pattern.
                        Glide.with(mContext)
                                .asBitmap()
                                .load(live_platform.getIcon())
                                .apply(options)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        mPlatformIconIv.setImageBitmap(resource);
                                        thirdImgEnd = true;
                                        if (isAllEnd()) {
                                            Bitmap newBitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareLiveDetailView.this);
                                            myOnCallBack.getScoll(newBitmap);
                                        }
                                    }
                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        thirdImgEnd = true;
                                        if (isAllEnd()) {
                                            Bitmap newBitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareLiveDetailView.this);
                                            myOnCallBack.getScoll(newBitmap);
                                        }
                                        Log.i("devuser", "图片加载失败");
                                    }
                                });


                        // For example, platform name "X" and start time "T" produce "X | T".
                        StringBuilder builder = new StringBuilder();
                        builder.append(live_platform.getPlatform_name())
                                .append(" | ").append(entity.getLive_start_time());
                        mPlatformNameAndTimeTv.setText(builder);

                        String live_description = entity.getLive_description();
                        if (TextUtils.isEmpty(live_description)) {
                            mLiveDescTitleTv.setVisibility(GONE);
                            mLiveDescTv.setVisibility(GONE);
                        } else {
                            mLiveDescTitleTv.setVisibility(VISIBLE);
                            mLiveDescTv.setVisibility(VISIBLE);
                            mLiveDescTv.setText(live_description);
                        }

                        // The nickname label is prefixed to live_text. A null live_text is turned
                        // into text by string concatenation.
                        mLiveNameTv.setText("昵称：" + entity.getLive_text());

                        // Joins the card_desc entries with newlines between them and none at the
                        // end. For example, ["a","b","c"] gives "a\nb\nc"; a null or empty list
                        // leaves the text empty.
                        StringBuilder descBuilder = new StringBuilder();
                        if (live_platform.getCard_desc() != null && live_platform.getCard_desc().size() > 0) {
                            for (int index = 0; index < live_platform.getCard_desc().size(); index++) {
                                if (index != 0) {
                                    descBuilder.append("\n");
                                }
                                descBuilder.append(live_platform.getCard_desc().get(index));
                            }
                        }
                        // Both cards get the same text, since only one of them is visible after
                        // the branch below.
                        mTextCardDescTv.setText(descBuilder);
                        mImageCardDescTv.setText(descBuilder);

                        // Calling equals on the constant first avoids dereferencing a null
                        // platform_id; a null id falls into the image-card branch.
                        if ("3".equals(entity.getPlatform_id()) || "5".equals(entity.getPlatform_id())) {
                            //文字描述
                            mPlatformTextTypeLayout.setVisibility(VISIBLE);
                            mPlatformImageTypeLayout.setVisibility(GONE);

                            // The text card has no image to wait for, so the fourth flag is set at
                            // once. Capture happens here only if the other three loads have
                            // already finished; otherwise the last Glide callback does it.
                            fourthImgEnd = true;
                            if (isAllEnd()) {
                                Bitmap newBitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareLiveDetailView.this);
                                myOnCallBack.getScoll(newBitmap);
                            }

                        } else {//图片描述

                            mPlatformTextTypeLayout.setVisibility(GONE);
                            mPlatformImageTypeLayout.setVisibility(VISIBLE);

                            // Fourth slot: the QR code image for the image card. Success and
                            // failure both mark the slot finished, as in the other three loads.
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(entity.getLive_qrcode_url())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(final Bitmap resource,
                                                                    Transition<? super Bitmap> transition) {
                                            mPlatformImg.setImageBitmap(resource);
                                            fourthImgEnd = true;
                                            if (isAllEnd()) {
                                                Bitmap newBitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareLiveDetailView.this);
                                                myOnCallBack.getScoll(newBitmap);
                                            }
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            fourthImgEnd = true;
                                            if (isAllEnd()) {
                                                Bitmap newBitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareLiveDetailView.this);
                                                myOnCallBack.getScoll(newBitmap);
                                            }
                                            Log.i("devuser", "图片加载失败");
                                        }
                                    });
                        }

                    }
                });
    }

    /**
     * One completion flag per image slot: cover, avatar, platform icon, and platform card. They
     * start false and this class only ever sets them to true. They are boxed Booleans and are
     * unboxed in isAllEnd.
     */
    private Boolean firstImgEnd = false;
    private Boolean secondImgEnd = false;
    private Boolean thirdImgEnd = false;
    private Boolean fourthImgEnd = false;
    /**
     * Returns true only when all four slots are marked finished. Each flag is set and then checked
     * on the main thread, so the slot that finishes last sees true and starts the capture.
     */
    public boolean isAllEnd() {
        if (firstImgEnd && secondImgEnd && thirdImgEnd && fourthImgEnd) {
            return true;
        }
        return false;
    }
}
