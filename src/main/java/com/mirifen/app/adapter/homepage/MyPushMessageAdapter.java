/*
 * Binds push message entries to rows in two shapes chosen by content_type. For "0", only the hint
 * view is shown; for any other value, the row shows the sender's avatar and name, the expandable
 * message body, the time and the reply text. Taps on the body and on the reply text are registered
 * as child clicks, so the screen owning the adapter receives them through BaseQuickAdapter's child
 * click listener.
 */
package com.mirifen.app.adapter.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.MyPushMessageBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.ExpandableTextView;

import java.util.List;

public class MyPushMessageAdapter extends BaseQuickAdapter<MyPushMessageBean.ListBean, BaseViewHolder> {

    public MyPushMessageAdapter(int layoutResId, @Nullable List<MyPushMessageBean.ListBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPushMessageBean.ListBean item) {
        RelativeLayout rl_content = helper.getView(R.id.rl_content);
        TextView tv_hint = helper.getView(R.id.tv_hint);
        View line = helper.getView(R.id.line);
        // Calling equals on the literal means a null content_type also falls to the full message
        // branch instead of throwing.
        if ("0".equals(item.getContent_type())) {
            // Each branch sets all three visibilities, so a recycled row that changes shape never
            // shows both the hint and the content block.
            rl_content.setVisibility(View.GONE);
            tv_hint.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        } else {
            ImageView img = helper.getView(R.id.iv_image);
            TextView tv_name = helper.getView(R.id.tv_name);
            ExpandableTextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_des = helper.getView(R.id.tv_des);
            GlideImageUtils.loadImageRound(mContext, item.getFrom_user_avatar(), img);
            tv_name.setText(StringNullUtils.getString(item.getFrom_user()));
            // The item is bound to the expandable text view before its content text is set.
            tv_content.bind(item);
            tv_content.setContent(StringNullUtils.getString(item.getFrom_content_text()));
            // Registering these view ids routes taps on the body and on tv_des to the item child
            // click callback with this row's position.
            helper.addOnClickListener(R.id.tv_content);
            tv_time.setText(StringNullUtils.getString(item.getCreated_text()));
            tv_des.setText(StringNullUtils.getString(item.getTo_content_text()));
            helper.addOnClickListener(R.id.tv_des);
            rl_content.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        }

    }


}
