/*
 * Bottom-sheet dialog that shows the recommendations from a fixed AskPriceSuccessBean as a
 * horizontal list of car series. Tapping one hands its psid and series type to
 * SkipToActivityUitls.skipToChoose. onCreate sets the layout, runs the empty initData, and then
 * initView builds the list, or hides the recommendation block when the bean is null.
 */
package com.mirifen.app.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.AskPriceSuccessBean;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

/**
 * 询价成功弹窗
 */
public class AskPriceSuccessDialog extends DialogFromBottom {

    /**
     * Set once by the constructor; when null, initView hides the recommendation block.
     */
    private AskPriceSuccessBean askPriceSuccessBean;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private LinearLayout layout_recommend;

    /**
     * Lets the caller pick a theme; the two-argument constructor below supplies the short-video
     * bottom-sheet theme.
     */
    public AskPriceSuccessDialog(Context context,int  themeResId,AskPriceSuccessBean  askPriceSuccessBean) {
        super(context, themeResId);
        this.mContext = context;
        this.askPriceSuccessBean = askPriceSuccessBean;
    }

    public AskPriceSuccessDialog(Context context, AskPriceSuccessBean  askPriceSuccessBean) {
        this(context, R.style.AppTheme_BottomSheet_BaseActionDialog_ShortVideoNotice,askPriceSuccessBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ask_price_success_layout);
        initData();
        initView();
    }

    public void initView() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only when it was built with an Activity context;
                // otherwise the close tap is ignored.
                if (!(mContext instanceof Activity)) {
                    return;
                }
                dismiss();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.ask_price_suc_recycler_view);
        layout_recommend = (LinearLayout) findViewById(R.id.layout_recommend);
        // Horizontal, not reversed, so recommendations scroll sideways in list order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        if(askPriceSuccessBean != null){
            layout_recommend.setVisibility(View.VISIBLE);
            // Uses getRecommend() straight from the bean. convert loads a picture only when the
            // lead picture is non-empty, passes the name through AppUtils.getString, and sets the
            // price text as given.
            final BaseAdapter<AskPriceSuccessBean.RecommendBean> adapter = new BaseAdapter<AskPriceSuccessBean.RecommendBean>(mContext, R.layout.item_dialog_ask_price_success_layout, askPriceSuccessBean.getRecommend()) {
                @Override
                protected void convert(ViewHolder holder, AskPriceSuccessBean.RecommendBean bean) {
                    ImageView car_pic_iv = (ImageView) holder.getView(R.id.car_pic_iv);
                    if (!TextUtils.isEmpty(bean.getLeadPic())) {
                        GlideImageUtils.loadImageNet(car_pic_iv.getContext(), bean.getLeadPic(), car_pic_iv);
                    }
                    ((TextView) holder.getView(R.id.car_name_tv)).setText(AppUtils.getString(bean.getPsname()));
                    ((TextView) holder.getView(R.id.car_price_tv)).setText(bean.getPrice_text());
                }
            };
            mRecyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListeners<AskPriceSuccessBean.RecommendBean>() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder itemView, AskPriceSuccessBean.RecommendBean data, int position) {
                    // Both ids are turned into strings by concatenating them onto an empty string;
                    // for example, 7 becomes "7".
                    String series_type = "" + data.getPseries_type();
                    String ps_id = "" + data.getPsid();
                    SkipToActivityUitls.skipToChoose(ps_id, series_type);
                }
            });
        }else {
            layout_recommend.setVisibility(View.GONE);
        }
    }

    /**
     * Runs before initView in onCreate but currently sets nothing.
     */
    public void initData() {
    }
}
