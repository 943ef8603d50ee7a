/*
 * Bottom sheet offering two options, tracked by one boolean, isUserCreateTop. Tapping llUseCreate
 * sets it true, tapping llTabCreate sets it false, and each tap repaints both tiles. Confirming
 * through submit_tv reports the current value to MyOnPopSureListener and closes the sheet, while
 * rlClose closes it without reporting. The starting value comes from the constructor.
 */
package com.mirifen.app.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.R;
import com.lxj.xpopup.core.BottomPopupView;

public class ChangeLiveBackgroundView extends BottomPopupView {

    private Context context;
    private MyOnPopSureListener myOnPopSureListener;
    /**
     * True selects the llUseCreate tile and false selects llTabCreate. After construction, only
     * taps on those two tiles change it.
     */
    private boolean isUserCreateTop;

    private RelativeLayout rlClose;
    private LinearLayout llTabCreate;
    private LinearLayout llUseCreate;
    private TextView submit_tv;

    public ChangeLiveBackgroundView(Context context, boolean isUserCreateTop, MyOnPopSureListener myOnPopSureListener) {
        super(context);
        this.context = context;
        this.isUserCreateTop = isUserCreateTop;
        setMyOnPopSureListener(myOnPopSureListener);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must come first, because setSelect and the listeners dereference the looked-up
        // views. setSelect then paints the state passed to the constructor.
        initView();
        setSelect();
        setOnLinstener();
    }


    private void initView() {
        rlClose = findViewById(R.id.rl_close);
        llTabCreate = findViewById(R.id.ll_tab_create);
        llUseCreate = findViewById(R.id.ll_use_create);
        submit_tv = findViewById(R.id.submit_tv);
    }


    private void setOnLinstener() {
        rlClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        llTabCreate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isUserCreateTop = false;
                setSelect();
            }
        });

        llUseCreate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isUserCreateTop = true;
                setSelect();
            }
        });

        // Dismisses whether or not a listener is set, so with a null listener the confirm button
        // acts like close.
        submit_tv.setOnClickListener(view -> {
            if (myOnPopSureListener != null) {
                myOnPopSureListener.setOnClick(isUserCreateTop);
            }
            dismiss();
        });
    }

    /**
     * The selected tile gets the red label background and the other gets the gray one. For
     * example, isUserCreateTop=false paints llTabCreate red and llUseCreate gray.
     */
    private void setSelect() {
        if (isUserCreateTop) {
            llTabCreate.setBackgroundResource(R.drawable.shape_bg_label_gray_4);
            llUseCreate.setBackgroundResource(R.drawable.shape_bg_label_red_4);
        } else {
            llTabCreate.setBackgroundResource(R.drawable.shape_bg_label_red_4);
            llUseCreate.setBackgroundResource(R.drawable.shape_bg_label_gray_4);
        }
    }

    public void setMyOnPopSureListener(MyOnPopSureListener myOnPopSureListener) {
        this.myOnPopSureListener = myOnPopSureListener;
    }

    public interface MyOnPopSureListener {
        void setOnClick(boolean isUserCreateTop);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_change_live_bg;
    }
}
