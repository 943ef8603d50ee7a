/*
 * Builds a shareable snapshot card for an article or video. It inflates its layout, requests share
 * data for the given type and id on an IO thread, then on the main thread adjusts the layout for
 * type "12" or "13" and fills the title, author and content text. It then loads three images: the
 * code image and the avatar with a circular crop, and the cover without one. Three flags track
 * those images, and each is set on success, on failure or when its URL is empty. The last flag to
 * be set runs ShareHelper's measureSize on this view and hands the bitmap to the callback.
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

public class ShareVideoOrTextView extends LinearLayout {
    private ImageView iv_header;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_compan_name;
    private ImageView iv_image;
    private ImageView iv_play;
    private ImageView iv_code;
    private TextView tv_compan_des;
    private TextView tv_3;


    /**
     * Used for the subscriber, for every Glide request and for the Activity cast before
     * measureSize, so the context passed to the constructors must be an Activity.
     */
    private Context mContext;

    public ShareVideoOrTextView(Context context) {
        super(context);
        initView(context);
    }

    public ShareVideoOrTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareVideoOrTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each constructor calls this, so the child views are found the same way whether the view
     * comes from code or XML; inflating with this as root makes them children of this
     * LinearLayout.
     */
    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.share_videorotext_view, this);
        iv_header = findViewById(R.id.iv_header);
        tv_name = findViewById(R.id.tv_name);
        //地址
        tv_address = findViewById(R.id.tv_address);
        tv_compan_name = findViewById(R.id.tv_compan_name);
        iv_image = findViewById(R.id.iv_image);
        iv_play = findViewById(R.id.iv_play);
        tv_compan_des = findViewById(R.id.tv_compan_des);
        tv_3 = findViewById(R.id.tv_3);
        iv_code = findViewById(R.id.iv_code);
    }

    /**
     * The first flag belongs to the code image, the second to the avatar and the third to the
     * cover. Each starts false and is only ever set to true, never reset.
     */
    private Boolean firstImgEnd = false;
    private Boolean secondImgEnd = false;
    private Boolean thirdImgEnd = false;

    /**
     * Sends type and id to shareTextVideo and returns before any data arrives. All view updates
     * and the callback happen later on the main thread inside onSuccess.
     */
    public void setDataChange(String type, String id, ShareCallBack myOnCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        NetWorkUtils.getInstance().requestApi().shareTextVideo(map).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<ShareVideoBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponse<ShareVideoBean> response) {
                        if (response != null) {

                            // Type "12" hides the play icon and sets the article footer label.
                            // Type "13" makes the description INVISIBLE, keeping its space, and
                            // sets the video label. Any other type leaves both as inflated. This
                            // runs before the data check, so it applies even when the body is
                            // null.
                            if (type.equals("12")) {
                                iv_play.setVisibility(GONE);
                                tv_3.setText("查看更多文章");
                            } else if (type.equals("13")) {
                                tv_compan_des.setVisibility(INVISIBLE);
                                tv_3.setText("查看更多视频");
                            }

                            // A null body skips all text and images, so no flag is set and the
                            // callback is never called for that response.
                            ShareVideoBean data = null;
                            if (response.getData() != null) {
                                data = response.getData();
                            }

                            if (data != null) {

                                // A null or empty title or author leaves the layout's existing
                                // text in place instead of blanking it.
                                if (data.getTitle() != null && !data.getTitle().equals("")) {
                                    tv_compan_name.setText(data.getTitle());
                                }
                                if (data.getAuthor() != null && !data.getAuthor().equals("")) {
                                    tv_name.setText(data.getAuthor());
                                }
                                // Content is written only for type "12"; for "13" the description
                                // stays hidden from the branch above.
                                if (type.equals("12") && data.getContent() != null && !data.getContent().equals("")) {
                                    tv_compan_des.setText(data.getContent());
                                }

                                // The circle crop applies to the code image and the avatar only;
                                // the cover request below loads without these options and keeps
                                // its own shape.
                                RequestOptions options = RequestOptions.circleCropTransform();
                                // A null or empty code URL counts as finished without a request.
                                // The opposite condition follows, so exactly one of the two
                                // branches runs. For example, with no code URL and no avatar, the
                                // first and second flags are both set here synchronously, and the
                                // snapshot then waits only on the cover.
                                if (data.getCodeUrl() == null || data.getCodeUrl().equals("")) {
                                    firstImgEnd = true;
                                    if (isAllEnd()) {
                                        // The cast requires mContext to be an Activity; the bitmap
                                        // from measureSize is what the caller receives through
                                        // getScoll.
                                        Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareVideoOrTextView.this);
                                        myOnCallBack.getScoll(bitmap);
                                    }
                                }
                                if (data.getCodeUrl() != null && !data.getCodeUrl().equals("")) {
                                    String codeUrl = data.getCodeUrl();
                                    Glide.with(mContext)
                                            .asBitmap()
                                            .load(codeUrl)
                                            .apply(options)
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    iv_code.setImageBitmap(resource);
                                                    // The flag is set after the bitmap is placed, so a
                                                    // snapshot triggered here already shows the code
                                                    // image.
                                                    firstImgEnd = true;
                                                    if (isAllEnd()) {
                                                        Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareVideoOrTextView.this);
                                                        myOnCallBack.getScoll(bitmap);
                                                    }
                                                }

                                                @Override
                                                public void onLoadFailed(Drawable errorDrawable) {
                                                    super.onLoadFailed(errorDrawable);
                                                    // A failed load still counts as completion so one
                                                    // broken URL cannot block the snapshot; iv_code
                                                    // keeps its layout default.
                                                    firstImgEnd = true;
                                                    if (isAllEnd()) {
                                                        Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareVideoOrTextView.this);
                                                        myOnCallBack.getScoll(bitmap);
                                                    }
                                                    Log.i("devlog", "图片加载失败");
                                                }
                                            });

                                }


                                // The avatar is only requested when its URL is non-empty.
                                // Otherwise secondImgEnd is set straight away.
                                if (data.getAvatar() != null && !data.getAvatar().equals("")) {
                                    String avatar = data.getAvatar();
                                    Glide.with(mContext)
                                            .asBitmap()
                                            .load(avatar)
                                            .apply(options)
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    iv_header.setImageBitmap(resource);
                                                    // Whichever of the three image paths sets its flag
                                                    // last, in any order, is the one that takes the
                                                    // snapshot.
                                                    secondImgEnd = true;
                                                    if (isAllEnd()) {
                                                        Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareVideoOrTextView.this);
                                                        myOnCallBack.getScoll(bitmap);
                                                    }
                                                }

                                                @Override
                                                public void onLoadFailed(Drawable errorDrawable) {
                                                    super.onLoadFailed(errorDrawable);
                                                    // Failure marks the avatar finished, leaving the
                                                    // layout's default header image in the snapshot.
                                                    secondImgEnd = true;
                                                    if (isAllEnd()) {
                                                        Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareVideoOrTextView.this);
                                                        myOnCallBack.getScoll(bitmap);
                                                    }
                                                    Log.i("devlog", "图片加载失败");
                                                }
                                            });
                                } else {
                                    secondImgEnd = true;
                                    if (isAllEnd()) {
                                        Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareVideoOrTextView.this);
                                        myOnCallBack.getScoll(bitmap);
                                    }
                                }

                                // The cover is the last synchronous check. When the code URL, the
                                // avatar and the cover are all empty, this is where the third flag
                                // is set and the snapshot is taken immediately inside onSuccess,
                                // without any Glide work.
                                if (data.getCover() == null || data.getCover().equals("")) {
                                    thirdImgEnd = true;
                                    if (isAllEnd()) {
                                        Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareVideoOrTextView.this);
                                        myOnCallBack.getScoll(bitmap);
                                    }
                                }
                                if (data.getCover() != null && !data.getCover().equals("")) {
                                    // No circle crop is applied here, so the cover keeps the shape
                                    // Glide decodes.
                                    Glide.with(mContext)
                                            .asBitmap()
                                            .load(data.getCover())
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    iv_image.setImageBitmap(resource);
                                                    // The flag is set only after the cover bitmap is in
                                                    // iv_image, so a snapshot taken here includes it.
                                                    thirdImgEnd = true;
                                                    if (isAllEnd()) {
                                                        Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareVideoOrTextView.this);
                                                        myOnCallBack.getScoll(bitmap);
                                                    }
                                                }

                                                @Override
                                                public void onLoadFailed(Drawable errorDrawable) {
                                                    super.onLoadFailed(errorDrawable);
                                                    // A failed cover load still completes its flag, so
                                                    // the snapshot is taken with iv_image left at its
                                                    // layout default.
                                                    thirdImgEnd = true;
                                                    if (isAllEnd()) {
                                                        Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext, ShareVideoOrTextView.this);
                                                        myOnCallBack.getScoll(bitmap);
                                                    }
                                                    Log.i("devlog", "图片加载失败");
                                                }
                                            });

                                }




                            }

                        }

                    }


                });

    }

    /**
     * True only when all three image flags are set. Since nothing resets them, a second call to
     * setDataChange on the same view passes this check on each completion.
     */
    public boolean isAllEnd() {
        if (firstImgEnd && secondImgEnd && thirdImgEnd) {
            return true;
        }
        return false;
    }

}
