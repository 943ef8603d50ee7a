/*
 * A bottom sheet that lists the given strings, such as phone numbers, one per row. Tapping a row
 * passes its text to the CallPhoneListener and closes the sheet, while the cancel button only
 * closes it. The list and listener arrive through the constructor and are used when onCreate
 * builds the RecyclerView.
 */
package com.mirifen.app.view.popup.comment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.view.dialog.DialogFromBottom;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;

import java.util.List;

public class TellDialog extends DialogFromBottom {
    private CallPhoneListener listener;
    private RecyclerView recyclerView;
    private Context context;
    private List<String> lists;

    public TellDialog(Context context, List<String> lists, CallPhoneListener listener) {
        super(context, R.style.Loading);
        this.context = context;
        this.lists = lists;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_phone_layout);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayout llWarp = findViewById(R.id.ll_warp);
        TextView cancel = findViewById(R.id.btn_canle);
        cancel.setOnClickListener(view -> dismiss());
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new BaseAdapter<String>(context, R.layout.common_phone_item, lists) {
            @Override
            protected void convert(ViewHolder helper, String item) {
                View view = helper.getView(R.id.phone_item_view);
                // Rows are recycled, so both branches set a background. Otherwise a reused row
                // could keep the rounded header shape meant only for position 0.
                if (helper.getAdapterPosition() == 0) {
                    view.setBackground(ContextCompat.getDrawable(TellDialog.this.context, R.drawable.shape_header_banner_white_line_16));
                } else {
                    view.setBackground(ContextCompat.getDrawable(TellDialog.this.context, R.color.white));
                }
                TextView textView = helper.getView(R.id.tv_phone);
                ImageView icon = helper.getView(R.id.iv_phone);
                // The phone icon is hidden on every row; only the text shows.
                icon.setVisibility(View.GONE);
                textView.setText(item);
                // With a null listener, a tap neither reports the row nor dismisses the sheet.
                helper.getView(R.id.ll).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.type(item);
                        dismiss();
                    }
                });
            }
        });
    }

    /**
     * Receives the exact text of the tapped row.
     */
    public interface CallPhoneListener {
        void type(String tel);
    }
}
