/*
 * A popup as wide as the display that lists string maps as rows showing each row's "name" value.
 * It highlights the row at currentIndex and, on a tap, passes that row's "status", "name" and
 * position to the registered callback before dismissing. setNotifayChanged must be called to show
 * anything: it stores the list and index, sizes the window, and rebuilds the adapter through
 * setView. The window is neither focusable nor outside-touchable, so a row tap or the caller's own
 * dismiss is what closes it.
 */
package com.mirifen.app.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.List;
import java.util.Map;

public class OneListPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private LayoutInflater mInflater;
    private Context context;
    private RecyclerView recyclerView;
    private View viewRoot;
    private List<Map<String, String>> datas;
    private int currentIndex;

    public OneListPopupWindow(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        viewRoot = mInflater.inflate(R.layout.choose_status_pop_layout, null);
        recyclerView = viewRoot.findViewById(R.id.recyclerView);

        setContentView(viewRoot);
        // The width comes from the Activity's default display, so the constructor's context must
        // be an Activity; any other Context fails this cast with ClassCastException.
        setWidth(((Activity) context).getWindowManager().getDefaultDisplay().getWidth());
        setFocusable(false);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.popmenu_animation);
        setOnDismissListener(this);
    }

    public void setNotifayChanged(List<Map<String, String>> datas, int currentIndex) {
        this.datas = datas;
        this.currentIndex = currentIndex;
        // Height is 45dp per row with no upper bound. For example, three rows where 45dp is 135px
        // give 405px; a null or empty list gives height 0.
        int height = datas != null && datas.size() > 0 ? datas.size() * SysUtils.Dp2Px(context, 45) : 0;
        setHeight(height);
        // Each call installs a new LayoutManager and adapter instead of notifying the old ones, so
        // the new index and list take effect at once.
        setView();
    }

    public void setView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new BaseAdapter<Map<String, String>>(context, R.layout.findcar_type_list1, datas) {
            @Override
            protected void convert(ViewHolder holder, Map<String, String> data, int position) {
                TextView textView = (TextView) holder.getView(R.id.tv_name);
                textView.setText(data.get("name"));
                // currentIndex is compared with the adapter position, so it must index the list
                // passed alongside it; an out-of-range value such as -1 highlights no row.
                if (currentIndex == position) {
                    textView.setTextColor(Color.parseColor("#366EFF"));
                } else {
                    textView.setTextColor(Color.parseColor("#1a1a1a"));
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback is read at tap time, so setOnCallback may be called before
                        // or after the list is shown; with no callback a tap only dismisses.
                        if (mOnCallBack != null) {
                            mOnCallBack.chooseStatus(data.get("status"), data.get("name"), position);
                        }
                        dismiss();
                    }
                });

            }

            @Override
            protected void convert(ViewHolder holder, Map<String, String> o) {

            }
        });
    }

    public interface OnCallback {
        void chooseStatus(String status, String type, int positon);
    }

    public void setOnCallback(OnCallback onCallback) {
        this.mOnCallBack = onCallback;
    }

    /**
     * The field is public and can also be assigned directly; null is the default and means taps
     * report nothing.
     */
    public OnCallback mOnCallBack = null;

    @Override
    public void onDismiss() {

    }

}
