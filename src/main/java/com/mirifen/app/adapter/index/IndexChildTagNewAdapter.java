/*
 * Multi-type adapter for a strip of child categories. Each item's type picks one of five layouts
 * registered in the constructor, and convert sends the item to that type's binder. Type 1 is a
 * text tag, 2 an account with a follow state, 3 a "more" cell, 4 an avatar with a name, and 5 a
 * pair of entries. Types 3 and 5 handle their own clicks by logging an event and navigating by
 * route. Type 2 forwards its clicks to the host's child-click listener.
 */
package com.mirifen.app.adapter.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.fragment.index.IndexChildNewFragment;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.router.ARouterUtils;

import java.util.List;

public class IndexChildTagNewAdapter extends BaseMultiItemQuickAdapter<IndexIndexNewBean.ChildCateBean, BaseViewHolder> {

    private IndexChildNewFragment indexChildNewFragment;

    public IndexChildTagNewAdapter(List<IndexIndexNewBean.ChildCateBean> data, IndexChildNewFragment fragment) {
        super(data);
        this.indexChildNewFragment = fragment;
        // These numbers must equal the values each bean's getItemType returns, and convert's
        // branches test the same numbers.
        addItemType(1, R.layout.layout_item_rvtag_text_view);
        addItemType(2, R.layout.layout_item_follow_view);
        addItemType(3, R.layout.layout_item_rvtag_more_view);
        addItemType(4, R.layout.layout_item_rvtag_view);
        addItemType(5, R.layout.layout_item_rvtag_location_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexIndexNewBean.ChildCateBean item) {
        // An item whose type is outside 1 to 5 is left unbound by this chain.
        if (item.getItemType() == 1) {
            setItemViewType1(helper, item);
        } else if (item.getItemType() == 2) {
            setItemViewType2(helper, item);
        } else if (item.getItemType() == 3) {
            setItemViewType3(helper, item);
        } else if (item.getItemType() == 4) {
            setItemViewType4(helper, item);
        }else if (item.getItemType() == 5) {
            setItemViewType5(helper, item);
        }
    }

    private void setItemViewType1(BaseViewHolder helper, IndexIndexNewBean.ChildCateBean item) {
        TextView tvTag = helper.getView(R.id.tv_tag);
        tvTag.setText(item.getName());
        // A selected tag gets the selected background and button colour, and all other tags get
        // the unselected pair. Both are reset on every bind, so reused rows stay correct.
        if (item.isSelect()) {
            tvTag.setBackgroundResource(R.drawable.shape_sales_rank_tag_selected);
            tvTag.setTextColor(mContext.getResources().getColor(R.color.base_btn_bg));
        } else {
            tvTag.setBackgroundResource(R.drawable.shape_sales_rank_tag_unselected);
            tvTag.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
        }
    }

    private void setItemViewType2(BaseViewHolder holder, IndexIndexNewBean.ChildCateBean item) {
        TextView tvTitle = holder.getView(R.id.title);
        tvTitle.setText(item.getName());

        ImageView iconImageView = holder.getView(R.id.avatar);
        GlideImageUtils.loadImageNet(mContext, item.getAvatar(), iconImageView);

        // The badge shows only when is_v is exactly 1.
        if (item.getIs_v() == 1) {
            holder.getView(R.id.tagv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tagv).setVisibility(View.GONE);
        }

        // isFollow == 1 shows the followed view and hides add_focus2, and any other value does the
        // reverse. Each branch sets both views, so a recycled row never shows both or neither.
        if (item.getIsFollow() == 1) {
            holder.getView(R.id.add_focus2).setVisibility(View.GONE);
            holder.getView(R.id.add_focused).setVisibility(View.VISIBLE);
            holder.getView(R.id.add_focused).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.add_focus2).setVisibility(View.VISIBLE);
            holder.getView(R.id.add_focused).setVisibility(View.GONE);
        }
        // Clicks on these four ids go to the host's child-click listener, which must tell them
        // apart by view id.
        holder.addOnClickListener(R.id.add_focused, R.id.add_focus2, R.id.avatar, R.id.title);

    }

    private void setItemViewType3(BaseViewHolder holder, IndexIndexNewBean.ChildCateBean item) {
        // The listener is set on the whole cell at every bind. A tap records the analytics event
        // first and then opens the route.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiLuEvent.onEvent("YILU_APP_SY_DVZQ_CKGD");
                ARouterUtils.navigation("/index/fall/v");
            }
        });
    }

    /**
     * This binder has the same name, avatar and badge logic as type 2, but adds no follow buttons
     * or click forwarding.
     */
    private void setItemViewType4(BaseViewHolder holder, IndexIndexNewBean.ChildCateBean item) {
        TextView tvTitle = holder.getView(R.id.title);
        tvTitle.setText(item.getName());
        ImageView iconImageView = holder.getView(R.id.avatar);
        GlideImageUtils.loadImageNet(mContext, item.getAvatar(), iconImageView);
        if (item.getIs_v() == 1) {
            holder.getView(R.id.tagv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tagv).setVisibility(View.GONE);
        }
    }

    private void setItemViewType5(BaseViewHolder holder, IndexIndexNewBean.ChildCateBean item) {
        // The two areas of this cell each log their own event and open their own route. The item's
        // data is not read here.
        holder.getView(R.id.location_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiLuEvent.onEvent("YILU_APP_SY_TC_FJCS_C");
                ARouterUtils.navigation("/nearby/distributor");
            }
        });

        holder.getView(R.id.activity_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiLuEvent.onEvent("YILU_APP_SY_TC_HDZQ_C");
                ARouterUtils.navigation("/index/fall/local_area_activity");
            }
        });


    }
}
