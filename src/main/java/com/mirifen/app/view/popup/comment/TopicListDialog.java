/*
 * A bottom sheet that lists the topics in the TopicBean given to the constructor and reports the
 * one tapped. onCreate creates the adapter and fills it from mBean.getList(). A tap marks that row
 * selected, dismisses the sheet, and passes the adapter's item to the TopicCallBack if one is set.
 * setSelect uses mAdapter, which exists only after onCreate has run.
 */
package com.mirifen.app.view.popup.comment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.topicdialog.TopicDialogAdapter;
import com.mirifen.app.bean.post.TopicBean;
import com.mirifen.app.view.dialog.DialogFromBottom;
import com.mirifen.app.view.gcssloop.RCRelativeLayout;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

public class TopicListDialog extends DialogFromBottom implements View.OnClickListener {

    private FragmentActivity activity;

    /**
     * The context must be a FragmentActivity, or the cast throws, and bean must be non-null
     * because initView and setSelect read its list.
     */
    public TopicListDialog(Context context, TopicBean bean) {
        super(context, R.style.Loading);
        activity = (FragmentActivity) context;
        this.mBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_topic_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private TopicDialogAdapter mAdapter;

    private void initView() {
        RCRelativeLayout rcRelativeLayout = findViewById(R.id.rc_relative_layout);
        rcRelativeLayout.setTopLeftRadius(SysUtils.Dp2Px(activity, 16));
        rcRelativeLayout.setTopRightRadius(SysUtils.Dp2Px(activity, 16));
        mAdapter = new TopicDialogAdapter();
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        findViewById(R.id.tvClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is recorded before dismissing, so the adapter reflects the pick if
                // the same dialog is shown again.
                mAdapter.setSelectIndex(position);
                dismiss();
                if (topicCallBack != null) {
                    topicCallBack.callBack(mAdapter.getItem(position));
                }
            }
        });
        // The data is set after the click listener, and the list comes from the bean passed to the
        // constructor.
        mAdapter.setNewData(mBean.getList());
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    private TopicCallBack topicCallBack;
    private TopicBean mBean;

    public void setTopicCallBack(TopicCallBack topicCallBack) {
        this.topicCallBack = topicCallBack;
    }

    /**
     * Scans every topic and compares String.valueOf of its id with the given string. The last
     * match wins, and no match leaves -1. Example: ids 7 and 9 with setSelect("9") gives position
     * 1, and a null id matches nothing, so -1 goes to the adapter.
     */
    public void setSelect(String id) {
        int position = -1;

        for (int i = 0; i < mBean.getList().size(); i++) {
            if (String.valueOf(mBean.getList().get(i).getId()).equals(id)) {
                position = i;
            }
        }

        mAdapter.setSelectIndex(position);
    }

    public interface TopicCallBack {
        void callBack(TopicBean.ListBean bean);
    }
}
