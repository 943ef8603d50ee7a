/*
 * Binds a two-column feed of mixed items to list rows. The constructor maps each numeric item type
 * to one of five layouts, and convert dispatches on the holder's view type to one of five
 * setViewType_ binders. On first use, convert caches the column width and the image heights for
 * 4:3, 4:5 and 2:3 shapes in fields. Every binder except setViewType_3 sizes its cover from those
 * cached values through setImageParams, then loads it with 8dp rounded top corners. The codeType
 * given at construction lets setViewType_0 and setViewType_1 switch between a draft layout
 * ("caogao"), a distance layout ("huodong" or "tongcheng") and the default author layout.
 */
package com.mirifen.app.adapter.index;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.databinding.LayoutItemFallTextListBinding;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.List;

public class IndexFallAdapter extends BaseMultiItemQuickAdapter<IndexIndexNewBean.ListBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's life. It is compared only against the literals "caogao", "huodong"
     * and "tongcheng"; any other value, including null, takes the default branches.
     */
    String codeType;

    public IndexFallAdapter(List<IndexIndexNewBean.ListBean> data, String codeType) {
        super(data);
        this.codeType = codeType;
        // Types 1003 and 2001 share the video layout, and setViewType_0 tells them apart only by
        // image shape: 4:3 for 1003 and 4:5 for 2001.
        addItemType(1003, R.layout.layout_item_fall_img_video);
        addItemType(2001, R.layout.layout_item_fall_img_video);
        // These nine types share one image-text layout; setViewType_1 further splits them into
        // shop-info types (1200 to 1203 and 1250) and author types.
        addItemType(1001, R.layout.layout_item_fall_img_text);
        addItemType(1002, R.layout.layout_item_fall_img_text);
        addItemType(1101, R.layout.layout_item_fall_img_text);
        addItemType(1102, R.layout.layout_item_fall_img_text);
        addItemType(1200, R.layout.layout_item_fall_img_text);
        addItemType(1201, R.layout.layout_item_fall_img_text);
        addItemType(1202, R.layout.layout_item_fall_img_text);
        addItemType(1203, R.layout.layout_item_fall_img_text);
        addItemType(1250, R.layout.layout_item_fall_img_text);

        /***********车型图文*******************/
        addItemType(9001, R.layout.layout_item_fall_img_text_car);
        // The topic-list layout for 9010 is read through its generated view binding in
        // setViewType_3 rather than through helper.getView.
        addItemType(9010, R.layout.layout_item_fall_text_list);
        /***********车型图文*******************/

        addItemType(9000, R.layout.layout_item_fall_img_text_ad);
        // Type 0 reuses the same ad layout as 9000.
        addItemType(0, R.layout.layout_item_fall_img_text_ad);


    }

    /**
     * Zero means not yet computed. convert fills the size fields on its first call and every later
     * row reuses them.
     */
    private int screenWidth = 0;
    private int imageHeight43 = 0;
    private int imageWidth43 = 0;
    private int imageHeight23 = 0;
    private int imageWidth23 = 0;
    private int imageHeight45 = 0;
    private int imageWidth45 = 0;
    private int bigImageHeight169 = 0;
    private int bigImageWidth169 = 0;

    @Override
    protected void convert(BaseViewHolder helper, IndexIndexNewBean.ListBean item) {
        // The screen width is read once, so every later size is derived from the width seen at the
        // first bind.
        if (screenWidth == 0) {
            screenWidth = ScreenUtils.getScreenWidth();
        }
        // 两列布局，每张图宽度为屏幕宽度减去边距后的一半
        if (imageHeight43 == 0) {

            // Each column is half of the screen width after 24dp of margins. For example, on a
            // 1080 px screen where 24dp is 72 px, the width is (1080 - 72) / 2 = 504.
            imageWidth43 = (screenWidth - QMUIDisplayHelper.dp2px(mContext, 24)) / 2;
            // The 4:3 height is three quarters of the width, truncated to int: 504 gives 378.
            imageHeight43 = (int) (imageWidth43 * 0.75f);
            LogUtils.d("图片高度-------宽高4：3的图片----" + imageWidth43 + "----" + imageHeight43);
        }

        if (imageHeight45 == 0) {
            imageWidth45 = (screenWidth - QMUIDisplayHelper.dp2px(mContext, 24)) / 2;
            // The 4:5 height is 1.25 times the width: 504 gives 630.
            imageHeight45 = (int) (imageWidth45 * 1.25f);
            LogUtils.d("图片高度-------宽高4：5的图片----" + imageWidth45 + "----" + imageHeight45);
        }


        if (imageHeight23 == 0) {
            imageWidth23 = (screenWidth - QMUIDisplayHelper.dp2px(mContext, 24)) / 2;
            // This ratio is 1.5 times the width, a 2:3 portrait shape used by ads: 504 gives 756.
            imageHeight23 = (int) (imageWidth23 * 1.5f);
            LogUtils.d("图片高度-------宽高4：5的图片----" + imageWidth23 + "----" + imageHeight23);
        }


        // The view type comes from item.getItemType() through the multi-item base adapter, so each
        // case here must match a type registered in the constructor.
        switch (helper.getItemViewType()) {

            case 9010:
                setViewType_3(helper, item);
                break;

            case 9000://广告
                setViewType_4(helper, item);
                break;

            case 9001:
                setViewType_2(helper, item);
                break;

            case 1001:
            case 1002:
            case 1101:
            case 1102:
            case 1200:
            case 1201:
            case 1202:
            case 1203:
            case 1250:
                setViewType_1(helper, item);
                break;
            case 2001:
            case 1003: //视频
                setViewType_0(helper, item);
                break;
        }
    }

    /***
     * 适用类型有 2001、1003（视频）
     */
    private void setViewType_0(BaseViewHolder helper, IndexIndexNewBean.ListBean item) {
        ImageView imageView1 = (ImageView) helper.getView(R.id.img);
        // Starts from the 4:5 size used for 2001 and narrows to 4:3 only for 1003.
        int imageWidth = imageWidth45, imageHeight = imageHeight45;
        imageView1.setVisibility(View.VISIBLE);

        if (item.getItemType() == 1003) {
            imageWidth = imageWidth43;
            imageHeight = imageHeight43;
        }
        setImageParams(imageView1, imageWidth, imageHeight);
        GlideImageUtils.loadImageCornerTop(mContext, item.getCover(), imageView1, QMUIDisplayHelper.dp2px(mContext, 8));

        // In draft mode the normal content block is swapped for the draft block, which shows the
        // creation date and makes the delete button clickable.
        if ("caogao".equals(codeType)) {
            helper.getView(R.id.rl_content).setVisibility(View.GONE);
            helper.getView(R.id.rl_draft).setVisibility(View.VISIBLE);
            TextView time = helper.getView(R.id.time);
            time.setVisibility(View.VISIBLE);
            time.setText(item.getCreateDateStr());
            helper.addOnClickListener(R.id.del);
        } else {
            helper.getView(R.id.rl_content).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_draft).setVisibility(View.GONE);

            // The cast relies on the round layout's background being a QMUIRoundButtonDrawable.
            // setBgData recolours that drawable in place instead of replacing it.
            QMUIRoundLinearLayout status = helper.getView(R.id.status);
            QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) status.getBackground();
            TextView status_tv = helper.getView(R.id.status_title);
            // Both badge views are hidden first so a recycled row never keeps the previous item's
            // badge. Only status 1 or 3 with a non-empty description shows it again.
            status_tv.setVisibility(View.GONE);
            status.setVisibility(View.GONE);
            //审核状态
            if (item.getStatus() == 1 && !TextUtils.isEmpty(item.getStatusDesc())) {
                status.setVisibility(View.VISIBLE);
                status_tv.setVisibility(View.VISIBLE);
                status_tv.setText(item.getStatusDesc());
                status_tv.setTextColor(mContext.getResources().getColor(R.color.white));
                background.setBgData(ColorStateList.valueOf(mContext.getResources().getColor(R.color.base_btn_bg)));
            } else if (item.getStatus() == 3 && !TextUtils.isEmpty(item.getStatusDesc())) {
                status_tv.setVisibility(View.VISIBLE);
                status.setVisibility(View.VISIBLE);
                status_tv.setText(item.getStatusDesc());
                background.setBgData(ColorStateList.valueOf(mContext.getResources().getColor(R.color.base_press)));
                status_tv.setTextColor(mContext.getResources().getColor(R.color.base_text_hint));
            }

            TextView title = helper.getView(R.id.title);
            title.setText(item.getTitle());
            title.setVisibility(!TextUtils.isEmpty(item.getTitle()) ? View.VISIBLE : View.GONE);

            if (item.getAuthor() != null) {
                GlideImageUtils.loadImageNet(mContext, item.getAuthor().getAuthorAvatar(), (ImageView) helper.getView(R.id.avatar));
                ((TextView) helper.getView(R.id.name)).setText(item.getAuthor().getAuthorName());
                // The tagv mark shows only when getIsV() is exactly 1.
                if (item.getAuthor().getIsV() == 1) {
                    helper.getView(R.id.tagv).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tagv).setVisibility(View.GONE);
                }
            }
            helper.addOnClickListener(R.id.llavatar);
            // For these two codeTypes, the like icon is hidden and the num view shows distance
            // instead of likes.
            if ("huodong".equals(codeType) || "tongcheng".equals(codeType)) {
                helper.getView(R.id.praise).setVisibility(View.GONE);
                TextView aBoolean = helper.getView(R.id.num);
                // A distance of 0 hides the location marker. Otherwise num shows the number
                // followed by getDistanceDesc().
                if (item.getDistance() == 0) {
                    helper.getView(R.id.location).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.location).setVisibility(View.VISIBLE);
                    aBoolean.setVisibility(View.VISIBLE);
                    aBoolean.setText(item.getDistance() + item.getDistanceDesc());
                }
            } else {
                helper.addOnClickListener(R.id.praise);
                helper.addOnClickListener(R.id.llavatar);
                helper.addOnClickListener(R.id.num);
                // getIsLike() equal to 1 selects the filled praise icon; any other value shows the
                // empty one.
                if (item.getIsLike() == 1) {
                    ((ImageView) helper.getView(R.id.praise)).setImageBitmap(QMUIDrawableHelper.drawableToBitmap(mContext.getResources().getDrawable(R.mipmap.icon_fall_praise_selected)));
                } else {
                    ((ImageView) helper.getView(R.id.praise)).setImageBitmap(QMUIDrawableHelper.drawableToBitmap(mContext.getResources().getDrawable(R.mipmap.icon_fall_praise)));
                }

                helper.getView(R.id.location).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.num)).setText(item.getLikes() > 0 ? item.getLikes() + "" : "赞");
                // The praise icon and count are filled in above but then hidden, so in this branch
                // neither is visible.
                helper.getView(R.id.praise).setVisibility(View.GONE);
                helper.getView(R.id.num).setVisibility(View.GONE);
            }
        }

    }

    /****
     * 适用类型有 1001、1002、1101、1102、1200-1203、1250
     * 1200-1203 和 1250 显示店铺信息，其余显示作者信息
     */
    private void setViewType_1(BaseViewHolder helper, IndexIndexNewBean.ListBean item) {
        ImageView imageView1 = (ImageView) helper.getView(R.id.img);
        // getIsWidth() equal to 1 chooses the 4:3 size; every other value chooses 4:5.
        setImageParams(imageView1, item.getIsWidth() == 1 ? imageWidth43 : imageWidth45, item.getIsWidth() == 1 ? imageHeight43 : imageHeight45);
        GlideImageUtils.loadImageCornerTop(mContext, item.getCover(), imageView1, QMUIDisplayHelper.dp2px(mContext, 8));
        TextView title = helper.getView(R.id.title);
        title.setText(item.getTitle());
        title.setVisibility(!TextUtils.isEmpty(item.getTitle()) ? View.VISIBLE : View.GONE);

        helper.addOnClickListener(R.id.llavatar);

        // Shop-backed types read their avatar and name from getShopInfo(), not getAuthor(), and
        // never show the tagv mark.
        if (item.getItemType() == 1250 || item.getItemType() == 1200
                || item.getItemType() == 1201 || item.getItemType() == 1202
                || item.getItemType() == 1203) {
            GlideImageUtils.loadImageNet(mContext, item.getShopInfo().getCover(), (ImageView) helper.getView(R.id.avatar));
            ((TextView) helper.getView(R.id.name)).setText(item.getShopInfo().getShopName());
            helper.getView(R.id.tagv).setVisibility(View.GONE);
        } else {
            if (item.getAuthor() != null) {
                GlideImageUtils.loadImageNet(mContext, item.getAuthor().getAuthorAvatar(), (ImageView) helper.getView(R.id.avatar));
                ((TextView) helper.getView(R.id.name)).setText(item.getAuthor().getAuthorName());
                if (item.getAuthor().getIsV() == 1) {
                    helper.getView(R.id.tagv).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tagv).setVisibility(View.GONE);
                }
            }
        }

        // Draft mode shows the draft block with its date and delete button; the status, tag and
        // distance views below are not touched.
        if ("caogao".equals(codeType)) {
            helper.getView(R.id.rl_content).setVisibility(View.GONE);
            helper.getView(R.id.rl_draft).setVisibility(View.VISIBLE);
            TextView time = helper.getView(R.id.time);
            time.setText(item.getCreateDateStr());
            helper.addOnClickListener(R.id.del);
        } else {

            // This is the same badge reset and recolour rule as in setViewType_0.
            QMUIRoundLinearLayout status = helper.getView(R.id.status);
            QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) status.getBackground();
            TextView status_tv = helper.getView(R.id.status_title);
            status_tv.setVisibility(View.GONE);
            status.setVisibility(View.GONE);
            //审核状态
            if (item.getStatus() == 1 && !TextUtils.isEmpty(item.getStatusDesc())) {
                status.setVisibility(View.VISIBLE);
                status_tv.setVisibility(View.VISIBLE);
                status_tv.setText(item.getStatusDesc());
                status_tv.setTextColor(mContext.getResources().getColor(R.color.white));
                background.setBgData(ColorStateList.valueOf(mContext.getResources().getColor(R.color.base_btn_bg)));
            } else if (item.getStatus() == 3 && !TextUtils.isEmpty(item.getStatusDesc())) {
                status_tv.setVisibility(View.VISIBLE);
                status.setVisibility(View.VISIBLE);
                status_tv.setText(item.getStatusDesc());
                background.setBgData(ColorStateList.valueOf(mContext.getResources().getColor(R.color.base_press)));
                status_tv.setTextColor(mContext.getResources().getColor(R.color.base_text_hint));
            }
            //标签：1001、1002 不显示
            if (item.getItemType() != 1001 && item.getItemType() != 1002 && !TextUtils.isEmpty(item.getMarkShow())) {
                helper.getView(R.id.tag).setVisibility(View.VISIBLE);
                helper.getView(R.id.tag_title).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tag).setVisibility(View.GONE);
                helper.getView(R.id.tag_title).setVisibility(View.GONE);
            }

            // For these codeTypes, a non-zero distance shows the number followed by
            // getDistanceDesc() in num, and a zero distance hides both num and the location
            // marker.
            if ("huodong".equals(codeType) || "tongcheng".equals(codeType)) {
                helper.getView(R.id.location).setVisibility(View.VISIBLE);
                helper.getView(R.id.praise).setVisibility(View.GONE);
                TextView aBoolean = helper.getView(R.id.num);
                if (item.getDistance() == 0) {
                    aBoolean.setVisibility(View.GONE);
                    helper.getView(R.id.location).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.location).setVisibility(View.VISIBLE);
                    aBoolean.setVisibility(View.VISIBLE);
                    aBoolean.setText(item.getDistance() + item.getDistanceDesc());
                }
            }
        }
    }


    /***
     * 适用type为 9001
     * */
    private void setViewType_2(BaseViewHolder helper, IndexIndexNewBean.ListBean item) {
        ImageView imageView1 = (ImageView) helper.getView(R.id.img);
        LogUtils.v(item);

        // Uses the same 4:3 or 4:5 choice on getIsWidth() as setViewType_1.
        setImageParams(imageView1, item.getIsWidth() == 1 ? imageWidth43 : imageWidth45, item.getIsWidth() == 1 ? imageHeight43 : imageHeight45);

        GlideImageUtils.loadImageCornerTop(mContext, item.getCover(), imageView1, QMUIDisplayHelper.dp2px(mContext, 8));

        TextView title = helper.getView(R.id.title);
        title.setVisibility(!TextUtils.isEmpty(item.getTitle()) ? View.VISIBLE : View.GONE);
        title.setText(item.getTitle());

        ((TextView) helper.getView(R.id.type)).setText(item.getLevelDesc());//等级
        ((TextView) helper.getView(R.id.price)).setText(item.getMinPrice() + "万起");//起价

        //标签
        if (TextUtils.isEmpty(item.getMarkShow())) {
            helper.getView(R.id.tag).setVisibility(View.GONE);
            helper.getView(R.id.tag_title).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.tag_title).setVisibility(View.VISIBLE);
        }
        // Registers xdj so the adapter's child-click listener receives taps on it.
        helper.addOnClickListener(R.id.xdj);

    }

    /**
     * 适用type为 9010，话题列表，最多显示 6 个
     */
    private void setViewType_3(BaseViewHolder helper, IndexIndexNewBean.ListBean item) {
        // With no topics the method returns before touching the row, so all six slots keep
        // whatever they showed last.
        if (item.getTopic() == null || item.getTopic().size() <= 0) {
            return;
        }
        // Binds to the existing itemView each time, so no views are inflated here.
        LayoutItemFallTextListBinding binding = LayoutItemFallTextListBinding.bind(helper.itemView);

        binding.title2.setVisibility(View.VISIBLE);
        binding.huati2.setVisibility(View.VISIBLE);
        binding.title3.setVisibility(View.VISIBLE);
        binding.huati3.setVisibility(View.VISIBLE);
        binding.title4.setVisibility(View.VISIBLE);
        binding.huati4.setVisibility(View.VISIBLE);
        binding.title5.setVisibility(View.VISIBLE);
        binding.huati5.setVisibility(View.VISIBLE);
        binding.title6.setVisibility(View.VISIBLE);
        binding.huati6.setVisibility(View.VISIBLE);
        // Topics beyond the sixth are ignored. All slots are shown above and each shorter branch
        // hides the unused ones, so a recycled view never keeps slots hidden that it now needs.
        if (item.getTopic().size() > 5) {
            binding.title1.setText(item.getTopic().get(0).getTopicName());
            binding.title2.setText(item.getTopic().get(1).getTopicName());
            binding.title3.setText(item.getTopic().get(2).getTopicName());
            binding.title4.setText(item.getTopic().get(3).getTopicName());
            binding.title5.setText(item.getTopic().get(4).getTopicName());
            binding.title6.setText(item.getTopic().get(5).getTopicName());
        } else if (item.getTopic().size() > 4) {
            binding.title1.setText(item.getTopic().get(0).getTopicName());
            binding.title2.setText(item.getTopic().get(1).getTopicName());
            binding.title3.setText(item.getTopic().get(2).getTopicName());
            binding.title4.setText(item.getTopic().get(3).getTopicName());
            binding.title5.setText(item.getTopic().get(4).getTopicName());
            binding.title6.setVisibility(View.GONE);
            binding.huati6.setVisibility(View.GONE);
        } else if (item.getTopic().size() > 3) {
            binding.title1.setText(item.getTopic().get(0).getTopicName());
            binding.title2.setText(item.getTopic().get(1).getTopicName());
            binding.title3.setText(item.getTopic().get(2).getTopicName());
            binding.title4.setText(item.getTopic().get(3).getTopicName());
            binding.title5.setVisibility(View.GONE);
            binding.huati5.setVisibility(View.GONE);
            binding.title6.setVisibility(View.GONE);
            binding.huati6.setVisibility(View.GONE);
        } else if (item.getTopic().size() > 2) {
            binding.title1.setText(item.getTopic().get(0).getTopicName());
            binding.title2.setText(item.getTopic().get(1).getTopicName());
            binding.title3.setText(item.getTopic().get(2).getTopicName());
            binding.title4.setVisibility(View.GONE);
            binding.huati4.setVisibility(View.GONE);
            binding.title5.setVisibility(View.GONE);
            binding.huati5.setVisibility(View.GONE);
            binding.title6.setVisibility(View.GONE);
            binding.huati6.setVisibility(View.GONE);
        } else if (item.getTopic().size() > 1) {
            binding.title1.setText(item.getTopic().get(0).getTopicName());
            binding.title2.setText(item.getTopic().get(1).getTopicName());
            binding.title3.setVisibility(View.GONE);
            binding.huati3.setVisibility(View.GONE);
            binding.title4.setVisibility(View.GONE);
            binding.huati4.setVisibility(View.GONE);
            binding.title5.setVisibility(View.GONE);
            binding.huati5.setVisibility(View.GONE);
            binding.title6.setVisibility(View.GONE);
            binding.huati6.setVisibility(View.GONE);
        } else {
            // Only a single topic reaches here, because size 0 returned early.
            binding.title1.setText(item.getTopic().get(0).getTopicName());
            binding.title2.setVisibility(View.GONE);
            binding.huati2.setVisibility(View.GONE);
            binding.title3.setVisibility(View.GONE);
            binding.huati3.setVisibility(View.GONE);
            binding.title4.setVisibility(View.GONE);
            binding.huati4.setVisibility(View.GONE);
            binding.title5.setVisibility(View.GONE);
            binding.huati5.setVisibility(View.GONE);
            binding.title6.setVisibility(View.GONE);
            binding.huati6.setVisibility(View.GONE);
        }
    }


    /***
     * 广告
     * */
    private void setViewType_4(BaseViewHolder helper, IndexIndexNewBean.ListBean item) {
        ImageView imageView1 = (ImageView) helper.getView(R.id.img);

        // Ads use 4:3 when getIsWidth() is 1 and the taller 2:3 shape otherwise.
        setImageParams(imageView1, item.getIsWidth() == 1 ? imageWidth43 : imageWidth23, item.getIsWidth() == 1 ? imageHeight43 : imageHeight23);

        GlideImageUtils.loadImageCornerTop(mContext, item.getCover(), imageView1, QMUIDisplayHelper.dp2px(mContext, 8));

        //广告
        helper.getView(R.id.tag).setVisibility(View.VISIBLE);
        TextView title = helper.getView(R.id.title);
        title.setText(item.getTitle());
        title.setVisibility(!TextUtils.isEmpty(item.getTitle()) ? View.VISIBLE : View.GONE);
    }


    /**
     * Mutates the view's existing LayoutParams and sets them back so a relayout is requested. The
     * view must already have params, which views inflated from the item layouts do.
     */
    private void setImageParams(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }
}
