/*
 * Binds hot activity and coupon entries into item_hot_activity rows, sizing each image cell to
 * half the screen width less 24dp. Each item's content source type and type string pick a 4:3 or
 * 4:5 aspect. The first bind computes both sizes and caches them in fields for all later binds.
 * Each bind then loads a rounded image, sets the title and shows or hides the label tag.
 */
package com.mirifen.app.adapter.my;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.my.HotActivityBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class HotListAdapter extends BaseQuickAdapter<HotActivityBean.ListBean, BaseViewHolder> {
    /**
     * Cell sizes in pixels for the 4:3 and 4:5 layouts; a zero height means not yet computed,
     * which convert checks before filling them in.
     */
    private int imageWidth43;
    private int imageHeight43;
    private int imageWidth45;
    private int imageHeight45;
    /**
     * Screen width in pixels, read once on the first bind and reused afterwards.
     */
    private int screenWidth;
    /**
     * Compared against item.getContentSourceType() to pick the image aspect for a row.
     */
    public static final int TYPE_ACTIVITY = 1102;//活动
    public static final int TYPE_COUPON = 1103;//券

    public HotListAdapter() {
        super(R.layout.item_hot_activity);

    }

    @Override
    protected void convert(BaseViewHolder helper, HotActivityBean.ListBean item) {

        if(screenWidth==0){
            screenWidth = ScreenUtils.getScreenWidth();
        }

        if(imageHeight43 ==0){
            // Two cells share the width after 24dp is taken off; for example a 1080px screen at
            // density 3 gives (1080 - 72) / 2 = 504 wide, and 504 * 0.75 = 378 high.
            imageWidth43 = (screenWidth - QMUIDisplayHelper.dp2px(mContext,24))/2;
            imageHeight43 = (int) (imageWidth43*0.75f );
            LogUtils.d("图片高度-------宽高4：3的图片----"+imageWidth43+"----"+imageHeight43);
        }

        if(imageHeight45 ==0){
            imageWidth45 = (screenWidth - QMUIDisplayHelper.dp2px(mContext,24))/2;
            // Same width as the 4:3 cell but taller; 504 wide gives 504 * 1.25 = 630 high, with
            // the int cast truncating any fraction.
            imageHeight45 = (int) (imageWidth45*1.25f );
            LogUtils.d("图片高度-------宽高4：5的图片----"+imageWidth45+"----"+imageHeight45);
        }
        ImageView img = helper.getView(R.id.img);

        // Activity items whose type is "2" get the tall 4:5 cell, other activity items and all
        // coupons get 4:3; any other source type leaves the recycled view's size unchanged.
        if (item.getContentSourceType() == TYPE_ACTIVITY) {
            if("2".equals(item.getType())){
                setImageParams(img, imageWidth45, imageHeight45);
            }else {
                setImageParams(img, imageWidth43, imageHeight43);
            }
        } else if (item.getContentSourceType() == TYPE_COUPON) {
            setImageParams(img, imageWidth43, imageHeight43);
        }

        GlideImageUtils.loadImageCorner(mContext, item.getImage(), img, 8);
        helper.setText(R.id.title, item.getTitle());
        // In this adapter library the boolean to setGone means visible, so a non-empty label shows
        // both the tag and its text and an empty one hides both.
        if (!TextUtils.isEmpty(item.getLabel())) {
            helper.setText(R.id.tag_title, item.getLabel());
            helper.setGone(R.id.tag_title,true);
            helper.setGone(R.id.tag,true);
        } else {
            helper.setGone(R.id.tag_title,false);
            helper.setGone(R.id.tag,false);
        }
    }

    /**
     * Overwrites width and height on the view's existing layout params and sets them back so the
     * view lays out again; the view must already carry params from inflation.
     */
    private void setImageParams(View view, int w, int h){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = h;
        layoutParams.width = w;
        view.setLayoutParams(layoutParams);
    }
}
