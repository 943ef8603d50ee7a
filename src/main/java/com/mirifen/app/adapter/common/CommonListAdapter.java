/*
 * Binds feed entries to list rows of several layouts. The constructor maps each item type to a
 * layout. Each convert call first derives image sizes from the screen width, then dispatches on
 * the row's view type to a binder for that layout. Types 0 and 3 share the multi-image binder, 2
 * and 4 share the large-video binder, and 5 uses a reduced-height copy of it; 25 to 29 each have
 * their own binder. Each binder fills whichever of title, images and bottom text its layout holds
 * from the entity's ListBean, hiding widgets whose data is empty. The sizes are fields cached on
 * the first bind and reused by later binds.
 */
package com.mirifen.app.adapter.common;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.common.CommonListEntity;
import com.mirifen.app.bean.common.ListBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.List;

public class CommonListAdapter extends BaseMultiItemQuickAdapter<CommonListEntity, BaseViewHolder> {

    /**
     * Screen width in pixels, read on the first convert call and kept for the adapter's lifetime;
     * zero means not yet read.
     */
    private int screenWidth;
    /**
     * Size of each of the three side-by-side thumbnails: a third of the screen width less 40dp, at
     * 4:3.
     */
    private int imageWidth43;
    private int imageHeight43;
    /**
     * Size of the full-width 16:9 image: screen width less 32dp.
     */
    private int bigImageWidth169;
    private int bigImageHeight169;

    public CommonListAdapter(List<CommonListEntity> data) {
        super(data);

        // Several types share a layout: 0 and 3 use the report row, 2 and 4 the single-video row,
        // and 5 and 26 the same ad layout, so their binders look up the same view ids.
        addItemType(0, R.layout.item_index_child_report_view);//测评
        addItemType(1, R.layout.item_index_child_news_view);//新闻
        addItemType(2, R.layout.item_index_child_one_video_view);//大图视频
        addItemType(3, R.layout.item_index_child_report_view);//带图视频
        addItemType(4, R.layout.item_index_child_one_video_view);//短视频
        addItemType(5, R.layout.item_index_child_ad_3);//广告
        addItemType(25, R.layout.item_index_child_ad_2);//优彩广告
        addItemType(26, R.layout.item_index_child_ad_3);//优彩视频广告
        addItemType(27, R.layout.item_index_child_ad_1);//优彩图片广告
        addItemType(28, R.layout.item_index_child_ad_0);//优彩文字广告
        addItemType(29, R.layout.item_index_child_ad_5);//优彩文章广告

    }

    /**
     * The size blocks run before the switch because the binders read these fields; each block runs
     * only while its height field is still zero.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommonListEntity entity) {

        //初始化图片宽高
        if (screenWidth == 0) {
            screenWidth = ScreenUtils.getScreenWidth();
        }
        if (imageHeight43 == 0) {
            // Example on a 1080px screen at density 3: (1080 - 120) / 3 = 320 wide, (int)(320 ×
            // 0.75) = 240 high.
            imageWidth43 = (screenWidth - SizeUtils.dp2px(40)) / 3;
            //4:3的
            imageHeight43 = (int) (imageWidth43 * 0.75);
            LogUtils.d("图片高度-------" + "宽高4：3的图片" + "----" + imageWidth43 + "----" + imageHeight43);
        }
        if (bigImageHeight169 == 0) {
            //16:9的
            bigImageWidth169 = screenWidth - SizeUtils.dp2px(32);
            // Same example: 1080 - 96 = 984 wide, (int)(984 × 0.5625) = 553 high, the fraction
            // dropped by the cast.
            bigImageHeight169 = (int) (bigImageWidth169 * 0.5625);
            LogUtils.d("图片高度-------" + "宽高16：9的大图视频" + "----" + bigImageWidth169 + "----" + bigImageHeight169);
        }

        // Dispatch uses the view type fixed when the holder was created; a type without a case
        // here gets no binding.
        switch (baseViewHolder.getItemViewType()) {

            case 0:
                setViewType_0(baseViewHolder, entity);
                break;

            case 1:
                setViewType_1(baseViewHolder, entity);
                break;

            case 2:
                setViewType_2(baseViewHolder, entity);
                break;

            // Type 3 reuses the type 0 binder, which hides the image strip when the bean's own
            // type field is 0, independent of the row's view type.
            case 3:
                setViewType_0(baseViewHolder, entity);
                break;

            // Type 4 shares the video binder, which shows the play button and duration only when
            // the bean's type field is 4.
            case 4:
                setViewType_2(baseViewHolder, entity);
                break;

            // Type 5 goes to setViewType_26, not the type 26 card binder; it draws the image at
            // two-fifths of the 16:9 height.
            case 5:
                setViewType_26(baseViewHolder, entity);
                break;

            case 25:
                setViewType_25_yc(baseViewHolder, entity);
                break;

            case 26:
                setViewType_26_yc(baseViewHolder, entity);
                break;

            case 27:
                setViewType_27_yc(baseViewHolder, entity);
                break;

            case 28:
                setViewType_28_yc(baseViewHolder, entity);
                break;
            case 29:
                setViewType_29_yc(baseViewHolder, entity);
                break;

        }
    }


    /**
     * 测评类型
     */
    private void setViewType_0(BaseViewHolder baseViewHolder, CommonListEntity entity) {
        //标题
        TextView tvTitle = baseViewHolder.getView(R.id.tv_report_title);
        //图片区域
        LinearLayout llImage = baseViewHolder.getView(R.id.ll_image);
        //图片
        ImageView iv1 = baseViewHolder.getView(R.id.iv_report_image_1);
        ImageView iv2 = baseViewHolder.getView(R.id.iv_report_image_2);
        ImageView iv3 = baseViewHolder.getView(R.id.iv_report_image_3);
        //底部 4个
        TextView tvSourceName = baseViewHolder.getView(R.id.tv_report_name);
        TextView tvComment = baseViewHolder.getView(R.id.tv_report_comment);
        TextView tvCar = baseViewHolder.getView(R.id.tv_report_car);
        TextView tvTime = baseViewHolder.getView(R.id.tv_report_time);

        // A null bean leaves every widget as the layout or a previous bind left it.
        ListBean listBean = entity.getListBean();
        if (listBean != null) {
            tvTitle.setText(StringNullUtils.getString(listBean.getTitle()));

            //默认显示3张图，没有图的情况隐藏掉图片区域
            List<String> imgs = listBean.getImgs();
            int type = listBean.getType();
            // A null image list or a bean type of 0 hides the strip. An empty non-null list keeps
            // it visible with sized slots: the first loads nothing, and the second and third are
            // hidden.
            if (imgs == null || type == 0) {
                llImage.setVisibility(View.GONE);
            } else {
                llImage.setVisibility(View.VISIBLE);
                //加载并设置宽高图宽高,长度为3的,比例为4:3
                setImageParams(iv1, imageWidth43, imageHeight43);
                setImageParams(iv2, imageWidth43, imageHeight43);
                setImageParams(iv3, imageWidth43, imageHeight43);
                //加载图片
                if (imgs.size() > 0) {
                    // The first image gets left-side rounding, the middle none (dp2px(0)), the
                    // third right-side rounding.
                    int roundLeft_right = SizeUtils.dp2px(4);
                    GlideImageUtils.loadImageCornerLeft(mContext, imgs.get(0), iv1,
                            GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), roundLeft_right);
                }
                if (imgs.size() > 1) {
                    iv2.setVisibility(View.VISIBLE);
                    int roundAll = SizeUtils.dp2px(0);
                    GlideImageUtils.loadImageCorner(mContext, imgs.get(1), iv2,
                            GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), roundAll);
                } else {
                    // INVISIBLE keeps the slot's space in the row, unlike GONE.
                    iv2.setVisibility(View.INVISIBLE);
                }
                if (imgs.size() > 2) {
                    iv3.setVisibility(View.VISIBLE);
                    int roundRight_right = SizeUtils.dp2px(4);
                    GlideImageUtils.loadImageCornerRight(mContext, imgs.get(2), iv3,
                            GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(),
                            roundRight_right);
                } else {
                    iv3.setVisibility(View.INVISIBLE);
                }
            }

            //底部4个控件
            String bottom_msg = listBean.getBottom_msg();
            // A non-empty bottom_msg takes over the bottom line: it goes in the source slot, and
            // the comment and car-tag slots are hidden. Otherwise the author, comment count and
            // first tag are each shown on their own condition. Time is handled afterwards in both
            // cases.
            if (bottom_msg == null || bottom_msg.length() <= 0) {
                //作者名称
                if (listBean.getAuthor() == null || listBean.getAuthor().length() == 0) {
                    tvSourceName.setVisibility(View.GONE);
                } else {
                    tvSourceName.setVisibility(View.VISIBLE);
                    tvSourceName.setText(listBean.getAuthor());
                }
                //评论数为0的时候隐藏
                String comments = listBean.getComments();
                // Only the exact string "0" hides the count; any other value is shown with the 人评论
                // suffix appended.
                if (!"0".equals(comments)) {
                    tvComment.setVisibility(View.VISIBLE);
                    tvComment.setText(comments + "人评论");
                } else {
                    tvComment.setVisibility(View.GONE);
                }
                //车型标签
                List<ListBean.TagsBean> tags = listBean.getTags();
                // Only the first tag's name is shown, even when several exist.
                if (tags != null && tags.size() > 0) {
                    tvCar.setVisibility(View.VISIBLE);
                    tvCar.setText(StringNullUtils.getString(tags.get(0).getName()));
                } else {
                    tvCar.setVisibility(View.GONE);
                }

            } else {
                //底部左侧优先显示bottom_msg
                tvSourceName.setVisibility(View.VISIBLE);
                tvSourceName.setText(bottom_msg);
                tvComment.setVisibility(View.GONE);
                tvCar.setVisibility(View.GONE);

            }

            //时间
            String time = listBean.getTime();
            // Time is hidden when null or empty and shown as given otherwise.
            if (time == null || time.length() == 0) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setText(time);
                tvTime.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 新闻类型
     */
    private void setViewType_1(BaseViewHolder baseViewHolder, CommonListEntity entity) {
        //标题
        TextView tvTitle = baseViewHolder.getView(R.id.tv_news_title);
        //图片
        ImageView iv = baseViewHolder.getView(R.id.iv_news_image);
        //底部区域
        LinearLayout ll_bottom = baseViewHolder.getView(R.id.ll_bottom_view);
        LinearLayout ll_bottom2 = baseViewHolder.getView(R.id.ll_bottom_view2);
        //view分割线
        View view1 = baseViewHolder.getView(R.id.view_line1);
        View view2 = baseViewHolder.getView(R.id.view_line2);

        // Title text and image are set at once; the choice of bottom layout waits until the title
        // has been laid out.
        ListBean listBean = entity.getListBean();
        if (listBean != null) {
            //标题
            tvTitle.setText(StringNullUtils.getString(listBean.getTitle()));
            //图片
            GlideImageUtils.loadImageCorner(mContext, listBean.getImg(), iv, GlideImageUtils.getPlaceholderImage(),
                    GlideImageUtils.getPlaceholderImage(), 4);


            //标题排版后根据行数决定最大行数和使用哪一套底部布局
            tvTitle.post(
                    () -> {
                        // The runnable is posted so it runs after layout, when getLayout has a
                        // value; a null layout falls to the two-line branch.
                        Layout layout = tvTitle.getLayout();
                        // Titles of more than two lines get three lines and the two-row bottom
                        // layout (ll_bottom2 with view_line2). Others get two lines and the
                        // single-row layout. Each branch hides the other layout and looks up its
                        // own widgets, whose ids end in 2 for the two-row layout.
                        if (layout != null && layout.getLineCount() > 2) {
                            //标题超过两行,设置显示3行
                            tvTitle.setMaxLines(3);
                            //底部显示单排的布局
                            ll_bottom.setVisibility(View.GONE);
                            view1.setVisibility(View.GONE);
                            //底部两行的布局
                            ll_bottom2.setVisibility(View.VISIBLE);
                            view2.setVisibility(View.VISIBLE);
                            //底部4个控件
                            //底部左侧来源
                            TextView tvSourceName = baseViewHolder.getView(R.id.tv_news_name2);
                            //主要讨论人数
                            TextView tvComment = baseViewHolder.getView(R.id.tv_news_comment2);
                            //主要讨论车型
                            TextView tvCar = baseViewHolder.getView(R.id.tv_news_car2);
                            //发表时间
                            TextView tvTime = baseViewHolder.getView(R.id.tv_news_time2);

                            //底部左侧优先显示bottom_msg
                            if (listBean.getBottom_msg() != null && listBean.getBottom_msg().length() > 0) {
                                // Same bottom-line precedence as the report rows: bottom_msg
                                // replaces author, comment count and tag.
                                tvSourceName.setVisibility(View.VISIBLE);
                                tvSourceName.setText(listBean.getBottom_msg());
                                tvComment.setVisibility(View.GONE);
                                tvCar.setVisibility(View.GONE);
                            } else {
                                //作者名称
                                if (listBean.getAuthor() == null || listBean.getAuthor().length() == 0) {
                                    tvSourceName.setVisibility(View.GONE);
                                } else {
                                    tvSourceName.setVisibility(View.VISIBLE);
                                    tvSourceName.setText(listBean.getAuthor());
                                }
                                //评论数为0的时候隐藏
                                String comments = listBean.getComments();
                                if (!"0".equals(comments)) {
                                    tvComment.setVisibility(View.VISIBLE);
                                    tvComment.setText(comments + "人评论");
                                } else {
                                    tvComment.setVisibility(View.GONE);
                                }
                                //车型标签
                                List<ListBean.TagsBean> tags = listBean.getTags();
                                if (tags != null && tags.size() > 0) {
                                    tvCar.setVisibility(View.VISIBLE);
                                    tvCar.setText(StringNullUtils.getString(tags.get(0).getName()));
                                } else {
                                    tvCar.setVisibility(View.GONE);
                                }
                            }

                            //时间
                            String time = listBean.getTime();
                            // Time goes into the two-row layout's own time view.
                            if (time != null && time.length() > 0) {
                                tvTime.setVisibility(View.VISIBLE);
                                tvTime.setText(time);
                            } else {
                                tvTime.setVisibility(View.GONE);
                            }
                        } else {
                            //标题不超过两行,设置显示2行
                            tvTitle.setMaxLines(2);
                            //底部显示单排的布局
                            ll_bottom.setVisibility(View.VISIBLE);
                            // The single-row layout and its divider are shown together, and the
                            // two-row pair hidden, so only one bottom area appears.
                            view1.setVisibility(View.VISIBLE);
                            //底部两行的布局
                            ll_bottom2.setVisibility(View.GONE);
                            view2.setVisibility(View.GONE);


                            //底部4个控件
                            //底部左侧来源
                            TextView tvSourceName = baseViewHolder.getView(R.id.tv_news_name);
                            //主要讨论人数
                            TextView tvComment = baseViewHolder.getView(R.id.tv_news_comment);
                            //主要讨论车型
                            TextView tvCar = baseViewHolder.getView(R.id.tv_news_car);
                            //发表时间
                            TextView tvTime = baseViewHolder.getView(R.id.tv_news_time);

                            //底部左侧优先显示bottom_msg
                            if (listBean.getBottom_msg() != null && listBean.getBottom_msg().length() > 0) {
                                // Same precedence again, applied to the single-row widgets.
                                tvSourceName.setVisibility(View.VISIBLE);
                                tvSourceName.setText(listBean.getBottom_msg());
                                tvComment.setVisibility(View.GONE);
                                tvCar.setVisibility(View.GONE);
                            } else {
                                //作者名称
                                if (listBean.getAuthor() == null || listBean.getAuthor().length() == 0) {
                                    tvSourceName.setVisibility(View.GONE);
                                } else {
                                    tvSourceName.setVisibility(View.VISIBLE);
                                    tvSourceName.setText(listBean.getAuthor());
                                }
                                //评论数为0的时候隐藏
                                String comments = listBean.getComments();
                                if (!"0".equals(comments)) {
                                    tvComment.setVisibility(View.VISIBLE);
                                    tvComment.setText(comments + "人评论");
                                } else {
                                    tvComment.setVisibility(View.GONE);
                                }
                                //车型标签
                                List<ListBean.TagsBean> tags = listBean.getTags();
                                if (tags != null && tags.size() > 0) {
                                    tvCar.setVisibility(View.VISIBLE);
                                    tvCar.setText(StringNullUtils.getString(tags.get(0).getName()));
                                } else {
                                    tvCar.setVisibility(View.GONE);
                                }
                            }

                            //时间
                            String time = listBean.getTime();
                            // Time goes into the single-row layout's own time view.
                            if (time != null && time.length() > 0) {
                                tvTime.setVisibility(View.VISIBLE);
                                tvTime.setText(time);
                            } else {
                                tvTime.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }


    /**
     * 视频类型
     */
    private void setViewType_2(BaseViewHolder baseViewHolder, CommonListEntity entity) {
        //标题
        TextView tvTitle = baseViewHolder.getView(R.id.tv_video_title);
        //图片
        ImageView iv = baseViewHolder.getView(R.id.iv_image);
        //视频播放按钮
        ImageView ivVideoPlay = baseViewHolder.getView(R.id.iv_video_play);
        //底部4个控件
        //底部左侧来源
        TextView tvSourceName = baseViewHolder.getView(R.id.tv_video_name);
        //主要讨论人数
        TextView tvComment = baseViewHolder.getView(R.id.tv_video_comment);
        //主要讨论车型
        TextView tvCar = baseViewHolder.getView(R.id.tv_video_car);
        //视频时长
        TextView tv = baseViewHolder.getView(R.id.tv_video_time);
        //发表时间
        TextView tvTime = baseViewHolder.getView(R.id.tv_time);

        ListBean listBean = entity.getListBean();
        // Text is bound first; then the image is resized to the cached 16:9 size and loaded with
        // the video placeholder.
        if (listBean != null) {
            //标题
            tvTitle.setText(StringNullUtils.getString(listBean.getTitle()));
            //如果是短视频,显示时长
            if (listBean.getType() == 4) {
                // The play button and duration depend on the bean's type field being 4, so a bean
                // of any other type bound here shows neither. A null duration hides only the
                // duration text.
                ivVideoPlay.setVisibility(View.VISIBLE);
                if (listBean.getDuration() == null) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(listBean.getDuration());
                }
            } else {
                tv.setVisibility(View.GONE);
                ivVideoPlay.setVisibility(View.GONE);
            }

            //底部左侧优先显示bottom_msg
            if (listBean.getBottom_msg() != null && listBean.getBottom_msg().length() > 0) {
                // A non-empty bottom_msg replaces the author, comment count and tag, as in the
                // other rows.
                tvSourceName.setVisibility(View.VISIBLE);
                tvSourceName.setText(listBean.getBottom_msg());
                tvComment.setVisibility(View.GONE);
                tvCar.setVisibility(View.GONE);
            } else {
                String comments = listBean.getComments();
                //作者名称
                if (listBean.getAuthor() == null || listBean.getAuthor().length() == 0) {
                    tvSourceName.setVisibility(View.GONE);
                } else {
                    tvSourceName.setVisibility(View.VISIBLE);
                    tvSourceName.setText(listBean.getAuthor());
                }
                //评论数为0的时候隐藏
                if (!"0".equals(comments)) {
                    tvComment.setVisibility(View.VISIBLE);
                    tvComment.setText(comments + "人评论");
                } else {
                    tvComment.setVisibility(View.GONE);
                }
                //车型标签
                List<ListBean.TagsBean> tags = listBean.getTags();
                if (tags != null && tags.size() > 0) {
                    tvCar.setVisibility(View.VISIBLE);
                    tvCar.setText(StringNullUtils.getString(tags.get(0).getName()));
                } else {
                    tvCar.setVisibility(View.GONE);
                }
            }

            //时间
            String time = listBean.getTime();
            // The publish time sits in tv_time, separate from tv_video_time, which holds the
            // duration.
            if (time != null && time.length() > 0) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(time);
            } else {
                tvTime.setVisibility(View.GONE);
            }

            //16:9的比例,设置宽高
            setImageParams(iv, bigImageWidth169, bigImageHeight169);
            //加载图片
            GlideImageUtils.loadImageCorner(mContext, listBean.getImg(), iv, GlideImageUtils.getPlaceholderVideoImage(),
                    GlideImageUtils.getPlaceholderVideoImage(), 4);
        }
    }


    /**
     * 广告类型
     */
    private void setViewType_26(BaseViewHolder baseViewHolder, CommonListEntity entity) {
        //标题
        TextView tvTitle = baseViewHolder.getView(R.id.tv_video_title);
        //图片
        ImageView iv = baseViewHolder.getView(R.id.iv_image);
        //视频播放按钮
        ImageView ivVideoPlay = baseViewHolder.getView(R.id.iv_video_play);
        //视频时长
        TextView tvTime = baseViewHolder.getView(R.id.tv_video_time);
        //底部bottom_msg
        TextView tvBottomMsg = baseViewHolder.getView(R.id.tv_bottom_msg);

        // Image height is bigImageHeight169 / 5 * 2, divided first in integers: 553 / 5 = 110,
        // times 2 = 220, slightly below 553 × 0.4 = 221.2. Width stays the full 16:9 width.
        ListBean listBean = entity.getListBean();
        if (listBean != null) {
            //标题
            tvTitle.setText(StringNullUtils.getString(listBean.getTitle()));
            //如果是短视频,显示时长
            if (listBean.getType() == 4) {
                // Same type-4 rule as the video binder for the play button and duration.
                ivVideoPlay.setVisibility(View.VISIBLE);
                if (listBean.getDuration() == null) {
                    tvTime.setVisibility(View.GONE);
                } else {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(listBean.getDuration());
                }
            } else {
                tvTime.setVisibility(View.GONE);
                ivVideoPlay.setVisibility(View.GONE);
            }

            //底部bottom_msg
            tvBottomMsg.setText(StringNullUtils.getString(listBean.getBottom_msg()));

            //宽度同16:9大图,高度取其2/5
            setImageParams(iv, bigImageWidth169, bigImageHeight169 / 5 * 2);
            //加载图片
            GlideImageUtils.loadImageCorner(mContext, listBean.getImg(), iv, GlideImageUtils.getPlaceholderVideoImage(),
                    GlideImageUtils.getPlaceholderVideoImage(), 4);
        }
    }

    private void setImageParams(ImageView iv, int width, int height) {
        // Edits the view's existing layout params in place, so the ImageView needs params from its
        // inflated layout. Setting them back makes the view request a new layout at the new size.
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        iv.setLayoutParams(layoutParams);
    }

    //卡片(27)
    private void setViewType_27_yc(BaseViewHolder holder, CommonListEntity entity) {
        //标题
        TextView tvTitle = holder.getView(R.id.tv_report_title);
        //图片区域
        LinearLayout llImage = holder.getView(R.id.ll_image);
        //图片
        ImageView iv1 = holder.getView(R.id.iv_report_image_1);
        //底部bottom_msg
        TextView tvBottomMsg = holder.getView(R.id.tv_bottom_msg);
        // A null bean leaves the row as it was.
        ListBean listBean = entity.getListBean();
        if (listBean != null) {
            tvTitle.setText(StringNullUtils.getString(listBean.getTitle()));

            //图片
            if (!TextUtils.isEmpty(listBean.getCover())) {
                // A non-empty cover shows the image strip; without one the strip is hidden and
                // only the text is bound.
                llImage.setVisibility(View.VISIBLE);
                //图片宽
                int imgWidth = screenWidth - SysUtils.Dp2Px(mContext, 16) * 2;//左右16dp的边距
                //图片高
                int imgHeight = 83 * imgWidth / 343;//原始:343 * 83,按照原始比例缩放后的高
                // Only the height changes; the width comes from the layout. Example: with the 16dp
                // margin worth 48px on a 1080px screen, imgWidth = 1080 - 96 = 984 and imgHeight =
                // 83 × 984 / 343 = 238, truncated. Multiplying before dividing keeps the integer
                // result close to the 343:83 ratio.
                iv1.getLayoutParams().height = imgHeight;

                //加载图片
                GlideImageUtils.loadImageCorner(mContext, listBean.getCover(), iv1,
                        GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 4);
            } else {
                llImage.setVisibility(View.GONE);
            }
            //bottom_msg
            tvBottomMsg.setText(StringNullUtils.getString(listBean.getBottom_msg()));
        }
    }


    //卡片(26)
    private void setViewType_26_yc(BaseViewHolder holder, CommonListEntity entity) {
        //标题
        TextView tvTitle = holder.getView(R.id.tv_video_title);
        //图片
        ImageView iv = holder.getView(R.id.iv_image);
        //视频播放按钮
        ImageView ivVideoPlay = holder.getView(R.id.iv_video_play);
        //视频时长
        TextView tvTime = holder.getView(R.id.tv_video_time);
        //底部bottom_msg
        TextView tvBottomMsg = holder.getView(R.id.tv_bottom_msg);
        // Same widgets as the type 5 binder. The image gets the full 16:9 size and is loaded from
        // the cover field instead of img.
        ListBean listBean = entity.getListBean();
        if (listBean != null) {
            //标题
            tvTitle.setText(StringNullUtils.getString(listBean.getTitle()));

            //如果是短视频,显示时长
            if (listBean.getType() == 4) {
                // The play button and duration appear only when the bean's type field is 4.
                ivVideoPlay.setVisibility(View.VISIBLE);
                if (listBean.getDuration() == null) {
                    tvTime.setVisibility(View.GONE);
                } else {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(listBean.getDuration());
                }
            } else {
                tvTime.setVisibility(View.GONE);
                ivVideoPlay.setVisibility(View.GONE);
            }

            //bottom_msg
            tvBottomMsg.setText(StringNullUtils.getString(listBean.getBottom_msg()));

            //16:9的比例,设置宽高
            setImageParams(iv, bigImageWidth169, bigImageHeight169);
            //加载图片
            GlideImageUtils.loadImageCorner(mContext, listBean.getCover(), iv,
                    GlideImageUtils.getPlaceholderVideoImage(), GlideImageUtils.getPlaceholderVideoImage(), 4);
        }
    }

    //卡片(25)
    private void setViewType_25_yc(BaseViewHolder holder, CommonListEntity entity) {
        //图片
        ImageView iv = holder.getView(R.id.iv_image);
        // Image-only row: the cover is the only data read.
        String cover = entity.getListBean().getCover();
        //图片宽
        int imgWidth = screenWidth - SysUtils.Dp2Px(mContext, 16) * 2;//左右16dp的边距
        //图片高
        int imgHeight = 44 * imgWidth / 343;//原始:343 * 44,按照原始比例缩放后的高
        // Example with the same 984px width: 44 × 984 / 343 = 126px high after truncation. The
        // load passes a corner radius of 0, where the other card binders pass 4.
        iv.getLayoutParams().height = imgHeight;

        //加载图片
        GlideImageUtils.loadImageCorner(mContext, cover, iv, GlideImageUtils.getPlaceholderImage(),
                GlideImageUtils.getPlaceholderImage(), 0);
    }

    //卡片(29)
    private void setViewType_29_yc(BaseViewHolder holder, CommonListEntity entity) {
        //标题
        TextView tvTitle = holder.getView(R.id.tv_news_title);
        //图片
        ImageView iv = holder.getView(R.id.iv_news_image);
        //bottom_msg
        TextView tvBottomMsg = holder.getView(R.id.tv_bottom_msg);
        // Fills title, bottom text and cover image. Unlike the type 1 binder, it does not measure
        // the title or switch between bottom layouts.
        ListBean listBean = entity.getListBean();
        tvTitle.setText(StringNullUtils.getString(listBean.getTitle()));
        tvBottomMsg.setText(StringNullUtils.getString(listBean.getBottom_msg()));
        //加载图片
        GlideImageUtils.loadImageCorner(mContext, listBean.getCover(), iv, GlideImageUtils.getPlaceholderImage(),
                GlideImageUtils.getPlaceholderImage(), 4);

    }

    //卡片(28)
    private void setViewType_28_yc(BaseViewHolder holder, CommonListEntity entity) {
        //标题
        TextView tvTitle = holder.getView(R.id.tv_report_title);
        //底部bottom_msg
        TextView tvBottomMsg = holder.getView(R.id.tv_bottom_msg);
        // Text-only row: title and bottom text, no image.
        ListBean listBean = entity.getListBean();
        if (listBean != null) {
            tvTitle.setText(StringNullUtils.getString(listBean.getTitle()));
            tvBottomMsg.setText(StringNullUtils.getString(listBean.getBottom_msg()));
        }
    }


}
