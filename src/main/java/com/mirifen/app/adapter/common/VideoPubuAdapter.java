/*
 * Binds short-video entries into cards with a cover, avatar, author and a series-tagged title,
 * plus ad handling driven by isAd and the ad's adType. An ad of adType 1 is collapsed to zero
 * height and hidden, and binding stops there. Other ads hide the view count and show the ad label
 * only for adType 0. fromType records which screen uses the adapter; only FROM_TYPE_HOME_PAGE
 * shows the "not interested" button, whose dialog callback removes the entry from the data.
 */
package com.mirifen.app.adapter.common;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.utils.dialog.ShortVideoListUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.Iterator;
import java.util.List;

public class VideoPubuAdapter extends BaseQuickAdapter<ShortVideoDetailBean.ListBean, BaseViewHolder> {
    /**
     * Set once at construction; the two-argument constructor passes 0, which equals
     * FROM_TYPE_SEARCH.
     */
    private int fromType;

    /**
     * Of these values only FROM_TYPE_HOME_PAGE is checked while binding.
     */
    public static final int FROM_TYPE_SEARCH = 0;
    public static final int FROM_TYPE_HOME_PAGE = 1;
    public static final int FROM_TYPE_CAR_SER = 2;

    public VideoPubuAdapter(int layoutResId, List<ShortVideoDetailBean.ListBean> data) {
        this(layoutResId, data, 0);
    }

    public VideoPubuAdapter(int layoutResId, List<ShortVideoDetailBean.ListBean> data, int fromType) {
        super(layoutResId, data);
        this.fromType = fromType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShortVideoDetailBean.ListBean item) {
        if (item.getIsAd() == 1 && item.getAdDic() != null && item.getAdDic().getAdType() == 1) {
            // Height 0 together with GONE keeps the hidden ad from taking space. The early return
            // leaves the card's inner views as they were, since none of them can be seen.
            helper.getView(R.id.frame_layout).getLayoutParams().height = 0;
            helper.getView(R.id.frame_layout).setVisibility(View.GONE);
            return;
        } else {
            // Holders are reused, so a card last bound to a hidden ad would otherwise stay at
            // height 0 and GONE for a normal entry.
            helper.getView(R.id.frame_layout).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            helper.getView(R.id.frame_layout).setVisibility(View.VISIBLE);
        }

        // mContext must be an Activity; any other context makes this cast throw
        // ClassCastException.
        int width = SysUtils.getScreenWidth((Activity) mContext);
        final ImageView coverIV = helper.getView(R.id.video_cover_image);
        FrameLayout.LayoutParams fl_cover = (FrameLayout.LayoutParams) coverIV.getLayoutParams();
        // Integer steps: width 1080 gives 1080/2 = 540, 540/5 = 108, 108*8 = 864.
        fl_cover.height = width / 2 / 5 * 8;
        if (!TextUtils.isEmpty(item.getCover())) {
            GlideImageUtils.loadImageNet(mContext, item.getCover(), GlideImageUtils.getPlaceholderVerticalImage(), coverIV, false);
        } else {
            // A missing cover loads a local placeholder, so a reused card never shows the previous
            // entry's cover.
            GlideImageUtils.loadImageLocal(mContext, R.drawable.icon_place_picture, coverIV);
        }
        // The layer over the cover is two fifths of the cover height; for a cover of 864 that is
        // 864*2/5 = 1728/5 = 345 after integer division.
        helper.getView(R.id.mongolian_layer_layout).getLayoutParams().height = fl_cover.height * 2 / 5;
        final ImageView polarIV = helper.getView(R.id.author_avatar_image);
        if (!TextUtils.isEmpty(item.getAvatar())) {
            polarIV.setVisibility(View.GONE);
            GlideImageUtils.loadImageRound(mContext, item.getAvatar(), polarIV, mContext.getResources().getDrawable(android.R.color.transparent), mContext.getResources().getDrawable(android.R.color.transparent), false);
            polarIV.setVisibility(View.VISIBLE);
        } else {
            polarIV.setVisibility(View.GONE);
        }
        TextView nameTv = helper.getView(R.id.author_name_txt);
        if (!TextUtils.isEmpty(item.getAuthor())) {
            nameTv.setText(item.getAuthor());
            nameTv.setVisibility(View.VISIBLE);
        } else {
            nameTv.setVisibility(View.GONE);
        }
        TextView descTv = helper.getView(R.id.view_count_txt);
        TextView adTv = helper.getView(R.id.ad_tv);

        // Ads always hide the view count. An ad whose adDic is null, or whose adType is not 0,
        // shows neither text; adType 1 never reaches this point.
        if (item.getIsAd() == 1) {
            descTv.setVisibility(View.GONE);
            if (item.getAdDic() != null && item.getAdDic().getAdType() == 0) {
                adTv.setVisibility(View.VISIBLE);
            } else {
                adTv.setVisibility(View.GONE);
            }
        } else {
            adTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getViews())) {
                descTv.setText(item.getViews());
                descTv.setVisibility(View.VISIBLE);
            } else {
                descTv.setVisibility(View.GONE);
            }
        }

        TextView description_txt = helper.getView(R.id.description_txt);
        if (TextUtils.isEmpty(item.getTitle())) {
            description_txt.setVisibility(View.GONE);
        } else {
            description_txt.setVisibility(View.VISIBLE);
            final StringBuilder stringBuilder = new StringBuilder();
            int[] table = new int[]{};
            // Each "#name " tag's end offset goes into table[i]; series "A" and "BC" give "#A #BC
            // " with offsets 3 and 7, and null pseries leaves only the title.
            if (item.getPseries() != null) {
                table = new int[item.getPseries().size()];
                for (int i = 0; i < item.getPseries().size(); i++) {
                    ShortVideoDetailBean.ListBean.PseriesBean bean1 = item.getPseries().get(i);
                    stringBuilder.append("#").append(bean1.getPsname()).append(" ");
                    table[i] = stringBuilder.toString().length();
                }
            }
            stringBuilder.append(item.getTitle());
            SpannableString spannableString = new SpannableString(stringBuilder.toString());

            // colour each "#series " tag placed before the title
            if (table.length > 0) {
                // Spans run from the previous end to the next, so the example gets [0,3) and
                // [3,7), and the title keeps the view's own colour.
                int begin = 0;
                for (int end : table) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
                    spannableString.setSpan(span, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    begin = end;
                }
            }
            description_txt.setText(spannableString);
        }
        // not_interested_iv is read here without a null check, so the item layout must contain it,
        // or these calls throw NullPointerException.
        if (fromType == FROM_TYPE_HOME_PAGE) {
            helper.getView(R.id.not_interested_iv).setVisibility(View.VISIBLE);
            helper.getView(R.id.not_interested_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShortVideoListUtils.showInterestedDialog(mContext, new ShortVideoListUtils.OnNotifyItemRemovedListener() {
                        @Override
                        public void notifyItemRemoved(String id, int position) {
                            // The entry is found by item's id, not by position, which only has to
                            // be below the data size. At most one entry is removed, at the index
                            // where it sits now.
                            if (position < mData.size()) {
                                int index = 0;
                                Iterator<ShortVideoDetailBean.ListBean> iterator = mData.iterator();
                                while (iterator.hasNext()) {
                                    ShortVideoDetailBean.ListBean next = iterator.next();
                                    if (TextUtils.equals(next.getId(), item.getId())) {
                                        iterator.remove();
                                        VideoPubuAdapter.this.notifyItemRemoved(index);
                                        return;

                                    }
                                    index += 1;
                                }
                            }
                        }
                    });
                }
            });
        } else {
            helper.getView(R.id.not_interested_iv).setVisibility(View.GONE);
        }

    }
}
