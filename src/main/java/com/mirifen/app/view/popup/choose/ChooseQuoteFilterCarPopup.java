/*
 * Shows a shadowed dropdown of car models, held as a list of groups that each carry their own
 * entries, and hands the tapped model back to the caller before closing. The constructor only
 * stores its inputs. When the popup builds its content, onCreate runs initRecyclerView, which
 * sizes the root by entry count, prepares the first group and wires the adapter. A tap records the
 * chosen mid, calls goType with position, name and mid, then dismisses.
 */
package com.mirifen.app.view.popup.choose;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.choose.ChooseQuoteFilterTypeAdapter;
import com.mirifen.app.bean.choose.ChooseQuoteBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class ChooseQuoteFilterCarPopup extends PartShadowPopupView {

    private Context context;
    private List<ChooseQuoteBean.CarModelDTO.ListModelBean> list;
    private ChooseQuoteFilterTypeAdapter mAdapter;
    private QuoteFilterTypeLinstener listener;
    /**
     * Model id handed to the adapter as the preselected one; overwritten with the tapped mid so
     * this field follows the latest choice.
     */
    private String defaultMid = "";
    private LinearLayout llRoot;

    public ChooseQuoteFilterCarPopup(Context context, String defaultMid, List<ChooseQuoteBean.CarModelDTO.ListModelBean> list, QuoteFilterTypeLinstener listener) {
        super(context);
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.defaultMid = defaultMid;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initRecyclerView();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        llRoot = findViewById(R.id.llRoot);

        // Counts every entry across all groups. Groups of 3 and 4 entries give 7, which is above
        // 5, so the root is pinned at 400dp; groups of 2 and 2 give 4 and keep the layout's own
        // height.
        int size = 0;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getList().size(); j++) {
                size++;
            }
        }
        if (size > 5) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(400));
            llRoot.setLayoutParams(params);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        // Expects at least one group. When the first group's year is the empty string, that group
        // is given type 1 before the adapter is built from the list.
        if ("".equals(list.get(0).getYear())) {
            list.get(0).setType(1);
        }

        mAdapter = new ChooseQuoteFilterTypeAdapter(list, defaultMid);
        // 给 popup 添加 item 点击事件
        mAdapter.setOnCusItemClick(new ChooseQuoteFilterTypeAdapter.onCusItemClick() {
            @Override
            public void onItemClick(int position, String carName, String mid) {
                // The adapter received defaultMid at construction, so this assignment only changes
                // the popup's own field.
                defaultMid = mid;
                if (listener != null) {
                    listener.goType(position, carName, mid);
                }

                dismiss();
            }
        });

        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public interface QuoteFilterTypeLinstener {
        void goType(int pos, String carName, String mid);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_choose_quote_filtercar;
    }
}
