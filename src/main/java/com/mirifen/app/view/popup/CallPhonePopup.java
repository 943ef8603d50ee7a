/*
 * Shows a bottom sheet listing the given strings as tappable rows, plus a cancel button that
 * closes it. onCreate wires the cancel button and then builds the list. Tapping a row hands that
 * row's string to the CallPhoneListener and closes the sheet. The list passed to the constructor
 * goes straight to the adapter.
 */
package com.mirifen.app.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * @Description: 电话拨打
 */
public class CallPhonePopup extends BottomPopupView {

    private Context context;
    private  List<String> lists;

    private RecyclerView recyclerView;
    private CallPhoneListener listener;

    public interface CallPhoneListener {
        void type(String s);
    }

    /**
     * The listener may be null. Rows still render then, but tapping one does nothing and the sheet
     * stays open.
     */
    public CallPhonePopup(Context context, List<String> lists, CallPhoneListener listener) {
        super(context);
        this.context = context;
        this.lists = lists;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayout ll_warp = findViewById(R.id.ll_warp);
        TextView btn_canle = findViewById(R.id.btn_canle);
        btn_canle.setOnClickListener(v -> dismiss());
        initRecyclerView();
    }


    /**
     * Must run after onCreate has looked up recyclerView, because it configures that view.
     */
    private void initRecyclerView() {
        LinearLayoutManager context = new LinearLayoutManager(this.context);
        context.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(context);
        recyclerView.setAdapter(new BaseAdapter<String>(this.context, R.layout.common_phone_item, lists)  {
            @Override
            protected void convert(ViewHolder holder, String s) {
                View view = holder.getView(R.id.phone_item_view);
                // Position 0 gets the shaped drawable and every other row gets plain white. The
                // else branch matters because a recycled holder would otherwise keep the first
                // row's drawable.
                if (holder.getAdapterPosition()==0){
                    view.setBackground(ContextCompat.getDrawable(CallPhonePopup.this.context, R.drawable.shape_header_banner_white_line_16));
                }else {
                    view.setBackground(ContextCompat.getDrawable(CallPhonePopup.this.context, R.color.white));
                }
                TextView tv_phone = holder.getView(R.id.tv_phone);
                ImageView iv_phone = holder.getView(R.id.iv_phone);
                // The icon is hidden on every row, so only the text shows.
                iv_phone.setVisibility(View.GONE);
                tv_phone.setText(s);
                holder.getView(R.id.ll).setOnClickListener(v -> {
                    // The listener is called before dismiss, so it receives the choice while the
                    // sheet is still showing.
                    if (listener!=null){
                        listener.type(s);
                        dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_phone_layout;
    }

}
