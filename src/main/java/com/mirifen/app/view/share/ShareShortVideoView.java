/*
 * Builds a short-video share card and hands a snapshot of it to a callback once its images have
 * settled. setDataChange fetches the video data by type and id and fills the title, author,
 * optional address and a fixed label. It then loads three images: the QR code, the author avatar
 * and the video cover. Each image has a Boolean flag that is set on load, on failure or when its
 * URL is missing. After every flag change, the code checks isAllEnd and, if true, measures this
 * view through ShareHelper into a Bitmap for the ShareCallBack.
 */
package com.mirifen.app.view.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirifen.app.R;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.share.ShareVideoBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareShortVideoView extends LinearLayout {

    private ImageView iv_header;
    private TextView tv_name, tv_address, tv_compan_name;

    private ImageView iv_image;
    private ImageView iv_play;
    private TextView tv_3;
    private ImageView iv_code;//二维码
    /**
     * Cast to Activity for ShareHelper.measureSize, so the view must be created with an Activity
     * context.
     */
    private Context mContext;
    /**
     * firstImgEnd tracks the QR code, secondImgEnd the avatar and thirdImgEnd the video cover.
     */
    private Boolean firstImgEnd = false, secondImgEnd = false, thirdImgEnd = false;

    public ShareShortVideoView(Context context) {
        super(context);
        initView(context);
    }

    public ShareShortVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareShortVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from every constructor. It inflates share_shortvideo_view into this layout and caches
     * the children that setDataChange writes to.
     */
    private void initView(Context mContext) {
        this.mContext = mContext;
        LayoutInflater.from(mContext).inflate(R.layout.share_shortvideo_view, this);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_compan_name = (TextView) findViewById(R.id.tv_compan_name);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        iv_code = (ImageView) findViewById(R.id.iv_code);
    }


    /**
     * type is read inside onSuccess with equals, so it must not be null. The request runs on io
     * and is delivered on the main thread. If the response or its data is null, no flag is set and
     * myOnCallBack is not called.
     */
    public void setDataChange(String type, String id, final ShareCallBack myOnCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        NetWorkUtils.getInstance().requestApi()
                .shareTextVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<ShareVideoBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponse<ShareVideoBean> shareStoreBeanBaseResponse) {
                        if (shareStoreBeanBaseResponse != null) {
                            // Type "1" shows the address line and type "10" hides it. Any other
                            // type leaves the visibility set by the layout.
                            if(type.equals("1")){
                                tv_address.setVisibility(VISIBLE);
                            }else if(type.equals("10")){
                                tv_address.setVisibility(GONE);
                            }
                            // This label is set on every successful response, whether or not the
                            // data is present.
                            tv_3.setText("查看完整视频");

                            ShareVideoBean shareReportBean = shareStoreBeanBaseResponse.getData();
                            if (shareReportBean != null) {
                                // Empty or null fields leave the text from the layout in place
                                // instead of blanking it.
                                if (shareReportBean.getTitle() != null && !shareReportBean.getTitle().equals("")) {
                                    tv_compan_name.setText(shareReportBean.getTitle());
                                }

                                if (shareReportBean.getAuthor() != null && !shareReportBean.getAuthor().equals("")) {
                                    tv_name.setText(shareReportBean.getAuthor());
                                }

                                // The address text is filled only for type "1", which matches the
                                // visibility rule above.
                                if (type.equals("1") && shareReportBean.getAddress() != null && !shareReportBean.getAddress().equals("")) {
                                    tv_address.setText(shareReportBean.getAddress());
                                }

                                // Circle crop is used for the QR code and avatar; the cover loads
                                // unshaped.
                                RequestOptions myOptions = RequestOptions.circleCropTransform();

                                // This condition and the next one are exact complements, so for a
                                // given URL either the slot settles immediately or a load is
                                // started, never both.
                                if(shareReportBean.getCodeUrl() == null || shareReportBean.getCodeUrl().equals("")){
                                    firstImgEnd = true;
                                    if(isAllEnd()){
                                        Bitmap bitmap =ShareHelper.getInstance().measureSize((Activity)mContext,ShareShortVideoView.this);
                                        myOnCallBack.getScoll(bitmap);
                                    }
                                }

                                if (shareReportBean.getCodeUrl() != null && !shareReportBean.getCodeUrl().equals("")) {
                                    String url = shareReportBean.getCodeUrl();
                                    Glide.with(mContext).asBitmap().load(url).apply(myOptions).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            iv_code.setImageBitmap(resource);
                                            firstImgEnd = true;
                                            if(isAllEnd()){
                                                Bitmap bitmap =ShareHelper.getInstance().measureSize((Activity)mContext,ShareShortVideoView.this);
                                                myOnCallBack.getScoll(bitmap);
                                            }
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            firstImgEnd = true;
                                            if(isAllEnd()){
                                                Bitmap bitmap =ShareHelper.getInstance().measureSize((Activity)mContext,ShareShortVideoView.this);
                                                myOnCallBack.getScoll(bitmap);
                                            }
                                            Log.i("ansen", "图片加载失败");
                                        }
                                    });
                                }

                                // The avatar follows the same settle-on-load, failure or absence
                                // rule as the QR code.
                                if (shareReportBean.getAvatar() != null && !shareReportBean.getAvatar().equals("")) {
                                    String header = shareReportBean.getAvatar();
                                    Glide.with(mContext).asBitmap().load(header).apply(myOptions).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            iv_header.setImageBitmap(resource);
                                            secondImgEnd = true;
                                            if(isAllEnd()){
                                                Bitmap bitmap =ShareHelper.getInstance().measureSize((Activity)mContext,ShareShortVideoView.this);
                                                myOnCallBack.getScoll(bitmap);
                                            }
                                        }
                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            secondImgEnd = true;
                                            if(isAllEnd()){
                                                Bitmap bitmap =ShareHelper.getInstance().measureSize((Activity)mContext,ShareShortVideoView.this);
                                                myOnCallBack.getScoll(bitmap);
                                            }
                                            Log.i("ansen", "图片加载失败");
                                        }
                                    });
                                } else {
                                    // No avatar URL means nothing to wait for, so the slot settles
                                    // at once and may complete the set.
                                    secondImgEnd = true;
                                    if(isAllEnd()){
                                        Bitmap bitmap =ShareHelper.getInstance().measureSize((Activity)mContext,ShareShortVideoView.this);
                                        myOnCallBack.getScoll(bitmap);
                                    }
                                }

                                // The cover shows the video frame in iv_image. A missing cover
                                // settles the slot immediately.
                                if(shareReportBean.getCover() != null && !shareReportBean.getCover().equals("")){
                                    Glide.with(mContext).asBitmap().load(shareReportBean.getCover()).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            iv_image.setImageBitmap(resource);
                                            thirdImgEnd = true;
                                            if(isAllEnd()){
                                                Bitmap bitmap =ShareHelper.getInstance().measureSize((Activity)mContext,ShareShortVideoView.this);
                                                myOnCallBack.getScoll(bitmap);
                                            }
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            thirdImgEnd = true;
                                            if(isAllEnd()){
                                                Bitmap bitmap =ShareHelper.getInstance().measureSize((Activity)mContext,ShareShortVideoView.this);
                                                myOnCallBack.getScoll(bitmap);
                                            }
                                            Log.i("ansen", "图片加载失败");
                                        }
                                    });
                                } else {
                                    thirdImgEnd = true;
                                    if(isAllEnd()){
                                        Bitmap bitmap =ShareHelper.getInstance().measureSize((Activity)mContext,ShareShortVideoView.this);
                                        myOnCallBack.getScoll(bitmap);
                                    }
                                }

                            }
                        }
                    }
                });}

    /**
     * Only reports whether all three slots have settled; the caller takes the snapshot. Because
     * every settling step checks it, the call that sets the last flag triggers the capture.
     */
    public boolean isAllEnd() {
        return firstImgEnd && secondImgEnd && thirdImgEnd;
    }
}
