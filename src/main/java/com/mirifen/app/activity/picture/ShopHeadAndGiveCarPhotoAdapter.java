/*
 * Binds photo and video thumbnails, each wrapped in a ShopHeadAndGiveCarImgsWrapperBean, for
 * either shop head images (type 1) or give-car images (any other type). Video items show a play
 * icon and open the video player route with the item's video path. Tapping a picture item gathers
 * every picture of the same kind from the adapter's data into a list of bigUrl/url maps and opens
 * DialogUtils' photo viewer at the tapped picture. The type is fixed at construction and decides
 * which inner bean convert reads.
 */
package com.mirifen.app.activity.picture;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.picture.ShopHeadAndGiveCarImgsWrapperBean;
import com.mirifen.app.bean.picture.ShopHeadImgsBean;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopHeadAndGiveCarPhotoAdapter extends BaseQuickAdapter<ShopHeadAndGiveCarImgsWrapperBean, BaseViewHolder> {
    /**
     * 1 selects shop head beans and every other value selects give-car beans. It is set once, so
     * every item must carry the matching inner bean.
     */
    private int type = 0;

    public ShopHeadAndGiveCarPhotoAdapter(List<ShopHeadAndGiveCarImgsWrapperBean> data, int type) {
        super(R.layout.shop_head_and_give_car_photo_item_layout, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHeadAndGiveCarImgsWrapperBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        ImageView ivPlay = helper.getView(R.id.iv_play);

        if (type == 1) {
            final ShopHeadImgsBean.ListBean shopHeadImgsItemBean = item.getShopHeadImgsItemBean();
            // Only items marked "video" get the play icon; everything else is treated as a
            // picture.
            if (TextUtils.equals("video", shopHeadImgsItemBean.getIsPicVideo())) {
                // The thumbnail uses url1 when it is non-empty and falls back to videoImg; 8 is
                // passed as the corner value.
                GlideImageUtils.loadImageCorner(mContext, TextUtils.isEmpty(shopHeadImgsItemBean.getUrl1()) ? shopHeadImgsItemBean.getVideoImg() : shopHeadImgsItemBean.getUrl1(), ivImg, 8);
                // Visibility is set in both branches because view holders are reused for other
                // items.
                ivPlay.setVisibility(View.VISIBLE);
                // The icon and the image both open the same player route, so the whole thumbnail
                // is tappable.
                ivPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/baojia/videourlplay").withString("url", shopHeadImgsItemBean.getVideoPath()).navigation();

                    }
                });
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/baojia/videourlplay").withString("url", shopHeadImgsItemBean.getVideoPath()).navigation();
                    }
                });

            } else {
                GlideImageUtils.loadImageCorner(mContext, shopHeadImgsItemBean.getUrl1(), ivImg, 8);
                ivPlay.setVisibility(View.GONE);
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Any exception raised while building the list, such as a null url on the
                        // tapped item, is caught and no viewer opens.
                        try {
                            if (mData != null && mData.size() > 0) {
                                // The list is rebuilt from mData on each tap, so it reflects the
                                // data at that moment.
                                List<Map<String, String>> maps=new ArrayList<>();
                                for (int i1 = 0; i1 < mData.size(); i1++) {
                                    ShopHeadAndGiveCarImgsWrapperBean item1 = mData.get(i1);
                                    // Only "pic" items are gathered, so viewer positions count
                                    // pictures and skip videos.
                                    if (TextUtils.equals("pic", item1.getShopHeadImgsItemBean().getIsPicVideo())) {
                                        Map<String, String> map=new HashMap<>();
                                        map.put("bigUrl",item1.getShopHeadImgsItemBean().getUrl());
                                        map.put("url",item1.getShopHeadImgsItemBean().getUrl1());
                                        maps.add(map);
                                    }
                                }

                                // The tapped picture's position in maps is found by comparing big
                                // URLs. If several items share a URL the last one wins, and 0 is
                                // kept when none match. Example: for pic A, a video, then pic B,
                                // tapping B gives maps [A, B] and position 1.
                                int selectPosition=0;
                                for (int i = 0; i < maps.size(); i++) {
                                    Map<String, String> map = maps.get(i);
                                    String bigUrl = map.get("bigUrl");
                                    if (shopHeadImgsItemBean.getUrl().equals(bigUrl)){
                                        selectPosition=i;
                                    }
                                }

                                // The tapped ImageView is passed along with the list and position.
                                DialogUtils.showPhotoViewDialogMap(mContext,ivImg,selectPosition,maps);
                            }
                        } catch (Exception e) {
                        }
                    }
                });

            }
        } else {
            final ShopHeadAndGiveCarImgsWrapperBean.GiveCarImgsWrapperBean item1 = item.getGiveCarImgsWrapperItemBean();
            // Give-car items use numeric types: 2 is a video and any other value is shown as a
            // picture.
            if (item1.getType() == 2) {
                GlideImageUtils.loadImageCorner(mContext, item1.getVideoImg(), ivImg, 8);
                // The play icon is made visible here and hidden in the picture branch, since
                // holders are recycled.
                ivPlay.setVisibility(View.VISIBLE);
                ivPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/baojia/videourlplay").withString("url", item1.getVideoPath()).navigation();
                    }
                });
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/baojia/videourlplay").withString("url", item1.getVideoPath()).navigation();
                    }
                });
            } else {
                GlideImageUtils.loadImageCorner(mContext, item1.getUrl1(), ivImg, 8);
                ivPlay.setVisibility(View.GONE);
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // As in the shop head branch, any exception while building the list is
                        // caught and the viewer does not open.
                        try {
                            if (mData != null && mData.size() > 0) {
                                List<Map<String, String>> maps=new ArrayList<>();
                                for (int i1 = 0; i1 < mData.size(); i1++) {
                                    ShopHeadAndGiveCarImgsWrapperBean item = mData.get(i1);
                                    // Only type 1 entries join the viewer list; other non-video
                                    // types are displayed but cannot be reached in the viewer.
                                    if (item.getGiveCarImgsWrapperItemBean().getType()==1) {
                                        Map<String, String> map=new HashMap<>();
                                        map.put("bigUrl",item.getGiveCarImgsWrapperItemBean().getUrl());
                                        map.put("url",item.getGiveCarImgsWrapperItemBean().getUrl1());
                                        maps.add(map);
                                    }
                                }
                                int selectPosition=0;
                                for (int i = 0; i < maps.size(); i++) {
                                    Map<String, String> map = maps.get(i);
                                    String bigUrl = map.get("bigUrl");
                                    // Last match wins and 0 is kept when the tapped item's big URL
                                    // is not in the list.
                                    if (item1.getUrl().equals(bigUrl)){
                                        selectPosition=i;
                                    }
                                }

                                DialogUtils.showPhotoViewDialogMap(mContext,ivImg,selectPosition,maps);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }


    }


}
