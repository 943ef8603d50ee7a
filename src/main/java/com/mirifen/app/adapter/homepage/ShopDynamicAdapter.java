/*
 * Renders a timeline of shop posts in a recycler list, one row per post, through convert. Each row
 * is compared with the row above it to decide whether the year and the day/month labels appear, so
 * a date is only printed where it changes. The row then shows the title, a tag list through
 * TagsAdapter, and one media area chosen by post type and image count: a single image, a
 * two-column grid of four, a three-column grid of at most nine through ImageAdapter, or a video
 * cover. A related-cars strip ends the row. Every image tap goes through showImages, which opens a
 * photo dialog over the post's full image list.
 */
package com.mirifen.app.adapter.homepage;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.ShopDynamicBean;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.glide.transformations.RoundedCornersTransformation;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.tedbottompicker.GridSpacingItemDecoration;
import com.melrevel.mediaplaylib.utils.DensityUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ShopDynamicAdapter extends BaseQuickAdapter<ShopDynamicBean.ShopDynamicListBean, BaseViewHolder> {


    /**
     * Fixes the row layout to shop_dynamic_list_item_layout, so only the data list is supplied by
     * callers.
     */
    public ShopDynamicAdapter(List<ShopDynamicBean.ShopDynamicListBean> data) {
        super(R.layout.shop_dynamic_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDynamicBean.ShopDynamicListBean item) {


        // Finds the previous item so date labels are shown only where the date changes; position
        // 0, or a position outside the range such as the -1 a detached holder reports, has no
        // previous item and upItem stays null.
        int curPos = helper.getAdapterPosition();
        ShopDynamicBean.ShopDynamicListBean upItem = null;
        if (curPos > 0 && curPos < getItemCount()) {
            upItem = getItem(curPos - 1);
        }

        // Null date parts become empty strings, so the TextUtils.equals comparisons and the
        // length-based span ranges below never see null.
        String year = item.getYear() == null ? "" : item.getYear();
        String month = item.getMonth() == null ? "" : item.getMonth();
        String day = item.getDay() == null ? "" : item.getDay();

        TextView tvYear = helper.getView(R.id.tv_year);
        // Starts hidden because holders are recycled and would otherwise keep the previous row's
        // visibility; for rows with years A, A, B the year shows on the first and third rows only.
        tvYear.setVisibility(View.GONE);
        if (upItem != null) {
            String preYear = upItem.getYear() == null ? "" : upItem.getYear();
            if (!TextUtils.equals(preYear, year)) {
                tvYear.setVisibility(View.VISIBLE);
                tvYear.setText(year);
            }
        } else {
            // The first row shows its year only when it has one.
            if (TextUtils.isEmpty(year)) {
                tvYear.setVisibility(View.GONE);
            } else {
                tvYear.setVisibility(View.VISIBLE);
                tvYear.setText(year);
            }

        }

        TextView tvMonthAndDay = helper.getView(R.id.tv_month_and_day);
        // INVISIBLE, unlike GONE, still reserves the label's space, so a row whose date repeats
        // the one above keeps the same layout width for that column.
        tvMonthAndDay.setVisibility(View.INVISIBLE);
        // With all three date parts empty the label falls back to a fixed Chinese text instead of
        // building spans.
        if (TextUtils.isEmpty(year) && TextUtils.isEmpty(month) && TextUtils.isEmpty(day)) {
            tvMonthAndDay.setText("今天");
        } else {
            // Text is day followed by month; for day "8" the bold span covers [0,1) and the colour
            // and 12 dip size spans (the true flag means dip) cover everything from index 1 to the
            // end, i.e. the month.
            SpannableStringBuilder ssbD = new SpannableStringBuilder();
            ssbD.append(day).append(month);
            ssbD.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.base_text_title2)),//文字颜色
                    day.length(), ssbD.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssbD.setSpan(new AbsoluteSizeSpan(12, true), day.length(), ssbD.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//day和month的字体大小细化
            ssbD.setSpan(new StyleSpan(Typeface.BOLD), 0, day.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvMonthAndDay.setText(ssbD);
        }
        // The label becomes visible when any of year, month or day differs from the row above, or
        // when there is no row above; rows with the same full date leave it INVISIBLE.
        if (upItem != null) {
            String preYear = upItem.getYear() == null ? "" : upItem.getYear();
            String preMonth = upItem.getMonth() == null ? "" : upItem.getMonth();
            String preDay = upItem.getDay() == null ? "" : upItem.getDay();
            if (!TextUtils.equals(preYear, year) || !TextUtils.equals(preMonth, month) || !TextUtils.equals(preDay, day)) {
                tvMonthAndDay.setVisibility(View.VISIBLE);
            }
        } else {
            tvMonthAndDay.setVisibility(View.VISIBLE);
        }


        TextView tvTitleGuildLine = helper.getView(R.id.tv_title_guide_line);
        TextView tvTitle = helper.getView(R.id.tv_title);
        // The title and its guide line are hidden or shown together, both keyed on an empty title.
        tvTitleGuildLine.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        tvTitle.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        tvTitle.setText(item.getTitle());


        RecyclerView recyclerViewTags = helper.getView(R.id.recycler_view_tags);
        // A fresh TagsAdapter is set on every bind; getTags() is dereferenced without a null
        // check, so the bean must supply an empty list when there are no tags.
        recyclerViewTags.setAdapter(new TagsAdapter(item.getTags()));
        recyclerViewTags.setHasFixedSize(true);
        recyclerViewTags.setVisibility(item.getTags().size() == 0 ? View.GONE : View.VISIBLE);


        View layoutMediaData = helper.getView(R.id.layout_media_data);

        RecyclerView recyclerViewMediaData = helper.getView(R.id.recycler_view_media_data);
        RecyclerView recyclerViewMediaDataOnlyFour = helper.getView(R.id.recycler_view_media_data_only_four);
        ImageView imageViewMediaDataSingleLandscape = helper.getView(R.id.image_view_media_data_single_landscape);

        View layoutVideoImagePortrait = helper.getView(R.id.layout_video_image_portrait);
        ImageView imageViewVideoImagePortrait = helper.getView(R.id.image_view_video_image_portrait);

        View layoutVideoImageLandscape = helper.getView(R.id.layout_video_image_landscape);
        ImageView imageViewVideoImageLandscape = helper.getView(R.id.image_view_video_image_landscape);

        List<ShopDynamicBean.ShopDynamicListBean.MediaDataBean> mediaData = item.getMediaData();
        // All five media containers are reset to GONE before one is chosen, since a recycled
        // holder may still show another post's media layout.
        recyclerViewMediaData.setVisibility(View.GONE);
        recyclerViewMediaDataOnlyFour.setVisibility(View.GONE);
        imageViewMediaDataSingleLandscape.setVisibility(View.GONE);
        layoutVideoImagePortrait.setVisibility(View.GONE);
        layoutVideoImageLandscape.setVisibility(View.GONE);
        if (mediaData.size() == 0) {
            layoutMediaData.setVisibility(View.GONE);
        } else {

            layoutMediaData.setVisibility(View.VISIBLE);
            // The cast requires the parent to give MarginLayoutParams; the 12 dip top gap is kept
            // only when a title or tags sit above the media.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutMediaData.getLayoutParams();
            if (TextUtils.isEmpty(item.getTitle()) && item.getTags().size() == 0) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, DensityUtil.dip2px(mContext, 12.0f), 0, 0);
            }
            layoutMediaData.setLayoutParams(layoutParams);
        }
        // Type 1 is treated as images: exactly one gets the single image view, exactly four the
        // two-column grid, and any other count the three-column grid; any other type treats the
        // first media entry as a video.
        if (item.getType() == 1) {
            if (mediaData.size() == 1) {
                imageViewMediaDataSingleLandscape.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImageCorner(mContext, mediaData.get(0).getUrl(),
                        imageViewMediaDataSingleLandscape, 8);
                // Tapping the single image opens the photo dialog at that image within the post's
                // media list.
                imageViewMediaDataSingleLandscape.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showImages(mediaData.get(0), mediaData, imageViewMediaDataSingleLandscape);
                    }
                });
            } else if (mediaData.size() == 4) {
                recyclerViewMediaDataOnlyFour.setVisibility(View.VISIBLE);
                recyclerViewMediaDataOnlyFour.setAdapter(new ImageAdapter(item.getMediaData()));
                // The decoration is added only once per recycler view, because addItemDecoration
                // appends and re-adding on each bind would stack the 4 dip spacing.
                if (recyclerViewMediaDataOnlyFour.getItemDecorationCount() == 0) {
                    recyclerViewMediaDataOnlyFour.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 4.0f), false));
                }
                recyclerViewMediaDataOnlyFour.setHasFixedSize(true);
            } else {
                recyclerViewMediaData.setVisibility(View.VISIBLE);
                // Up to nine images are shown directly; with more, only the first nine go to the
                // adapter while the true count and full list are passed so the ninth cell can show
                // a count overlay and the dialog can page through every image. For 12 images the
                // adapter gets 9 items and realCount 12.
                if (item.getMediaData().size() <= 9) {
                    recyclerViewMediaData.setAdapter(new ImageAdapter(item.getMediaData()));
                } else {
                    List<ShopDynamicBean.ShopDynamicListBean.MediaDataBean> mediaDataBeanList = new ArrayList<>(9);
                    for (int i = 0; i < 9; i++) {
                        mediaDataBeanList.add(item.getMediaData().get(i));
                    }
                    recyclerViewMediaData.setAdapter(new ImageAdapter(mediaDataBeanList, item.getMediaData().size(), item.getMediaData()));

                }

                if (recyclerViewMediaData.getItemDecorationCount() == 0) {
                    recyclerViewMediaData.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(mContext, 4.0f), false));
                }
                recyclerViewMediaData.setHasFixedSize(true);
            }

        } else if (mediaData.size() > 0) {
            // Non-image types read index 0 only when the media list is not empty. A width larger
            // than height by more than 0.0001 picks the landscape frame;
            // equal sizes count as portrait.
            if (mediaData.get(0).getPlayerWidth() - mediaData.get(0).getPlayerHeight() > 0.0001f) {
                // Both orientations load the first entry's videoImg cover with an 8 radius and, on
                // tap, route to /baojia/videourlplay with its videoPath as the url extra.
                layoutVideoImageLandscape.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImageCorner(mContext, mediaData.get(0).getVideoImg(), imageViewVideoImageLandscape, 8);
                layoutVideoImageLandscape.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/baojia/videourlplay")
                                .withString("url", mediaData.get(0).getVideoPath()).navigation();
                    }
                });
            } else {
                layoutVideoImagePortrait.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImageCorner(mContext, mediaData.get(0).getVideoImg(), imageViewVideoImagePortrait, 8);
                layoutVideoImagePortrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/baojia/videourlplay")
                                .withString("url", mediaData.get(0).getVideoPath()).navigation();
                    }
                });
            }

        }

        // The related-cars strip reads getRelated_cars() without a null check, so the bean must
        // supply an empty list when there are none.
        View layoutRelatedCars = helper.getView(R.id.layout_related_cars);
        TextView tvRelatedCars = helper.getView(R.id.tv_related_cars);
        TextView tvRelatedCarsCount = helper.getView(R.id.tv_related_cars_count);
        TextView tvBuySame = helper.getView(R.id.tv_buy_same);

        List<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean> relatedCars = item.getRelated_cars();
        if (relatedCars.size() == 0) {
            layoutRelatedCars.setVisibility(View.GONE);

        } else {
            layoutRelatedCars.setVisibility(View.VISIBLE);
            // The top gap here also counts media, so the strip sits flush only when title, tags
            // and media are all absent.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutRelatedCars.getLayoutParams();
            if (TextUtils.isEmpty(item.getTitle()) && item.getTags().size() == 0 && item.getMediaData().size() == 0) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, DensityUtil.dip2px(mContext, 12.0f), 0, 0);
            }
            layoutRelatedCars.setLayoutParams(layoutParams);
            // The label always names the first car; the count text with the list size appears only
            // when there are two or more cars.
            tvRelatedCars.setText("正在销售：" + relatedCars.get(0).getMname());
            if (relatedCars.size() == 1) {
                tvRelatedCarsCount.setVisibility(View.GONE);
            } else {
                tvRelatedCarsCount.setVisibility(View.VISIBLE);
                tvRelatedCarsCount.setText("共" + relatedCars.size() + "款");
            }
            // throttleFirst passes the first click in each 1000 ms window and drops the rest, so a
            // double tap opens the next page once.
            RxView.clicks(tvBuySame)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // A single car opens the single-car page only when it has a non-empty
                            // infoid; two or more open the multi-car page, and the cast requires
                            // the bean's list to be an ArrayList at run time.
                            if (relatedCars.size() == 1) {
                                if (!TextUtils.isEmpty(relatedCars.get(0).getInfoid())) {
                                    AskPriceActivityActionStartUtils.fromShopDynamicSinglePage(relatedCars.get(0).getInfoid());
                                }
                            } else {
                                AskPriceActivityActionStartUtils.fromShopDynamicMultiplePage((ArrayList<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean>) relatedCars);
                            }
                        }
                    });


        }


    }

    /**
     * Builds one map per image with bigUrl from getUrl and url from getUrl1, then finds the start
     * index by matching the tapped item's url against bigUrl. The loop does not stop at a match,
     * so duplicate urls pick the last one, and no match leaves index 0. The tapped item's url must
     * be non-null, since equals is called on it.
     */
    private void showImages(ShopDynamicBean.ShopDynamicListBean.MediaDataBean mediaData, List<ShopDynamicBean.ShopDynamicListBean.MediaDataBean> realAllData, ImageView imageView) {
        List<Map<String, String>> photoViewData = new ArrayList<>();
        for (int i = 0; i < realAllData.size(); i++) {
            ShopDynamicBean.ShopDynamicListBean.MediaDataBean mediaDataBean = realAllData.get(i);
            Map<String, String> map = new HashMap<>();
            map.put("bigUrl", mediaDataBean.getUrl());
            map.put("url", mediaDataBean.getUrl1());
            photoViewData.add(map);
        }
        int index = 0;
        for (int i = 0; i < photoViewData.size(); i++) {
            if (mediaData.getUrl().equals(photoViewData.get(i).get("bigUrl"))) {
                index = i;
            }
        }
        DialogUtils.showPhotoViewDialogMap(mContext, imageView, index, photoViewData);
    }


    /**
     * Static nested adapter that binds each tag string into the text view of
     * shop_dynamic_tags_item_layout.
     */
    public static class TagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public TagsAdapter(List<String> data) {
            super(R.layout.shop_dynamic_tags_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.text, item);
        }
    }


    /**
     * Inner (non-static) so it can call the outer showImages, which uses the outer adapter's
     * context.
     */
    public class ImageAdapter extends BaseQuickAdapter<ShopDynamicBean.ShopDynamicListBean.MediaDataBean, BaseViewHolder> {

        /**
         * Total image count of the post, which can exceed the items this adapter displays.
         */
        int realCount;
        /**
         * Every image of the post, handed to the photo dialog so it can page beyond the nine
         * shown.
         */
        List<ShopDynamicBean.ShopDynamicListBean.MediaDataBean> realAllData;

        /**
         * For the uncapped case the shown list is also the full list, and a null list gives
         * realCount 0.
         */
        public ImageAdapter(List<ShopDynamicBean.ShopDynamicListBean.MediaDataBean> data) {
            this(data, data == null ? 0 : data.size(), data);
        }

        public ImageAdapter(List<ShopDynamicBean.ShopDynamicListBean.MediaDataBean> data, int realCount, List<ShopDynamicBean.ShopDynamicListBean.MediaDataBean> realAllData) {
            super(R.layout.shop_dynamic_media_data_item_layout, data);
            this.realCount = realCount;
            this.realAllData = realAllData;
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopDynamicBean.ShopDynamicListBean.MediaDataBean item) {
            ImageView imageView = helper.getView(R.id.iv_image);
            // Chooses which image corners get the 8 radius so only the grid's outer corners round,
            // by item count: 4 is the two-column grid (0 TL, 1 TR, 2 BL, 3 BR), 2 and 3 are one
            // row (first LEFT, last RIGHT). Counts 5 to 9 use three columns, so position 2 is the
            // top-right; 5 gives 0 TL, 2 TR, 3 BL and 4 plain. The final branch also catches
            // counts of 1 or 0.
            int itemCount = getItemCount();
            int adapterPosition = helper.getAdapterPosition();
            if (itemCount == 4) {
                if (adapterPosition == 0) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.TOP_LEFT);
                } else if (adapterPosition == 1) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.TOP_RIGHT);
                } else if (adapterPosition == 2) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.BOTTOM_LEFT);
                } else {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);
                }
            } else if (itemCount == 2) {
                if (adapterPosition == 0) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.LEFT);
                } else {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.RIGHT);
                }
            } else if (itemCount == 3) {
                if (adapterPosition == 0) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.LEFT);
                } else if (adapterPosition == 2) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.RIGHT);
                } else {
                    GlideImageUtils.loadImageNet(mContext, item.getUrl(), imageView);
                }
            } else if (itemCount == 5) {
                if (adapterPosition == 0) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.TOP_LEFT);
                } else if (adapterPosition == 2) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.TOP_RIGHT);
                } else if (adapterPosition == 3) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.BOTTOM_LEFT);
                } else {
                    GlideImageUtils.loadImageNet(mContext, item.getUrl(), imageView);
                }
            } else if (itemCount == 6) {
                if (adapterPosition == 0) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.TOP_LEFT);
                } else if (adapterPosition == 2) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.TOP_RIGHT);
                } else if (adapterPosition == 3) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.BOTTOM_LEFT);
                } else if (adapterPosition == 5) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);
                } else {
                    GlideImageUtils.loadImageNet(mContext, item.getUrl(), imageView);
                }
            } else if (itemCount == 7 || itemCount == 8) {
                if (adapterPosition == 0) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.TOP_LEFT);
                } else if (adapterPosition == 2) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.TOP_RIGHT);
                } else if (adapterPosition == 6) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.BOTTOM_LEFT);
                } else {
                    GlideImageUtils.loadImageNet(mContext, item.getUrl(), imageView);
                }
            } else {
                if (adapterPosition == 0) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.TOP_LEFT);
                } else if (adapterPosition == 2) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.TOP_RIGHT);
                } else if (adapterPosition == 6) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.BOTTOM_LEFT);
                } else if (adapterPosition == 8) {
                    GlideImageUtils.loadImageCornerWithCornerType(mContext, item.getUrl(), imageView, 8, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);
                } else {
                    GlideImageUtils.loadImageNet(mContext, item.getUrl(), imageView);
                }
            }

            TextView textViewMoreCount = helper.getView(R.id.tv_more_count);
            // The overlay appears only on the ninth cell (position 8) when the post has more than
            // nine images; for 12 images it reads "+4张", counting that cell plus the three hidden
            // ones.
            if (realCount > 9 && helper.getAdapterPosition() == 8) {
                textViewMoreCount.setVisibility(View.VISIBLE);
                textViewMoreCount.setText("+" + (realCount - 8) + "张");
            } else {
                textViewMoreCount.setVisibility(View.GONE);
            }

            // A tap opens the dialog over realAllData, not just the cells shown, positioned at
            // this image's url.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showImages(item, realAllData, imageView);
                }
            });

        }

    }


}
