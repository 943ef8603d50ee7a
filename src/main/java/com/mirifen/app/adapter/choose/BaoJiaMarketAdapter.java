/*
 * Binds one dealer entry per row: a round avatar, the alias, the company title and an online
 * badge, plus a call button. The button's listener is set fresh on every bind. It builds a request
 * map from the entry's smid and hands it, with the hosting FragmentActivity, to
 * PhoneUtils.getPhoneYinsi. A tap therefore does something only when the adapter's context is a
 * FragmentActivity.
 */
package com.mirifen.app.adapter.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.CarBaoJiaMarketBean;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.permission.PhoneUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaoJiaMarketAdapter extends BaseQuickAdapter<CarBaoJiaMarketBean.ListBeanX.ListBean, BaseViewHolder> {
    private BaseQuickAdapter mAdapter;

    /**
     * The caller supplies the row layout, and it must hold every view id looked up in convert.
     */
    public BaoJiaMarketAdapter(int layoutResId, List<CarBaoJiaMarketBean.ListBeanX.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBaoJiaMarketBean.ListBeanX.ListBean item) {

        ImageView mIvImage = helper.getView(R.id.iv_image);
        TextView mTvName = helper.getView(R.id.tv_name);
        TextView mTvCompanyName = helper.getView(R.id.tv_company_name);
        TextView mTvOnline = helper.getView(R.id.tv_online);
        LinearLayout mLlIssue = helper.getView(R.id.ll_issue);
        RecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
        GlideImageUtils.loadImageRound(mContext,item.getAvatar(),mIvImage);
        mTvName.setText(StringNullUtils.getString(item.getAlias()));


        // Only 1 and 0 are handled: 1 shows the "在线" text and 0 hides the badge. Any other value
        // leaves the badge exactly as the recycled row last had it.
        int status = item.getOnline();
        if (status ==1){
            mTvOnline.setText("在线");
            mTvOnline.setVisibility(View.VISIBLE);
        }else if (status ==0){
            mTvOnline.setText("不在线");
            mTvOnline.setVisibility(View.GONE);
        }
        mTvCompanyName.setText(StringNullUtils.getString(item.getTitle()));
        item.getVideo();
        ImageView ivCallPhone = helper.getView(R.id.iv_call_phone);

        // NoDoubleClickListener filters rapid repeat taps. Replacing the listener on every bind
        // keeps it tied to the current item rather than to the item the row showed before.
        ivCallPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String smid = item.getSmid();
                if (mContext instanceof FragmentActivity) {
                    Map<String, String> map = new HashMap<>();
                    // The smid is sent under the key buid together with type 2. A null smid still
                    // goes into the HashMap, since HashMap accepts null values.
                    map.put("buid", smid);
                    map.put("type", "2");
                    PhoneUtils.getPhoneYinsi(((FragmentActivity) mContext), map);
                }
            }
        });
    }

}
