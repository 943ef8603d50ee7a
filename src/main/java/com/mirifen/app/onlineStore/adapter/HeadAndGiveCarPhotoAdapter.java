/*
 * Binds media thumbnails for a list of items that are either photos or videos. Each item's cover
 * is loaded with rounded corners. For items whose content type is not "6001", tapping the image
 * opens a photo viewer over the covers of every item in the adapter, starting at the tapped one.
 * For "6001" items, a play icon is shown, and tapping either the icon or the image routes to the
 * video player with the item's video URL.
 */
package com.mirifen.app.onlineStore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.onlineStore.bean.HeadGiveCarBean;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadAndGiveCarPhotoAdapter extends BaseQuickAdapter<HeadGiveCarBean, BaseViewHolder> {
    private int type;

    public HeadAndGiveCarPhotoAdapter(List<HeadGiveCarBean> data,int type) {
        super(R.layout.shop_head_and_give_car_photo_item_layout, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadGiveCarBean item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageView iv_play = helper.getView(R.id.iv_play);
        // TextUtils.equals accepts null, so an item with no content type is treated as a photo.
        if (!TextUtils.equals("6001",item.getContentSourceType())) {
            GlideImageUtils.loadImageCorner(mContext, item.getCover(), iv_img,8);
            // Hidden explicitly because recycled holders may still show the icon from a video row.
            iv_play.setVisibility(View.GONE);
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // mData is the adapter's whole list, so the viewer pages through every
                        // item, video covers included.
                        if(mData!=null && mData.size() > 0) {
                            List<Map<String, String>> list = new ArrayList<>();
                            Map<String,String> map1;
                            for(int i=0;i<mData.size();i++){
                                HeadGiveCarBean bean=mData.get(i);
                                map1=new HashMap<>();
                                // Uses the large cover when present; otherwise it falls back to
                                // the normal cover for both entries.
                                map1.put("bigUrl",TextUtils.isEmpty(bean.getCoverBig())?bean.getCover():bean.getCoverBig());
                                map1.put("url",bean.getCover());
                                list.add(map1);
                            }
                            int position=0;
                            // Matches the tapped item by cover URL. If covers repeat, the last
                            // match wins; if none match, the viewer opens at 0.
                            for(int i=0;i<list.size();i++ ){
                                if(item.getCover().equals(list.get(i).get("url"))){
                                    position=i;
                                }
                            }
                            DialogUtils.showPhotoViewDialogMap(mContext,iv_img,position,list);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            //显示视频图标
            GlideImageUtils.loadImageCorner(mContext, item.getCover(), iv_img,8);
            iv_play.setVisibility(View.VISIBLE);
            iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转视频播放页面
                    ARouter.getInstance().build("/baojia/videourlplay")
                            .withString("url", item.getVideoUrl())
                            .navigation();
                }
            });
            // The image repeats the play icon's navigation, so tapping anywhere on a video cell
            // opens the player.
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转视频播放页面
                    ARouter.getInstance().build("/baojia/videourlplay")
                            .withString("url", item.getVideoUrl())
                            .navigation();
                }
            });
        }


    }

}
