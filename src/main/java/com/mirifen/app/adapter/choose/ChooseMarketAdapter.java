/*
 * Binds one dealer entry per row. The avatar is loaded rounded through GlideImageUtils, the alias
 * and title are passed through StringNullUtils, and the entry's online flag drives an online
 * badge. The call icon gets a NoDoubleClickListener. When the adapter's context is a
 * FragmentActivity, that listener passes the entry's smid as "buid" with type "2" to
 * PhoneUtils.getPhoneYinsi.
 */
package com.mirifen.app.adapter.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.ChooseMarketBean;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.permission.PhoneUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优选--选车--经销商适配器
 */
public class ChooseMarketAdapter extends BaseQuickAdapter<ChooseMarketBean.ListBeanX.ListBean, BaseViewHolder> {
    private BaseQuickAdapter mAdapter;
    public ChooseMarketAdapter(int layoutResId, @Nullable List<ChooseMarketBean.ListBeanX.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseMarketBean.ListBeanX.ListBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_company_name = helper.getView(R.id.tv_company_name);
        TextView tv_online = helper.getView(R.id.tv_online);
        LinearLayout ll_issue = helper.getView(R.id.ll_issue);
        RecyclerView recycler_view = helper.getView(R.id.recycler_view);
        ImageView iv_call_phone = helper.getView(R.id.iv_call_phone);

        GlideImageUtils.loadImageRound(mContext,item.getAvatar(),iv_image);
        tv_name.setText(StringNullUtils.getString(item.getAlias()));
        // Only 1 and 0 are handled: 1 shows the badge as online and 0 hides it. Any other value
        // leaves the text and visibility from the entry this recycled view held before.
        int is_use = item.getOnline();
        if (is_use == 1){
            tv_online.setText("在线");
            tv_online.setVisibility(View.VISIBLE);
        } else if (is_use == 0){
            tv_online.setText("不在线");
            tv_online.setVisibility(View.GONE);
        }
        tv_company_name.setText(StringNullUtils.getString(item.getTitle()));
        item.getVideo();
        iv_call_phone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The smid is read when the icon is tapped, not at bind time, so it is the value
                // the item holds at that moment.
                String buid = item.getSmid();
                // getPhoneYinsi takes a FragmentActivity, so the cast is guarded. With any other
                // kind of context the tap does nothing.
                if (mContext instanceof FragmentActivity) {
                    Map<String, String> systemNumberParamsMap = new HashMap<>();
                    systemNumberParamsMap.put("buid", buid);
                    systemNumberParamsMap.put("type", "2");

                    PhoneUtils.getPhoneYinsi((FragmentActivity) mContext, systemNumberParamsMap);
                }
            }
        });
    }
}
