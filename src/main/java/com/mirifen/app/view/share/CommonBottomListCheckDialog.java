/*
 * Shows a bottom-sheet list whose row text comes from the subclass's getText. Tapping a row or the
 * cancel view dismisses it, and a row tap also reports the item to an optional listener. setData
 * refills the single mdata list that initView hands to the adapter. Data may therefore be set
 * before onCreate, when the adapter is built from the filled list, or after it, when
 * notifyDataSetChanged redraws.
 */
package com.mirifen.app.view.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CommonBottomListCheckDialog<T> extends com.mirifen.app.view.dialog.DialogFromBottom {
    /**
     * Never reassigned, because the adapter is constructed with this list; setData only clears and
     * refills it.
     */
    private List<T> mdata = new ArrayList<T>();

    private Context context;
    private RecyclerView mRecyclerView;
    private BaseAdapter<T> mBaseAdapter;

    public CommonBottomListCheckDialog(Context context) {

        super(context, R.style.AppTheme_BottomSheet);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_common_bottom_list_check_layout, null));
        initView();
    }

    private void initView() {
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomListCheckDialog.this.dismiss();
            }
        });

        mRecyclerView = findViewById(R.id.data_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecycleViewItemLine(context, LinearLayoutManager.VERTICAL));
        // Each bind asks the subclass for the row's text, so getText runs again whenever a row is
        // rebound.
        mBaseAdapter = new BaseAdapter<T>(context, R.layout.dialog_common_bottom_list_check_item_layout, mdata) {
            @Override
            protected void convert(ViewHolder holder, T item) {
                TextView textView = (TextView) holder.getView(R.id.textview_1);
                String text = CommonBottomListCheckDialog.this.getText(item);
                textView.setText(text);

            }
        };
        mBaseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListeners<T>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, T item, int position) {
                // The dialog is dismissed first, then the listener gets the tapped item and its
                // adapter position.
                CommonBottomListCheckDialog.this.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position);

                }
            }
        });
        mRecyclerView.setAdapter(mBaseAdapter);

    }




    public abstract String getText(T item);

    /**
     * Null input is ignored and the current rows stay; an empty list clears them. The adapter is
     * notified only once it exists, which is after onCreate. Before that, the filled list is
     * simply what the adapter is built with.
     */
    public CommonBottomListCheckDialog setData(List<T> data) {
        if (data != null) {
            mdata.clear();
            mdata.addAll(data);
            if (mBaseAdapter != null) {
                mBaseAdapter.notifyDataSetChanged();
            }
        }
        return this;
    }

    /**
     * Same as the list overload: Arrays.asList wraps the array and addAll copies its elements into
     * mdata, so later writes to the array do not reach the rows.
     */
    public CommonBottomListCheckDialog<T> setData(T[] data) {
        if (data != null) {
            mdata.clear();
            mdata.addAll(Arrays.asList(data));
            if (mBaseAdapter != null) {
                mBaseAdapter.notifyDataSetChanged();
            }
        }
        return this;
    }


    /**
     * Optional; when null, a row tap only dismisses the dialog.
     */
    private CommonBottomListCheckDialog.OnItemClickListener<T> onItemClickListener;

    public CommonBottomListCheckDialog<T> setOnItemClickListener(CommonBottomListCheckDialog.OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
