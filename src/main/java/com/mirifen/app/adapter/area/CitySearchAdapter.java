/*
 * Lists city search results and colours the first occurrence of the search text in each result's
 * getShouName with the primary colour. setSearchTitle must be called before rows are bound.
 */
package com.mirifen.app.adapter.area;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.area.CityAllBean;

import java.util.List;

public class CitySearchAdapter extends BaseQuickAdapter<CityAllBean.ListBean.DataBean, BaseViewHolder> {
    private String searchTitle;

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public CitySearchAdapter(List<CityAllBean.ListBean.DataBean> data) {
        super(R.layout.item_city_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityAllBean.ListBean.DataBean item) {
        TextView tvName = (TextView) helper.getView(R.id.tvName);
        SpannableString spannableString = new SpannableString(item.getShouName());
        // contains throws on a null searchTitle, hence the rule above. Only the first match is
        // coloured. Example: in "abcde", searching "cd" gives start 2 and end 4, so characters 2
        // and 3 are coloured. An empty searchTitle gives start 0 and end 0, an empty span that
        // colours nothing.
        if (item.getShouName().contains(searchTitle)) {
            int start = item.getShouName().indexOf(searchTitle);
            int end = start + searchTitle.length();
            // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the colour,
            // while text inserted at its end does not.
            spannableString.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(tvName.getContext(), R.color.base_primary)),
                    start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            tvName.setText(spannableString);
        } else {
            tvName.setText(item.getShouName());
        }
    }
}
