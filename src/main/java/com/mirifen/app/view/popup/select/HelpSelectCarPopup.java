/*
 * Bottom sheet for choosing several car tags in a four-column grid, including a 不限 tag that stands
 * for all of them. The constructor copies each LBean's select flag into isSelectList, and taps
 * edit only that copy. The beans change only when the sure button is pressed. Sure writes the
 * flags back and hands the selected beans to HelpSelectCarListener. Row colours are recomputed
 * from isSelectList on every rebind.
 */
package com.mirifen.app.view.popup.select;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class HelpSelectCarPopup extends BottomPopupView {


    private BaseQuickAdapter mAdapter;

    /**
     * 保存所有的LBean
     */
    private List<LBean> selectItems;
    /**
     * 保存点击时 哪些 被点击
     */
    private List<Boolean> isSelectList;


    private Context context;

    private HelpSelectCarListener listener;

    /**
     * isSelectList gets one entry per bean, in the same order. The click and sure handlers rely on
     * that index pairing with selectItems.
     */
    public HelpSelectCarPopup(Context context, List<LBean> selectItems, HelpSelectCarListener listener) {
        super(context);
        this.context = context;
        this.selectItems = selectItems;
        isSelectList = new ArrayList<>();
        for (int i = 0; i < selectItems.size(); i++) {
            isSelectList.add(selectItems.get(i).isSelect());
        }
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initRecyclerView();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        TextView tvSure = findViewById(R.id.tv_sure);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        mAdapter = new BaseQuickAdapter<LBean, BaseViewHolder>(R.layout.item_help_select_car_tag, selectItems) {
            @Override
            protected void convert(BaseViewHolder holder, LBean lBean) {
                TextView tvTag = holder.getView(R.id.tv_title);
                tvTag.setText(StringNullUtils.getString(lBean.getN()));
                // The 不限 row ignores its own flag and is lit only when every other row is
                // selected. For example, with 不限 at index 0 and flags [false, true, true], it
                // shows as selected.
                boolean isSelect = isSelectList.get(holder.getPosition());
                if (StringNullUtils.getString(lBean.getN()).equals("不限")) {
                    Boolean allSelect = true;
                    //如果有一个不选中 那就是false
                    for (int i = 0; i < isSelectList.size(); i++) {
                        if (i == holder.getPosition()) continue;
                        if (!isSelectList.get(i)) {
                            allSelect = false;
                            break;
                        }
                    }
                    setCheckedBackground(tvTag, allSelect);
                } else {
                    setCheckedBackground(tvTag, isSelect);
                }
            }
        };

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectItems.size() <= position || position < 0) {
                return;
            }
            String title = selectItems.get(position).getN();
            boolean isSelect = isSelectList.get(position);
            // Tapping 不限 toggles everything at once. If it was selected, all flags are cleared,
            // including its own; otherwise, all are set.
            if (title != null && title.contains("不限")) {
                if (isSelect) {
                    for (int i = 0; i < isSelectList.size(); i++) {
                        isSelectList.set(i, false);
                    }
                } else {
                    for (int i = 0; i < isSelectList.size(); i++) {
                        isSelectList.set(i, true);
                    }
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // After toggling a normal tag, the 不限 flag is recomputed: it is true only when
                // every non-不限 tag is selected. With [不限, A, B] all false, selecting A leaves 不限
                // false, and then selecting B sets it true.
                isSelectList.set(position, !isSelectList.get(position));
                //如果有一个不选中 那就是false
                Boolean result = true;
                for (int i = 0; i < isSelectList.size(); i++) {
                    if (!isSelectList.get(i) && (!selectItems.get(i).getN().equals("不限"))) {
                        result = false;
                        break;
                    }
                }
                // Only the first bean whose name is exactly 不限 receives the recomputed flag.
                for (int i = 0; i < selectItems.size(); i++) {
                    if (selectItems.get(i).getN().equals("不限")) {
                        isSelectList.set(i, result);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();

            }
        });
        recyclerView.setAdapter(mAdapter);
        // Copies every working flag back onto its bean and collects the selected beans in list
        // order, including 不限 when its flag is set. Closing the sheet without pressing sure leaves
        // the beans unchanged.
        tvSure.setOnClickListener(v -> {
            List<LBean> filterDataList = new ArrayList<>();
            for (int i = 0; i < isSelectList.size(); i++) {
                selectItems.get(i).setSelect(isSelectList.get(i));
                if (isSelectList.get(i)) {
                    filterDataList.add(selectItems.get(i));
                }
            }
            // dismiss sits inside the null check, so without a listener the sheet stays open after
            // sure.
            if (listener != null) {
                listener.type(filterDataList);
                dismiss();
            }
        });
    }

    /**
     * Selected tags use the primary text colour and shape_btn_red. Other tags use the body text
     * colour and shape_time_rank_tag_unselected.
     */
    public void setCheckedBackground(TextView textView, boolean isSelected) {
        if (isSelected) {
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.base_primary));
            textView.setBackgroundResource(R.drawable.shape_btn_red);
        } else {
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.base_text_body));
            textView.setBackgroundResource(R.drawable.shape_time_rank_tag_unselected);
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_help_select_car;
    }


    public interface HelpSelectCarListener {
        void type(List<LBean> data);
    }
}
