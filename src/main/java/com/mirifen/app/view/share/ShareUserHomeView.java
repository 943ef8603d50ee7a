/*
 * Builds a shareable snapshot of a user's home card. It inflates a fixed layout and requests the
 * user's share data by type and id on an IO thread. On the main thread it fills the name, company
 * and address text, toggles three badge images from the tag values, and loads the code image and
 * the avatar through Glide with a circular crop. Two flags record when each image request has
 * finished, whether it worked or failed. Whichever request finishes last passes this view to
 * ShareHelper's measureSize and hands the resulting bitmap to the caller's callback.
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
import com.mirifen.app.bean.share.ShareUserHomeBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareUserHomeView extends LinearLayout {
    private ImageView iv_header;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private TextView tv_name;
    private ImageView iv_code;
    private TextView tv_compan_name;
    private TextView tv_address;
    /**
     * Kept for the network subscriber, the Glide requests and the Activity cast that produces the
     * snapshot, so the context given to any constructor must be an Activity.
     */
    private Context mContext;
    public ShareUserHomeView(Context context) {
        super(context);
        initView(context);
    }

    public ShareUserHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public ShareUserHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor ends here, so the child views exist whether the view is built from code or
     * from XML; inflating with this as root attaches the layout directly into this LinearLayout.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.share_user_home_view, this);
        iv_header = findViewById(R.id.iv_header);//头像
        tv_name = findViewById(R.id.tv_name);//经销商名字
        tv_compan_name = findViewById(R.id.tv_compan_name);//公司名字
        tv_address = findViewById(R.id.tv_address);//地址
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        iv_code = findViewById(R.id.iv_code);//二维码
    }
    /**
     * The first flag belongs to the code image and the second to the avatar. Each is set on load,
     * on load failure, or for the code image when its URL is empty, so a missing image never holds
     * back the snapshot.
     */
    private Boolean firstImgEnd=false;
    private Boolean secondImgEnd=false;
    /**
     * Sends type and id as the request map to shareUser and returns at once; the views fill in
     * later, and the callback fires only after both image flags are true.
     */
    public void setDataChange(String type, String id, ShareCallBack myOnCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);//用户id
        // subscribeOn IO keeps the request off the UI thread, and observeOn main thread lets
        // onSuccess touch the views directly.
        NetWorkUtils.getInstance().requestApi().shareUser(map).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<ShareUserHomeBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponse<ShareUserHomeBean> response) {
                        // When the response is null nothing is drawn, no flag is set and the
                        // callback is never invoked.
                        if (response != null) {
                            ShareUserHomeBean data = response.getData();
                            tv_name.setText(AppUtils.getString(data.getName()));
                            tv_compan_name.setText(AppUtils.getString(data.getCompany_name()));
                            tv_address.setText(AppUtils.getString(data.getAddress()));

                            // A tag value of exactly 1 shows its badge; any other value hides it
                            // with GONE so it takes no space. The badges map as sale_content to
                            // iv2, sale_best to iv1 and sale_star to iv3.
                            if(data.getTags().getSale_content()==1){
                                iv2.setVisibility(VISIBLE);
                            }else{
                                iv2.setVisibility(GONE);
                            }
                            if(data.getTags().getSale_best()==1){
                                iv1.setVisibility(VISIBLE);
                            }else{
                                iv1.setVisibility(GONE);
                            }
                            if(data.getTags().getSale_star()==1){
                                iv3.setVisibility(VISIBLE);
                            }else{
                                iv3.setVisibility(GONE);
                            }

                            // One circle-crop option set is shared by the code image and the
                            // avatar.
                            RequestOptions options = RequestOptions.circleCropTransform();
                            // An empty code URL skips the Glide request and counts as finished at
                            // once, so the snapshot then waits only for the avatar; a null URL
                            // does not match here and is handed to Glide.
                            if("".equals(data.getCodeUrl())){
                                firstImgEnd=true;
                                if (isAllEnd()) {
                                    // measureSize receives this view, and the bitmap it returns is
                                    // what the caller gets through getScoll.
                                    Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext,ShareUserHomeView.this);
                                    myOnCallBack.getScoll(bitmap);
                                }
                            }else{
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(data.getCodeUrl())
                                    .apply(options)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            iv_code.setImageBitmap(resource);
                                            // The flag is set only after the bitmap is in place,
                                            // so a snapshot taken just below already includes the
                                            // code image.
                                            firstImgEnd=true;
                                            if (isAllEnd()) {
                                                Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext,ShareUserHomeView.this);
                                                myOnCallBack.getScoll(bitmap);
                                            }
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            // A failed load counts as completion so a broken URL
                                            // never blocks the snapshot; the code view keeps
                                            // whatever the layout gave it.
                                            firstImgEnd=true;
                                            if (isAllEnd()) {
                                                Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext,ShareUserHomeView.this);
                                                myOnCallBack.getScoll(bitmap);
                                            }
                                            Log.i("devlog","图片加载失败");
                                        }
                                    });
                            }
                            // The avatar request starts in every case, independent of the
                            // code-image branch. The two requests complete in any order, and the
                            // one that sets its flag second takes the snapshot.
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(data.getAvatar())
                                    .apply(options)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            iv_header.setImageBitmap(resource);
                                            secondImgEnd=true;
                                            if (isAllEnd()) {
                                                Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext,ShareUserHomeView.this);
                                                myOnCallBack.getScoll(bitmap);
                                            }
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            // As with the code image, failure still marks the
                                            // avatar finished so the snapshot is taken with the
                                            // layout's default header image.
                                            secondImgEnd=true;
                                            if (isAllEnd()) {
                                                Bitmap bitmap = ShareHelper.getInstance().measureSize((Activity) mContext,ShareUserHomeView.this);
                                                myOnCallBack.getScoll(bitmap);
                                            }
                                            Log.i("devlog","图片加载失败");
                                        }
                                    });

                        }

                    }


                });

    }

    /**
     * True only when both image flags are set. Neither flag is ever cleared in this class, so
     * after the first full round every later completion also passes this check.
     */
    public boolean isAllEnd() {
        if (firstImgEnd && secondImgEnd) {
            return true;
        }
        return false;
    }
}
