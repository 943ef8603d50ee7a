/*
 * Binds rows of search suggestions from SearchPsBean.SearchPs items and reports the tapped
 * suggestion's name through an optional listener set with setOnItemOnListener.
 */
package com.mirifen.app.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.bean.search.SearchPsBean;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;

import java.util.List;

public class SearchMoAdapter extends BaseAdapter<SearchPsBean.SearchPs> {

    private MyOnItemClickListener myOnItemClickListener;

    private Context context;

    public SearchMoAdapter(Context context, int item_search_mo, List<SearchPsBean.SearchPs> data) {
        super(context, item_search_mo, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, final SearchPsBean.SearchPs item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_des = helper.getView(R.id.tv_des);
        // An importX of -100 marks a row that wraps the name in a search prompt and leaves the
        // compound drawables as they are; other rows clear them and show the bare name.
        if (item.getImportX() == -100) {
            tv_name.setText("搜索“" + item.getPsname() + "”");
        } else {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_name.setText(item.getPsname());
        }

        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it can be set after rows are bound; with
                // none set, a tap does nothing.
                if (myOnItemClickListener!=null)
                    myOnItemClickListener.setOnItemClick(item.getPsname());
            }
        });

        // The description view is shown only when importX is 3.
        if (item.getImportX() == 3)
            tv_des.setVisibility(View.VISIBLE);
        else
            tv_des.setVisibility(View.GONE);
    }

    public void setOnItemOnListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    public interface MyOnItemClickListener {
        void setOnItemClick(String text);
    }
}
