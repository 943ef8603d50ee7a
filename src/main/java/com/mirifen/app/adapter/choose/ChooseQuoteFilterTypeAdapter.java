/*
 * Builds the car-model filter list. Type 1 rows are a single head entry, and type 0 rows are a
 * year group that hosts its own nested list of models. defaultMid holds the selection: a model row
 * is highlighted when its mid matches, and the head when defaultMid is the empty string. Tapping
 * either one calls setDefaultStr, which redraws the outer list and with it every nested list. It
 * then reports type, name and mid to onCusItemClick if one is set.
 */
package com.mirifen.app.adapter.choose;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.ChooseQuoteBean;

import java.util.List;

public class ChooseQuoteFilterTypeAdapter extends BaseMultiItemQuickAdapter<ChooseQuoteBean.CarModelDTO.ListModelBean, BaseViewHolder> {
    /**
     * Receives a finished selection. The mid is empty when the head row was chosen.
     */
    public interface onCusItemClick {
        void onItemClick(int type, String name, String mid);
    }

    private onCusItemClick onCusItemClick;

    public ChooseQuoteFilterTypeAdapter(List<ChooseQuoteBean.CarModelDTO.ListModelBean> data, String mid) {
        super(data);
        // Type 0 is the year group with a nested list and type 1 is the head row. Each item's
        // getItemType picks between them.
        addItemType(0, R.layout.item_filter_choose_quote);
        addItemType(1, R.layout.item_filter_choose_quote_head);
        defaultMid = mid;
    }

    /**
     * Current selection key, seeded from the constructor. The empty string stands for the head
     * row.
     */
    private String defaultMid;

    public void setDefaultStr(String mid) {
        defaultMid = mid;
        // Rebinds all outer rows. Each outer row rebuilds its nested adapter, so the highlight
        // moves everywhere at once.
        notifyDataSetChanged();
    }

    public void setOnCusItemClick(ChooseQuoteFilterTypeAdapter.onCusItemClick onCusItemClick) {
        this.onCusItemClick = onCusItemClick;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseQuoteBean.CarModelDTO.ListModelBean item) {
        if (item.getItemType() == 0) {
            holder.setText(R.id.tag, item.getYear());
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            // A new layout manager and nested adapter are created on every bind, so the nested
            // rows always match the current group and selection.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<ChooseQuoteBean.CarModelDTO.ListModelBean.ListDTO, BaseViewHolder>(R.layout.item_filter_choose_quote_item, item.getList()) {
                @Override
                protected void convert(BaseViewHolder holder, ChooseQuoteBean.CarModelDTO.ListModelBean.ListDTO item) {
                    holder.setText(R.id.tvTitle, item.getName())
                            .setText(R.id.tvQuoteCount, item.getShow_count_str())
                            .setText(R.id.tvPrice, item.getShow_quote_price())
                            .setText(R.id.tvGuidePrice, item.getShow_guide_price());
                    LinearLayout llAll = holder.getView(R.id.llAll);
                    // Reads the outer field at bind time rather than a copy. That is why the outer
                    // refresh is enough to move this highlight.
                    if (TextUtils.equals(defaultMid, item.getMid())) {
                        llAll.setBackgroundColor(mContext.getResources().getColor(R.color.color_fff0f1));
                    } else {
                        llAll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                }
            };

            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Here item is the outer year group captured from the enclosing convert, and
                    // position indexes that group's list. The selection is stored before the
                    // callback runs, so a listener that reads the adapter sees the new value.
                    setDefaultStr(item.getList().get(position).getMid());
                    if (onCusItemClick != null) {
                        // Reports the group's type rather than a per-model value.
                        onCusItemClick.onItemClick(item.getType(), item.getList().get(position).getName(),
                                item.getList().get(position).getMid()
                        );
                    }
                }
            });

            recyclerView.setAdapter(baseQuickAdapter);
        } else if (item.getItemType() == 1) {
            TextView tvQuote = holder.getView(R.id.tvQuote);
            TextView tvTitle = holder.getView(R.id.tvTitle);
            RelativeLayout llAll = holder.getView(R.id.llAll);
            // Head rows read only the first entry of their list, so that list must hold at least
            // one element.
            tvTitle.setText(item.getList().get(0).getName());
            tvQuote.setText(item.getList().get(0).getShow_count_str());
            // Highlighted only when the key is exactly the empty string. A null key highlights
            // neither the head nor any model with a non-null mid.
            if (TextUtils.equals(defaultMid, "")) {
                llAll.setBackgroundColor(mContext.getResources().getColor(R.color.color_fff0f1));
            } else {
                llAll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing the head stores the empty key, which clears every model highlight
                    // and marks the head.
                    setDefaultStr("");
                    if (onCusItemClick != null) {
                        onCusItemClick.onItemClick(item.getType(), item.getList().get(0).getName(), "");
                    }
                }
            });
        }
    }
}
