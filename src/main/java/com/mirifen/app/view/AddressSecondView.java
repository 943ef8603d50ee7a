/*
 * Shows a list of areas for one already chosen city and reports the user's pick. initView inflates
 * the row layout once, and setView fills the vertical list from the given areas. Tapping an area
 * name passes the province and city ids and city name from data, plus the tapped area's id and
 * name, to the registered listener. setOnItemClickListener must be called before any name is
 * tapped, because the click handler calls the listener without a null check.
 */
package com.mirifen.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.activity.detail.AreaActivity;
import com.mirifen.app.bean.area.AllAddressBean;
import com.mirifen.app.bean.area.AreaBean;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

import java.util.List;

public class AddressSecondView extends LinearLayout {

    private onItemClickListener onItemClickListener;

    private View viewRoot;

    private LinearLayout ll;

    private RecyclerView mBocaiRecyclerView;

    public AddressSecondView(Context context) {
        super(context);
        initView(context);
    }

    public AddressSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddressSecondView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated with no parent and then added as this view's only child, so the
     * inflated root's own layout_ attributes are not applied by the inflater.
     */
    private void initView(Context context){
        viewRoot = View.inflate(context, R.layout.right_mid_drawper_popup2,null);
        ll =  viewRoot.findViewById(R.id.ll);
        mBocaiRecyclerView =  viewRoot.findViewById(R.id.mBocaiRecyclerView);
        addView(viewRoot);
    }

    /**
     * Each call installs a new layout manager and adapter, replacing the previous list. The data
     * and context are final because the anonymous click handlers capture them.
     */
    public void setView(final AreaActivity context ,final AllAddressBean.ListBeanX.ListBean data, List<AreaBean> list){
        mBocaiRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBocaiRecyclerView.setAdapter(new BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.common_address_item ,list) {
            @Override
            protected void convert(final BaseViewHolder helper, final AreaBean item) {
                TextView tv_name = helper.getView(R.id.tv_name);
                tv_name.setText(AppUtils.getString(item.getName()));
                tv_name.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The province and city ids are turned into strings by concatenating with
                        // an empty string, while the area id is passed as the item returns it.
                        onItemClickListener.onItemClick(data.getProvince_id()+"",data.getId()+"",item.getId(),data.getName(),item.getName());
                    }
                });
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener  onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener{
        void onItemClick(String province_id ,String city_id ,String area_id ,String cityName ,String areaName );
    }
}
