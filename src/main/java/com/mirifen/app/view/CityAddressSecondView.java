/*
 * Shows a vertical list of area names inside an inflated popup layout and reports the area code of
 * a tapped name to a registered listener. Each call to setView installs a new layout manager and
 * adapter for the given list. Each row's text view forwards its item's getAreacode() to
 * onItemClickListener. The listener may be set before or after setView, because the click reads
 * the field only when it fires.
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
import com.mirifen.app.bean.area.AreaBean;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

import java.util.List;

public class CityAddressSecondView extends LinearLayout {

    private View viewRoot;
    private RecyclerView mBocaiRecyclerView;
    private onItemClickListener onItemClickListener;

    public CityAddressSecondView(Context context) {
        super(context);
        initView(context);
    }

    public CityAddressSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CityAddressSecondView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent and added as this layout's only child; the RecyclerView inside
        // stays empty until setView runs.
        viewRoot = View.inflate(context, R.layout.city_right_mid_drawper_popup2, null);
        mBocaiRecyclerView = viewRoot.findViewById(R.id.mBocaiRecyclerView);
        addView(viewRoot);

    }

    public void setView(List<AreaBean> list){
        mBocaiRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // A new adapter on each call replaces any earlier one.
        mBocaiRecyclerView.setAdapter(new BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.common_address_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, AreaBean item) {
                TextView textView = helper.getView(R.id.tv_name);
                textView.setText(AppUtils.getString(item.getName()));
                // The listener is set again each time a row is bound, so it refers to the item
                // currently shown in that row.
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps made before a listener is set are ignored.
                        if (null != onItemClickListener) {
                            onItemClickListener.onItemClick(item.getAreacode());
                        }
                    }
                });
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Receives the tapped row's area code as a string.
     */
    public interface onItemClickListener {
        void onItemClick(String str);
    }
}
