/*
 * Binds one car-shop search result per row: a rounded shop image, the title, optional address,
 * distance and brand text, a 4S badge, and a tap handler that opens one of two routed shop pages.
 * The layout id and initial data are passed straight to BaseQuickAdapter.
 */
package com.mirifen.app.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.search.SearchCarShop;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class SearchCarShopAdapter extends BaseQuickAdapter<SearchCarShop.ListBean, BaseViewHolder> {

    private Context context;

    public SearchCarShopAdapter(Context context, int item_seller_list, List<SearchCarShop.ListBean> data) {
        super(item_seller_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchCarShop.ListBean item) {
        ImageView iv_av = helper.getView(R.id.iv_av);
        GlideImageUtils.loadImageCorner(context, item.getPic(), iv_av, 4);

        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getTitle());

        TextView tv_title_des = helper.getView(R.id.tv_title_des);
        // Each optional text is set and shown only when non-empty, and otherwise set to GONE.
        // Setting visibility in both branches matters because rows are recycled and would
        // otherwise keep the previous item's state.
        if (!TextUtils.isEmpty(item.getAddress())) {
            tv_title_des.setText(item.getAddress());
            tv_title_des.setVisibility(View.VISIBLE);
        } else {
            tv_title_des.setVisibility(View.GONE);
        }

        TextView tv_add = helper.getView(R.id.tv_add);
        if (!TextUtils.isEmpty(item.getDistance())) {
            tv_add.setText(item.getDistance());
            tv_add.setVisibility(View.VISIBLE);
        } else {
            tv_add.setVisibility(View.GONE);
        }

        TextView tv_des = helper.getView(R.id.tv_des);
        if (!TextUtils.isEmpty(item.getBrandlist())) {
            tv_des.setText(item.getBrandlist());
            tv_des.setVisibility(View.VISIBLE);

        } else {
            tv_des.setVisibility(View.GONE);
        }

        LinearLayout ll = helper.getView(R.id.ll);

        // The listener is set on every bind and captures this row's item, replacing the one left
        // by the previous item bound to the view.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiLuEvent.onEvent("YILU_APP_SS_CS_C");
                // Shops with is_yilu_vip equal to 1 go to the online store home keyed by buid;
                // every other value goes to the business page keyed by uid. Both routes use the
                // same slide-in transition.
                if (item.getIs_yilu_vip() == 1)
                    ARouter.getInstance().build("/online/store/home").withString("uid", item.getBuid()).withTransition(R.anim.slide_in_bottom, R.anim.hold).navigation(mContext);
                else
                    ARouter.getInstance().build("/baojia/business").withString("uid", item.getUid()).withTransition(R.anim.slide_in_bottom, R.anim.hold).navigation(context);


            }
        });

        TextView tv_4s = helper.getView(R.id.tv_4s);
        // Only 0 hides the 4S badge; any other value shows it.
        if (item.getIs4s() == 0) {
            tv_4s.setVisibility(View.GONE);
        } else {
            tv_4s.setVisibility(View.VISIBLE);
        }
    }
}
