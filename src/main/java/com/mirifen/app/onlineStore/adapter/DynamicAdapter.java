/*
 * Binds feed items into two-column cells. On the first bind it reads the screen width and computes
 * one cell width, (screen − 24dp) / 2. From that width it derives two heights: 0.75 × width for
 * items flagged as 4:3 and 1.25 × width for all others. These values are cached in fields for
 * later binds. Each bind resizes the image view, shows the play icon only for video items, loads
 * the cover with 8-pixel rounded corners and sets the title.
 */
package com.mirifen.app.onlineStore.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.ShopDynamicBean;
import com.mirifen.app.onlineStore.bean.DynamicBeanResult;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicAdapter extends BaseQuickAdapter<DynamicBeanResult.ListBean, BaseViewHolder> {

    /**
     * Zero means not yet measured; the value is read once and reused for every later row.
     */
    private int screenWidth;

    /**
     * Both width fields hold the same value; only the heights differ between the two shapes.
     */
    private int imageWidth12;
    private int imageHeight12;

    private int imageWidth17;
    private int imageHeight17;

    public final String TYPE_VIDEO = "6001";
    private final String TYPE_PHOTO = "6102";

    public DynamicAdapter(List<DynamicBeanResult.ListBean> data) {
        super(R.layout.item_dynamic, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBeanResult.ListBean itemBean) {
        if (screenWidth == 0) {
            screenWidth = ScreenUtils.getScreenWidth();
        }
        //计算图片高度
        if (imageHeight12 == 0) {
            // Example: a 1080 px screen at density 3 makes 24dp = 72 px, so width = (1080 − 72) /
            // 2 = 504 and height = 504 × 0.75 = 378.
            imageWidth12 = (screenWidth - QMUIDisplayHelper.dp2px(mContext, 24)) / 2;
            imageHeight12 = (int) (imageWidth12 * 0.75f);
            LogUtils.d("图片高度-------宽高4：3的图片----" + imageWidth12 + "----" + imageHeight12);
        }
        if (imageHeight17 == 0) {
            // With the same 504 px width, height = 504 × 1.25 = 630, a 4:5 cell.
            imageWidth17 = (screenWidth - QMUIDisplayHelper.dp2px(mContext, 24)) / 2;
            imageHeight17 = (int) (imageWidth17 * 1.25f);
            LogUtils.d("图片高度-------宽高4：5的图片----" + imageWidth17 + "----" + imageHeight17);
        }

        ImageView imageView = helper.getView(R.id.img);
        ImageView play = helper.getView(R.id.play);


        // Both branches set visibility because view holders are recycled; without the GONE branch,
        // a photo row could inherit a video row's play icon.
        if (TYPE_VIDEO.equals(itemBean.getContentSourceType())) {
            play.setVisibility(View.VISIBLE);
        } else {
            play.setVisibility(View.GONE);
        }

        // Only an exact 1 selects the 4:3 size; 0 or any other value falls through to 4:5.
        if (itemBean.getIsWidth() == 1) {//4-3
            setImageParams(imageView, imageWidth12, imageHeight12);
        } else {//4/5
            setImageParams(imageView, imageWidth17, imageHeight17);
        }

        GlideImageUtils.loadImageCorner(mContext, itemBean.getCover(), imageView, 8);
        helper.setText(R.id.title, itemBean.getTitle());
    }

    private void setImageParams(View v, int fixbtnwidth, int fixbtnheight) {
        // Edits the view's existing layout params in place, so the view must already have params
        // from inflation.
        ViewGroup.LayoutParams para2 = v.getLayoutParams();
        para2.height = fixbtnheight;
        para2.width = fixbtnwidth;
        v.setLayoutParams(para2);
    }
    private void showImages(ShopDynamicBean.ShopDynamicListBean.MediaDataBean media, List<ShopDynamicBean.ShopDynamicListBean.MediaDataBean> mediaData, ImageView iv) {
        int index = 0;
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map1;
        for (int i = 0; i < mediaData.size(); i++) {
            ShopDynamicBean.ShopDynamicListBean.MediaDataBean mediaDataBean = mediaData.get(i);


            map1 = new HashMap<>();
            map1.put("bigUrl", mediaDataBean.getUrl());
            map1.put("url", mediaDataBean.getUrl1());
            list.add(map1);
        }
        for (int i = 0; i < list.size(); i++) {
            if (media.getUrl().equals(list.get(i).get("bigUrl"))) {
                index = i;
            }
        }


        DialogUtils.showPhotoViewDialogMap(mContext, iv, index, list);

    }


}
