/*
 * Binds each push-notification row in a recycler list: the base adapter calls convert once per
 * shown item, and it copies the item's created text and content into two text views, writing each
 * view only when its value is non-empty.
 */
package com.mirifen.app.adapter.homepage;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.MyPushNotifyBean;

import java.util.List;

public class MyPushNotifyAdapter extends BaseQuickAdapter<MyPushNotifyBean.ListBean, BaseViewHolder> {

    /**
     * The caller supplies the row layout, which must contain views with the ids tv_time and
     * tv_content for convert to find.
     */
    public MyPushNotifyAdapter(int layoutResId, List<MyPushNotifyBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPushNotifyBean.ListBean item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);
        if (!TextUtils.isEmpty(item.getCreated_text())){
            tvTime.setText(item.getCreated_text());
        }
        if (!TextUtils.isEmpty(item.getContent())){
            tvContent.setText(item.getContent());
        }
    }

}
