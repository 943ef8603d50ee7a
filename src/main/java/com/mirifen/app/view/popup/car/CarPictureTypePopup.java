/*
 * A full-screen model picker that flattens year groups into one list: a type-1 title row per year,
 * followed by type-2 rows for that year's items, all below a header row for all models. Tapping a
 * type-2 row leaves only that item selected, unhighlights the header, reports the item's mid and
 * name, and dismisses; taps on title rows do nothing. Tapping the header clears every item's
 * selection, highlights itself and reports an empty id. Dividers are drawn only between adjacent
 * rows of the same type, so a year title is not separated from its models by a line.
 */
package com.mirifen.app.view.popup.car;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.choose.ChooseCarPicturePopupAdapter;
import com.mirifen.app.bean.choose.ChooseCarPictureEntity;
import com.mirifen.app.bean.picture.ChooseCarPictureBean;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.popup.choose.CarFullScreenPopupView;

import java.util.ArrayList;
import java.util.List;

public class CarPictureTypePopup extends CarFullScreenPopupView {

    private Context context;
    private CarTypeListener listener;
    private List<ChooseCarPictureEntity> list = new ArrayList<>();
    private ChooseCarPicturePopupAdapter mAdapter;
    private List<ChooseCarPictureBean.ModelsBean> models;
    private TextView tvTitle;
    private int from;

    /**
     * Only the four-argument constructor sets models, context and listener, which onCreate needs;
     * with this one, loadData has no models list to read.
     */
    public CarPictureTypePopup(Context context) {
        super(context);
    }

    public CarPictureTypePopup(Context context, int from, List<ChooseCarPictureBean.ModelsBean> models, CarTypeListener listener) {
        super(context);
        this.from = from;
        this.context = context;
        this.models = models;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ll_close).setOnClickListener(view -> {
            dismiss();
        });
        TextView textView = findViewById(R.id.tv_title);
        textView.setText("选择车型");
        loadData();
        initRecyclerView();
    }

    // Item type 1 is a year title row, item type 2 is a model row
    private void loadData() {
        // The list is cleared first so that rebuilding does not duplicate rows.
        list.clear();
        for (int i = 0; i < models.size(); i++) {
            ChooseCarPictureBean.ModelsBean m = models.get(i);
            String year = m.getYear();
            // For example, a 2020 group with two items and a 2021 group with one item flatten to
            // title, model, model, title, model. A null year becomes the string "null" through the
            // + "" concatenation.
            list.add(new ChooseCarPictureEntity(1, year + "", null));
            List<ChooseCarPictureBean.ModelsBean.ItemBean> items = m.getItem();
            // Each group must return a non-null item list; an empty one yields a title row with no
            // models under it.
            for (int j = 0; j < items.size(); j++) {
                ChooseCarPictureBean.ModelsBean.ItemBean item = items.get(j);
                list.add(new ChooseCarPictureEntity(2, year + "", item));
            }
        }
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // The adapter's second argument is false only when from is 3.
        mAdapter = new ChooseCarPicturePopupAdapter(list, from != 3);
        mAdapter.setOnItemClickListener((adapter, view, pos) -> {
            if (mAdapter.getData().size() > pos && pos >= 0) {
                ChooseCarPictureEntity entity = mAdapter.getData().get(pos);
                // Title rows fall through here with no selection change and no dismissal.
                if (entity.getItemType() == 2) {
                    // Every model row other than the tapped one is cleared, and title rows are
                    // skipped because they carry no item, so at most one item stays selected.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getItemType() == 2) {
                            if (i == pos) {
                                list.get(i).getItem().setSelect(true);
                            } else {
                                list.get(i).getItem().setSelect(false);
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    setTitleCheck(false);
                    String mid = entity.getItem().getMid();
                    String name = entity.getItem().getName();
                    if (listener != null) {
                        // A null mid is passed on as the string "null" because of the + ""
                        // concatenation.
                        listener.type(mid + "", name);
                    }
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecycleViewItemLine(context, 0, 1,
                    context.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16)) {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    try {
                        // The header count is subtracted to turn the adapter position into a data
                        // index, so the header row comes out negative.
                        int position = parent.getChildAdapterPosition(view) - mAdapter.getHeaderLayoutCount();
                        // Each row is compared with the next one. In title, model, model, title,
                        // model, the first model gets a 1px bottom gap (same type as the next row)
                        // and the second gets none (the next row is a title).
                        if (position >= 0 && (position + 1) < mAdapter.getItemCount()) {
                            boolean equals = mAdapter.getItem(position).getItemType()
                                    == mAdapter.getItem(position + 1).getItemType();
                            if (equals) {
                                outRect.set(0, 0, 0, 1);
                            } else {
                                outRect.set(0, 0, 0, 0);
                            }
                        } else if (position >= 0) {
                            outRect.set(0, 0, 0, 1);
                        } else {
                            // Header row gets no divider
                            outRect.set(0, 0, 0, 0);
                        }
                    } catch (Exception e) {
                        // If the lookup throws, the row falls back to the 1px gap and the message
                        // is logged, so layout continues.
                        outRect.set(0, 0, 0, 1);
                        LogUtils.e(e.getMessage());
                    }
                }
            });
        }
        // The header is added after the adapter and decoration are set, and the refresh that
        // follows redraws every row.
        addHeaderView();
        mAdapter.notifyDataSetChanged();
    }

    private void addHeaderView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_popup_header_view, null);
        headerView.setOnClickListener(v -> {
            if (listener != null) {
                listener.type("", "全部车型");
            }
            for (int i = 0; i < list.size(); i++) {
                // Only model rows hold an item, so title rows are skipped when clearing.
                if (list.get(i).getItemType() == 2) {
                    list.get(i).getItem().setSelect(false);
                }
            }
            mAdapter.notifyDataSetChanged();
            setTitleCheck(true);
            dismiss();
        });
        tvTitle = headerView.findViewById(R.id.tv_title);
        tvTitle.setText("全部车型");
        // The header starts highlighted each time the popup is created, independent of the items'
        // selection flags.
        setTitleCheck(true);
        mAdapter.addHeaderView(headerView);
    }

    private void setTitleCheck(boolean bl) {
        if (tvTitle != null) {
            if (bl) tvTitle.setTextColor(context.getResources().getColor(R.color.base_tab_indicator));
            else tvTitle.setTextColor(context.getResources().getColor(R.color.base_text_title));
        }
    }

    @Override
    protected int getImplLayoutId() {
        // This class reuses the color popup's layout, which must provide ll_close, tv_title and
        // recyclerView.
        return R.layout.popup_car_picture_color;
    }

    public interface CarTypeListener {
        void type(String type, String name);
    }

}
