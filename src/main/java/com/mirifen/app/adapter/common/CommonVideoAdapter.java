/*
 * Binds short-video entries into list rows: a cover sized from the screen width, an optional round
 * avatar, author and view-count texts that hide when empty, and a description made of series tags
 * followed by the title. A "not interested" button is used only when the row layout holds it and
 * fromType is 2. Its click opens a dialog from ShortVideoListUtils, whose callback deletes the
 * bound entry from the adapter's data and animates the removal. Each visibility is set in both
 * branches because RecyclerView reuses holders, and a row must not keep state left by an earlier
 * entry.
 */
package com.mirifen.app.adapter.common;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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

public class CommonVideoAdapter extends BaseQuickAdapter<ShortVideoDetailBean.ListBean, BaseViewHolder> {
    /**
     * Set once at construction; the two-argument constructor passes 0, and only the value 2 turns
     * on the "not interested" button.
     */
    private int fromType;

    public CommonVideoAdapter(int layoutResId, List<ShortVideoDetailBean.ListBean> data) {
        this(layoutResId, data, 0);
    }

    public CommonVideoAdapter(int layoutResId, List<ShortVideoDetailBean.ListBean> data, int fromType) {
        super(layoutResId, data);
        this.fromType = fromType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShortVideoDetailBean.ListBean item) {
        // mContext must be an Activity, because the screen width is read through this cast; any
        // other context makes it throw ClassCastException.
        int width = SysUtils.getScreenWidth((Activity) mContext);
        final ImageView coverIV = helper.getView(R.id.video_cover_image);
        FrameLayout.LayoutParams fl_cover = (FrameLayout.LayoutParams) coverIV.getLayoutParams();
        // Cover height is half the screen width scaled by 8/5 in integer steps: for width 1080,
        // 1080/2 = 540, 540/5 = 108, 108*8 = 864. Dividing before multiplying drops remainders, so
        // width 1081 also gives 864.
        fl_cover.height = width / 2 / 5 * 8;
        if (!TextUtils.isEmpty(item.getCover()))
            GlideImageUtils.loadImageNet(mContext, item.getCover(), coverIV);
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
        if (!TextUtils.isEmpty(item.getViews())) {
            descTv.setText(item.getViews());
            descTv.setVisibility(View.VISIBLE);
        } else {
            descTv.setVisibility(View.GONE);
        }

        TextView description_txt = helper.getView(R.id.description_txt);
        if (TextUtils.isEmpty(item.getTitle())) {
            description_txt.setVisibility(View.GONE);
        } else {
            description_txt.setVisibility(View.VISIBLE);
            final StringBuilder stringBuilder = new StringBuilder();
            int[] table = new int[]{};
            // Each series tag is written as "#name " and the builder length after it is stored in
            // table[i] as that tag's end offset. For series "A" and "BC" the text becomes "#A #BC
            // " and table holds 3 and 7. With null pseries the table stays empty and only the
            // title is shown.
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
                // Each span starts where the previous one ended, so the example gets [0,3) and
                // [3,7); the title after the last offset gets no span.
                int begin = 0;
                for (int end : table) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
                    spannableString.setSpan(span, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    begin = end;
                }
            }
            description_txt.setText(spannableString);
            description_txt.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Item layouts without this view skip the button entirely.
        if (helper.getView(R.id.not_interested_iv) != null) {
            if (fromType == 2) {
                helper.getView(R.id.not_interested_iv).setVisibility(View.VISIBLE);
                helper.getView(R.id.not_interested_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShortVideoListUtils.showInterestedDialog(mContext, new ShortVideoListUtils.OnNotifyItemRemovedListener() {
                            @Override
                            public void notifyItemRemoved(String id, int position) {
                                // position only gates the search by being below the data size. The
                                // entry is found by id, so the index sent to notifyItemRemoved is
                                // where it sits now, even if earlier rows were removed after this
                                // row was bound.
                                if (position < mData.size()) {
                                    int index = 0;
                                    Iterator<ShortVideoDetailBean.ListBean> iterator = mData.iterator();
                                    while (iterator.hasNext()) {
                                        ShortVideoDetailBean.ListBean next = iterator.next();
                                        // TextUtils.equals also matches two null ids.
                                        if (TextUtils.equals(next.getId(), item.getId())) {
                                            iterator.remove();
                                            CommonVideoAdapter.this.notifyItemRemoved(index);
                                            // Returning here removes at most one entry, even when
                                            // several share the id.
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
}
