/*
 * Shows a full-screen list of colors, each with its quote count, and returns the picked color's
 * value and name through CapacitySortListener. The constructor copies the colors into colorList,
 * which the inline adapter, the click handler and setDataNotify share. onCreate finds the list
 * view and runs initRecyclerView, which marks the first color selected and wires the adapter. A
 * tap keeps only that color selected, reports it, resets the header title's colour and dismisses.
 * addHeaderView builds an any-color header that clears every selection instead, and setListener
 * can swap the callback after construction.
 */
package com.mirifen.app.view.popup.choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;

import java.util.ArrayList;
import java.util.List;

public class QuotationCapacityColorPopup extends CarFullScreenPopupView {

    private Context context;
    private CapacitySortListener listener;
    private List<ChooseQuotationBean.ColorsBean> colorList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    private RecyclerView recyclerView;
    private TextView tvColor;

    public QuotationCapacityColorPopup(Context context, List<ChooseQuotationBean.ColorsBean> colorList,
                                       CapacitySortListener listener) {
        super(context);
        this.context = context;
        this.colorList.clear();
        this.colorList.addAll(colorList);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Expects a non-empty list; the first color starts selected.
        colorList.get(0).setSelect(true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        //设置滚动的方向(默认：纵向滚动)
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        mAdapter = new BaseQuickAdapter<ChooseQuotationBean.ColorsBean, BaseViewHolder>(R.layout.item_popup_ps_color, colorList) {
            @Override
            protected void convert(BaseViewHolder helper, ChooseQuotationBean.ColorsBean bean) {
                // A null bean leaves the row's views untouched. The local tvColor here is the
                // row's label, not the header field of the same name. The selected color is drawn
                // in base_tab_indicator and the others in base_text_body.
                if (bean != null) {
                    TextView tvColor = helper.getView(R.id.tv_color);
                    TextView tvCount = helper.getView(R.id.tv_content);

                    tvColor.setText(StringNullUtils.getString(bean.getName()));
                    // The count is shown followed by a fixed suffix; a count of 12 gives 12条报价.
                    tvCount.setText(bean.getCount() + "条报价");
                    if (bean.isSelect()) {
                        tvColor.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
                    } else {
                        tvColor.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
                    }
                }
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.getData().size() > position && position >= 0) {
                // Every color is visited, so after a tap on position 2 only color 2 is selected
                // and all others are cleared.
                for (int i = 0; i < colorList.size(); i++) {
                    if (i == position) {
                        colorList.get(i).setSelect(true);
                    } else {
                        colorList.get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.color(colorList.get(position).getValue(), colorList.get(position).getName());
                }
                // false resets the header title to base_text_title because the pick is a specific
                // color rather than the header option. It has no effect if the header was never
                // added.
                setTitleCheck(false);
                dismiss();
            }
        });

        // Adds a divider only when none is attached, so repeated setup does not stack lines.
        if (recyclerView.getItemDecorationCount() == 0) {
            //添加自定义分割线
            RecycleViewItemLine divider = new RecycleViewItemLine(context, 0, 1,
                    context.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
            recyclerView.addItemDecoration(divider);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void setDataNotify(List<ChooseQuotationBean.ColorsBean> listColor) {
        // Ignored for null or empty input, or when called before onCreate created the adapter. The
        // list is refilled in place, so the same colorList object handed to the adapter stays in
        // use.
        if (listColor != null && listColor.size() > 0 && mAdapter != null) {
            this.colorList.clear();
            this.colorList.addAll(listColor);
            LogUtils.d("---setDataNotify----------colorList-----" + this.colorList.size());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加headerView
     */
    private void addHeaderView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_header_picture_color, null);
        tvColor = headerView.findViewById(R.id.tv_color);

        // The header reports an empty value with the any-color label and colours its title with
        // base_tab_indicator. It then clears all color flags before closing.
        headerView.setOnClickListener(v -> {
            if (listener != null) {
                listener.color("", "不限颜色");
            }
            setTitleCheck(true);
            for (int i = 0; i < colorList.size(); i++) {
                colorList.get(i).setSelect(false);
            }
            mAdapter.notifyDataSetChanged();
            dismiss();
        });
        mAdapter.addHeaderView(headerView);
    }

    /**
     * 设置头部view文字颜色
     */
    private void setTitleCheck(boolean isColorGray) {
        if (tvColor != null) {
            if (isColorGray) {
                tvColor.setTextColor(context.getResources().getColor(R.color.base_tab_indicator));
            } else {
                tvColor.setTextColor(context.getResources().getColor(R.color.base_text_title));
            }
        }
    }

    public interface CapacitySortListener {
        void color(String value, String checkTitle);
    }

    /**
     * Replaces the callback used by later taps and header clicks; a null listener silences them.
     */
    public void setListener(CapacitySortListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_quotation_color;
    }
}
