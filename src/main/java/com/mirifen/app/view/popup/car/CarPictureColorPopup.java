/*
 * A full-screen color picker. A header row stands for no color choice and is followed by one row
 * per color bean, each showing a name and a circle swatch. Tapping a color reports its value and
 * name, leaves only that bean selected and unhighlights the header. Tapping the header reports an
 * empty value, clears every bean's selection and highlights itself. The selection flags live on
 * the beans passed in, so the caller's list carries them to the next popup built from it, and both
 * paths dismiss.
 */
package com.mirifen.app.view.popup.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.picture.ChooseCarPictureBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.view.CustomCircleView;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.popup.choose.CarFullScreenPopupView;

import java.util.List;

public class CarPictureColorPopup extends CarFullScreenPopupView {

    private Context context;
    private CarPictureColorListener listener;
    private List<ChooseCarPictureBean.ColorsBean> list;
    private TextView tvColor;
    /**
     * The adapter is shared by the item and header click handlers so that each can refresh the
     * rows after changing the selection flags.
     */
    private BaseQuickAdapter mAdapter;

    public CarPictureColorPopup(Context context, List<ChooseCarPictureBean.ColorsBean> list, CarPictureColorListener listener) {
        super(context);
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ll_close).setOnClickListener(view -> {
            dismiss();
        });
        TextView textView = findViewById(R.id.tv_title);
        textView.setText("选择颜色");
        initRecyclerView();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        mAdapter = new BaseQuickAdapter<ChooseCarPictureBean.ColorsBean, BaseViewHolder>(R.layout.item_popup_picture_color, list) {
            @Override
            protected void convert(BaseViewHolder holder, ChooseCarPictureBean.ColorsBean colorsBean) {
                TextView tvColor = holder.getView(R.id.tv_color);
                CustomCircleView circleView = holder.getView(R.id.circle_view);
                tvColor.setText(StringNullUtils.getString(colorsBean.getName()));
                if (colorsBean.getValue() != null && colorsBean.getValue().length() > 0) {
                    circleView.setColor(colorsBean.getValue());
                }
                // The highlight follows the bean's isSelect flag rather than the position, so it
                // reflects whatever the click handlers last set on the list.
                if (colorsBean.isSelect()) {
                    tvColor.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
                } else {
                    tvColor.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
                }
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, pos) -> {
            // This bounds check keeps list.get from running on a position outside the data.
            if (mAdapter.getData().size() > pos && pos >= 0) {
                ChooseCarPictureBean.ColorsBean colorsBean = list.get(pos);
                String value = colorsBean.getValue();
                String name = colorsBean.getName();
                if (listener != null) {
                    listener.type(value, name);
                }
                // This loop leaves exactly one bean selected. For example, tapping position 2 of 4
                // leaves the flags as false, false, true, false.
                for (int i = 0; i < list.size(); i++) {
                    if (i == pos) {
                        list.get(i).setSelect(true);
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Passing false returns the header label to the plain title color, since a
                // specific color is now chosen.
                setTitleCheck(false);
                dismiss();
            }
        });
        // The guard adds the divider only once, so dividers do not stack if this setup runs again
        // on the same RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecycleViewItemLine(context, 0, 1,
                    context.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16)));
        }
        recyclerView.setAdapter(mAdapter);
        // The header is added after setAdapter, and the following notifyDataSetChanged refreshes
        // all rows.
        addHeaderView();
        mAdapter.notifyDataSetChanged();
    }

    private void addHeaderView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_header_picture_color, null);
        tvColor = headerView.findViewById(R.id.tv_color);
        headerView.setOnClickListener(view -> {
            if (listener != null) {
                // The header reports an empty value together with its own label as the name.
                listener.type("", "不限颜色");
            }
            setTitleCheck(true);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
            mAdapter.notifyDataSetChanged();
            dismiss();
        });
        mAdapter.addHeaderView(headerView);
    }

    /**
     * true paints the header label with the accent color and false with the title color. The
     * method does nothing until addHeaderView has set tvColor.
     */
    private void setTitleCheck(boolean bl) {
        if (tvColor != null) {
            if (bl) tvColor.setTextColor(context.getResources().getColor(R.color.base_tab_indicator));
            else
                tvColor.setTextColor(context.getResources().getColor(R.color.base_text_title));
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_car_picture_color;
    }

    public interface CarPictureColorListener {
        void type(String type, String name);
    }

}
