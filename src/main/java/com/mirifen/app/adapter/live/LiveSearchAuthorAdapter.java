/*
 * Renders author search results. Each row shows a round avatar, the description, and a "name ·
 * city" line in which the current search keyword is tinted with the primary color. Tapping the row
 * opens the author's main page. The keyword is adapter-wide state set through setKeyword and read
 * on every bind.
 */
package com.mirifen.app.adapter.live;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.live.LiveSearchResultAllBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.router.ARouterUtils;

import java.util.List;

public class LiveSearchAuthorAdapter extends BaseQuickAdapter<LiveSearchResultAllBean.AuthorListBean, BaseViewHolder> {
    /**
     * Search text to tint; when it is null or empty, no highlighting is done.
     */
    private String mKeyword;

    public String getKeyword() {
        return mKeyword;
    }

    /**
     * Only stores the value, so rows already on screen keep their old tint until the adapter binds
     * them again.
     */
    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public LiveSearchAuthorAdapter(List<LiveSearchResultAllBean.AuthorListBean> data) {
        super(R.layout.live_search_result_author_item_layout, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, LiveSearchResultAllBean.AuthorListBean item) {
        View root = helper.getView(R.id.ll);
        ImageView iv_author_avatar = helper.getView(R.id.iv_author_avatar);
        TextView tv_author_name = helper.getView(R.id.tv_author_name);
        TextView tv_author_desc = helper.getView(R.id.tv_author_desc);

        tv_author_desc.setText(item.getAuthor_description());

        GlideImageUtils.loadImageRound(mContext,item.getAuthor_avatar(),iv_author_avatar,GlideImageUtils.getPlaceholderAuthorImage(),GlideImageUtils.getPlaceholderAuthorImage());

        // Example: name "Lina" with city "Paris" builds "Lina · Paris"; with no city the text is
        // just the name.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(StringNullUtils.getString(item.getAuthor_name()));
        if (!TextUtils.isEmpty(item.getCity_name())){
            spannableStringBuilder.append(" · ").append(StringNullUtils.getString(item.getCity_name()));
        }
        if (!TextUtils.isEmpty(mKeyword) && !TextUtils.isEmpty(item.getAuthor_name())) {

            // The search runs over the combined text, so a keyword that appears only in the city
            // is tinted too, and only the first case-sensitive match counts. Example: keyword
            // "Par" in "Lina · Paris" gives start 7, and the span covers 7 to 10.
            int start = spannableStringBuilder.toString().indexOf(mKeyword);
            if (start>=0){
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.base_primary)), start, start + mKeyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tv_author_name.setText(spannableStringBuilder);

        } else {
            tv_author_name.setText(spannableStringBuilder);
        }

        // The id is read at bind time and captured by the listener. String.valueOf turns a null id
        // into the text "null".
        String author_id = item.getAuthor_id();
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putString("authorId",String.valueOf(author_id));
                ARouterUtils.navigation("/my/mainpage",args);
            }
        });
    }
}
