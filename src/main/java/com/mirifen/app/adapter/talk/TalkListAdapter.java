/*
 * Binds topic rows, each with a cover image, a name, a white header strip shown only for items
 * whose item type is 1, and a follower and participant summary line.
 */
package com.mirifen.app.adapter.talk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.talk.TalkBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class TalkListAdapter extends BaseQuickAdapter<TalkBean.TalkListBean, BaseViewHolder> {

    public TalkListAdapter(int layoutResId, List<TalkBean.TalkListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkBean.TalkListBean item) {

        // Both branches set visibility, so a recycled row does not keep the strip from an earlier
        // item.
        if(item.getItemType() == 1){
            helper.getView(R.id.header_white).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.header_white).setVisibility(View.GONE);
        }

        GlideImageUtils.loadImageNet(mContext, item.getCover(), (ImageView) helper.getView(R.id.img));
        ((TextView) helper.getView(R.id.title)).setText(item.getName());

        // The summary joins only the positive counts: 12 followers and 3 participants give "12人关注
        // | 3人参与", while 12 and 0 give "12人关注"; when neither count is positive the builder stays
        // empty.
        TextView content = helper.getView(R.id.content);
        StringBuilder builder = new StringBuilder();
        if(item.getFollowers() > 0 && item.getParticipants() > 0){
            builder.append(item.getFollowers());
            builder.append("人关注 | ");
            builder.append(item.getParticipants());
            builder.append("人参与");
        }else if(item.getFollowers() > 0 && item.getParticipants() == 0){
            builder.append(item.getFollowers());
            builder.append("人关注");
        }else if(item.getFollowers() == 0 && item.getParticipants() > 0){
            builder.append(item.getParticipants());
            builder.append("人参与");
        }
        // The text is set even when it is empty, which clears any summary left over from a
        // recycled row.
        content.setText(builder.toString());
    }
}
