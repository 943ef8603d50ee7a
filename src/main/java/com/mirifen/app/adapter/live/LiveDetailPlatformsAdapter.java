/*
 * Binds the platform cards on a live detail page. Type 0 cards show a platform nickname with a
 * copy action, and type 1 cards show a QR image with a save action. pageType decides which
 * controls appear: page type 1 shows the copy and save links, any other type shows the share
 * button instead. Taps on those children are registered with addOnClickListener, so they reach the
 * adapter's item-child click listener.
 */
package com.mirifen.app.adapter.live;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.live.LiveTabBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

/**
 * 各个直播平台展示
 */
public class LiveDetailPlatformsAdapter extends BaseMultiItemQuickAdapter<LiveTabBean.LiveTabDetailBean, BaseViewHolder> {

    //页面类型，为 1 时显示复制昵称和保存图片按钮
    private int pageType = 1;

    /**
     * Item type 0 maps to the text layout and type 1 to the image layout; each bean's item type
     * picks the card.
     */
    public LiveDetailPlatformsAdapter(List<LiveTabBean.LiveTabDetailBean> data, int pageType) {
        super(data);
        this.pageType = pageType;
        addItemType(0, R.layout.live_detail_platforms_items_text_type_layout);
        addItemType(1, R.layout.live_detail_platforms_items_image_type_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTabBean.LiveTabDetailBean item) {
        if (helper.getItemViewType() == 0) {
            ImageView iv_platform_icon = helper.getView(R.id.iv_platform_icon);
            GlideImageUtils.loadImageRound(mContext, item.getIcon(), iv_platform_icon);
            //分享按钮
            helper.setGone(R.id.tv_share, pageType != 1);
            //昵称
            helper.setText(R.id.tv_name_or_url, "昵称：" + item.getLive_text());
            //平台名称
            helper.setText(R.id.iv_platform_name, item.getPlatform_name());

            //平台描述
            StringBuilder stringBuilder = new StringBuilder();
            // The description lines are joined with newlines: ["a","b"] becomes "a\nb", and a null
            // or empty list gives an empty string.
            if (item.getCard_desc() != null && item.getCard_desc().size() > 0) {
                for (int i = 0; i < item.getCard_desc().size(); i++) {
                    if (i != 0) {
                        stringBuilder.append("\n");
                    }
                    stringBuilder.append(item.getCard_desc().get(i));
                }
            }
            helper.setText(R.id.tv_platform_desc, stringBuilder.toString());
            //底部文字
            helper.setText(R.id.tv_save_text, "点击复制昵称");

            // On other page types the copy link is INVISIBLE and keeps its space; the image card
            // below uses GONE instead.
            if (pageType == 1) {
                helper.getView(R.id.tv_save_text).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_save_text).setVisibility(View.INVISIBLE);
            }

            // Both children are registered on every bind, even while hidden.
            helper.addOnClickListener(R.id.tv_save_text);
            helper.addOnClickListener(R.id.tv_share);
        } else {
            ImageView iv_platform_icon = helper.getView(R.id.iv_platform_icon);
            GlideImageUtils.loadImageRound(mContext, item.getIcon(), iv_platform_icon);
            //分享按钮
            helper.setGone(R.id.tv_share, pageType != 1);
            //二维码图片
            ImageView iv_platform_img = helper.getView(R.id.iv_platform_img);
            // Only page type 3 with platform id "4" loads a bundled placeholder instead of the QR
            // URL.
            if (pageType == 3 && "4".equals(item.getPlatform_id())) {
                GlideImageUtils.loadImageLocal(mContext, R.drawable.preview_not_display_qr_code_icon, iv_platform_img);
            } else {
                GlideImageUtils.loadImageNet(mContext, item.getLive_qrcode_url(), iv_platform_img);
            }

            //平台描述
            StringBuffer stringBuilder = new StringBuffer();
            if (item.getCard_desc() != null && item.getCard_desc().size() > 0) {
                for (int i = 0; i < item.getCard_desc().size(); i++) {
                    if (i != 0) {
                        stringBuilder.append("\n");
                    }
                    stringBuilder.append(item.getCard_desc().get(i));
                }
            }
            //平台名称
            helper.setText(R.id.iv_platform_name, item.getPlatform_name());
            helper.setText(R.id.tv_platform_desc, stringBuilder.toString());
            //底部文字
            helper.setText(R.id.tv_save_image, "保存图片到相册");

            // The save link shows only on page type 1; otherwise it is removed from layout.
            if (pageType == 1) {
                helper.getView(R.id.tv_save_image).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_save_image).setVisibility(View.GONE);
            }

            helper.addOnClickListener(R.id.tv_save_image);
            helper.addOnClickListener(R.id.tv_share);
        }


    }
}
