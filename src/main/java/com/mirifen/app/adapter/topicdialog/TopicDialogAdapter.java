/*
 * Lists topics for a picker dialog, each shown as "#name" with an optional follower count, and
 * highlights at most one row, chosen through setSelectIndex.
 */
package com.mirifen.app.adapter.topicdialog;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.post.TopicBean;

public class TopicDialogAdapter extends BaseQuickAdapter<TopicBean.ListBean, BaseViewHolder> {

    /**
     * -1 means no row is highlighted.
     */
    private int selectIndex = -1;

    public TopicDialogAdapter() {
        super(R.layout.item_dialog_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean.ListBean item) {
        TextView textView = helper.getView(R.id.tvTitle);
        TextView tvBrowse = helper.getView(R.id.tvBrowse);
        textView.setText("#" + item.getName());
        // The count line shows only when the attention count string is non-empty and parses to a
        // positive number, so "8" gives "8人关注"; otherwise the text is cleared for the recycled
        // view.
        if(!TextUtils.isEmpty(item.getAttentionCount()) && Integer.parseInt(item.getAttentionCount()) > 0){
            tvBrowse.setText(item.getAttentionCount() + "人关注");
        }else{
            tvBrowse.setText("");
        }

        // 选中
        if (helper.getAdapterPosition() == selectIndex) {
            textView.setTextColor(mContext.getResources().getColor(R.color.base_primary));
            tvBrowse.setTextColor(mContext.getResources().getColor(R.color.base_primary));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.base_text_title));
            tvBrowse.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
        }
    }

    /**
     * 设置选中
     */
    public void setSelectIndex(int index) {
        // Choosing the highlighted row again clears the selection to -1, and any other index moves
        // the highlight there; the full refresh repaints both the old and the new row.
        if (selectIndex != index) {
            selectIndex = index;
        } else {
            selectIndex = -1;
        }
        notifyDataSetChanged();
    }

}
