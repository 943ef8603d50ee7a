/*
 * Binds each listed account to a row with its avatar, name and fan description. The follow and
 * followed buttons are switched by the account's isFollow flag. Clicks on both buttons and on the
 * avatar are registered for the host's child-click listener, which decides what each one does.
 */
package com.mirifen.app.adapter.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class IndexBigVListAdapter extends BaseQuickAdapter<IndexBigVBean.BigVListBean, BaseViewHolder> {
    public IndexBigVListAdapter(int layoutResId, List<IndexBigVBean.BigVListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBigVBean.BigVListBean item) {
        ImageView iconImageView = helper.getView(R.id.avatar);
        TextView title = helper.getView(R.id.title);
        TextView context = helper.getView(R.id.content);
        View add_focus = helper.getView(R.id.add_focus);
        add_focus.setVisibility(View.VISIBLE);
        View add_focused = helper.getView(R.id.add_focused);
        GlideImageUtils.loadImageNet(mContext, item.getAvatar(), iconImageView);
        title.setText(item.getName());
        context.setText(item.getFans_desc());
        // Only isFollow == 1 shows the followed state. Any other value shows the follow button,
        // and each branch sets both views so recycled rows stay correct.
        if (item.getIsFollow() == 1) {
            add_focus.setVisibility(View.GONE);
            add_focused.setVisibility(View.VISIBLE);
        } else {
            add_focus.setVisibility(View.VISIBLE);
            add_focused.setVisibility(View.GONE);
        }
        // These three ids are routed to the adapter's child-click listener, where the host tells
        // them apart by view id.
        helper.addOnClickListener(R.id.add_focus, R.id.add_focused, R.id.avatar);
        // The tagv badge is shown on every row of this list.
        helper.getView(R.id.tagv).setVisibility(View.VISIBLE);
    }
}
