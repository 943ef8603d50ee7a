/*
 * Binds the series search results. convert shows each series name with its compound drawables
 * cleared, and shows the tv_des view only when importX equals 3. A tap on the name is passed to
 * the listener set through setOnItemOnListener and is ignored while no listener is set.
 */
package com.mirifen.app.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.bean.SelectPseriesSeriesBean;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;

import java.util.List;

/**
 * 搜索车系
 */

public class SearchPseriesAdapter extends BaseAdapter<SelectPseriesSeriesBean.ListBean>  {
    public interface MyOnItemClickListener{
        void setOnItemClick(SelectPseriesSeriesBean.ListBean item);
    }

    private Context context;
    private MyOnItemClickListener myOnItemClickListener;


    public SearchPseriesAdapter(Context context, int layoutItemID, List<SelectPseriesSeriesBean.ListBean> data) {
        super(context, layoutItemID, data);
        this.context = context;
    }


    @Override
    protected void convert(ViewHolder holder, SelectPseriesSeriesBean.ListBean item) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_des = holder.getView(R.id.tv_des);
        // Clears all four compound drawables, so the name shows without icons even when the layout
        // or a reused row supplied them.
        tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);


        tv_name.setText(item.getPsname());

        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myOnItemClickListener != null)
                    myOnItemClickListener.setOnItemClick(item);
            }
        });

        // Visibility is set in both branches, so a recycled row drops the mark left from its
        // previous item.
        if (item.getImportX() == 3){
            tv_des.setVisibility(View.VISIBLE);
        }else{
            tv_des.setVisibility(View.GONE);
        }
    }

    public void setOnItemOnListener(MyOnItemClickListener listener){
        this.myOnItemClickListener = listener;
    }

}
